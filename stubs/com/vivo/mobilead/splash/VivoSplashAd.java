package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashADListener;

/**
 * Stand-in for vivo's ad SDK splash ad. With a position id it puts a plain placeholder with the
 * params' title and description into the activity, reports it present, a tap as a click, and
 * dismisses it after DISPLAY_MILLIS; with none it reports no ad.
 */
public class VivoSplashAd {

	public static final int DISPLAY_MILLIS = 3000;

	public VivoSplashAd(Activity activity, String posId, final SplashADListener listener, SplashAdParams params) {
		Handler handler = new Handler(Looper.getMainLooper());
		if (TextUtils.isEmpty(posId)) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onNoAD(new AdError(402, "no splash ad without a position id"));
				}
			});
			return;
		}
		TextView ad = new TextView(activity);
		ad.setText(params.title + "\n" + params.desc);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(0xFF415FFF);
		ad.setGravity(Gravity.CENTER);
		ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onADClicked();
			}
		});
		activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onADPresent();
			}
		});
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onADDismissed();
			}
		}, DISPLAY_MILLIS);
	}
}
