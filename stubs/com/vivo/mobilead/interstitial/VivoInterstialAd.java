package com.vivo.mobilead.interstitial;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for vivo's ad SDK interstitial. load() reports ready with a position id and an
 * initialised VivoAdManager, else a failure; showAd() shows a plain placeholder dialog.
 */
public class VivoInterstialAd {

	private Context context;
	private String posId;
	private IAdListener listener;

	public VivoInterstialAd(Context context, String posId, IAdListener listener) {
		this.context = context;
		this.posId = posId;
		this.listener = listener;
	}

	public void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (VivoAdManager.getInstance().canLoad(posId)) {
					listener.onAdReady();
				} else {
					listener.onAdFailed(new VivoAdError(402, "no interstitial for position '" + posId + "'"));
				}
			}
		});
	}

	public void showAd() {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setMessage("AD")
				.setPositiveButton("Close", null)
				.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				listener.onAdClosed();
			}
		});
		dialog.show();
		listener.onAdShow();
	}
}
