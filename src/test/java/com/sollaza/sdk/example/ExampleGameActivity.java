package com.sollaza.sdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.sollaza.sdk.ASCSDK;
import com.sollaza.sdk.AdVivo;
import com.sollaza.sdk.IAd;
import com.sollaza.sdk.VivoSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's part, and no more: it starts the plug-in the way a game loads it, and prints and
 * keeps each result that comes back.
 */
public class ExampleGameActivity extends Activity {

	public IAd ad;
	public List<String> results = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because the listener, VivoSDK and AdVivo all read what init sets.
		ASCSDK.getInstance().init(this);
		// Set before initSDK so the init result reaches the list instead of being dropped.
		ASCSDK.getInstance().setResultListener(new ASCSDK.IResultListener() {
			@Override
			public void onResult(int code, String msg) {
				System.out.println("result " + code + " " + msg);
				results.add(code + " " + msg);
			}
		});
		VivoSDK.getInstance().initSDK(ASCSDK.getInstance().getSDKParams());
		VivoSDK.getInstance().OncreateSdk();
		ad = new AdVivo(this);
	}

	@Override
	protected void onDestroy() {
		// The plug-in's callback runs before the activity's own teardown.
		ASCSDK.getInstance().onDestroy();
		super.onDestroy();
	}
}
