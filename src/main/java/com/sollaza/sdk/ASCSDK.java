package com.sollaza.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The SDK core that a game talks to: it keeps the game's activity, the params from the config
 * file, the ad switches and the result listener.
 */
public class ASCSDK {
	/**
	 * Tests reset this field by reflection under the name "instance", so keep that name.
	 */
	private static ASCSDK instance;

	public static ASCSDK getInstance() {
		if (instance == null)
			instance = new ASCSDK();
		return instance;
	}

	public static final String CONFIG_FILE = "ascsdk_config.properties";

	/**
	 * Receives every result code with its message, such as 1 "init success" or 11 "pay failed".
	 */
	public interface IResultListener {
		void onResult(int code, String msg);
	}

	private Activity context;
	private Application application;
	private SDKParams sdkParams;
	private IResultListener listener;
	private ActivityCallbackAdapter activityCallback;
	private Map<String, Boolean> adInfo = new HashMap<String, Boolean>();

	/**
	 * The game's activity calls this first in its onCreate.
	 */
	public void init(Activity context) {
		// Must run before anything reads getContext, getApplication or getSDKParams; all three
		// stay null until then.
		this.context = context;
		this.application = context.getApplication();
		Properties props = new Properties();
		// A missing or unreadable config is only logged. The params then hold nothing, or whatever
		// was read before the failure, and lookups give null.
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE);
			props.load(in);
			in.close();
		} catch (IOException e) {
			Log.e("ASCSDK", "cannot read " + CONFIG_FILE, e);
		}
		sdkParams = new SDKParams(props);
	}

	public Activity getContext() {
		return context;
	}

	public Application getApplication() {
		return application;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public void setResultListener(IResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Results sent before setResultListener are logged and then dropped.
	 */
	public void onResult(int code, String msg) {
		Log.d("ASCSDK", "onResult ================= " + code + " " + msg);
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	/**
	 * The game's activity calls this from its own onDestroy.
	 */
	public void onDestroy() {
		// With no callback set, this does nothing.
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}

	/**
	 * A later call for the same name replaces the earlier switch.
	 */
	public void setAdInfoMsg(String name, boolean show) {
		adInfo.put(name, show);
	}

	/**
	 * Whether ads of that kind may show. Every kind is off until ASCAd has judged it.
	 */
	public boolean getAdInfoMsg(String name) {
		// A name that was never set counts as off. The null check keeps the absent value from
		// being unboxed.
		Boolean show = adInfo.get(name);
		return show != null && show;
	}
}
