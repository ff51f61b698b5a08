package com.vivo.mobilead.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for vivo's ad SDK banner. With a position id and an initialised VivoAdManager it
 * reports ready and gives a plain placeholder view, with a close control when asked for one, that
 * reports each time it comes into sight; otherwise it reports a failure and has no view. Once
 * destroyed it reports nothing.
 */
public class VivoBannerAd {

	private Context context;
	private IAdListener listener;
	private boolean ready;
	private boolean showClose = false;
	private boolean destroyed = false;
	private View adView;

	public VivoBannerAd(Context context, final String posId, final IAdListener listener) {
		this.context = context;
		this.listener = listener;
		ready = VivoAdManager.getInstance().canLoad(posId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (destroyed) {
					return;
				}
				if (ready) {
					listener.onAdReady();
				} else {
					listener.onAdFailed(new VivoAdError(402, "no banner for position '" + posId + "'"));
				}
			}
		});
	}

	public void setShowClose(boolean showClose) {
		this.showClose = showClose;
	}

	public void setRefresh(int seconds) {
		// one placeholder here: nothing to rotate
	}

	public View getAdView() {
		if (adView == null && ready) {
			FrameLayout banner = new FrameLayout(context) {
				@Override
				protected void onVisibilityChanged(View changedView, int visibility) {
					super.onVisibilityChanged(changedView, visibility);
					if (isShown()) {
						listener.onAdShow();
					}
				}
			};
			TextView ad = new TextView(context);
			ad.setText("AD");
			ad.setTextColor(Color.WHITE);
			ad.setBackgroundColor(0xFF415FFF);
			ad.setGravity(Gravity.CENTER);
			banner.addView(ad, new FrameLayout.LayoutParams(640, 100));
			if (showClose) {
				TextView close = new TextView(context);
				close.setText("Close");
				close.setTextColor(Color.WHITE);
				close.setBackgroundColor(Color.DKGRAY);
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						destroy();
						listener.onAdClosed();
					}
				});
				banner.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
			}
			adView = banner;
		}
		return adView;
	}

	public void destroy() {
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		adView = null;
		ready = false;
		destroyed = true;
	}
}
