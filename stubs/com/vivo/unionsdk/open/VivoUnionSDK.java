package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for vivo's union SDK (init, billing, exit), which no registry serves. No order is ever
 * paid here: pay answers unpaid unless a test has called setAnswerPaid(true), and then only for
 * an order of the app id that initSdk was given.
 */
public class VivoUnionSDK {

	private static String appId;
	private static boolean answerPaid = false;

	public static void initSdk(Context context, String appId, boolean debug) {
		VivoUnionSDK.appId = appId;
	}

	/**
	 * For tests only: no main code, example or start calls it.
	 */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
		boolean paid = answerPaid && appId != null && appId.equals(payInfo.appId);
		callback.onVivoPayResult(payInfo.transNo, paid, paid ? "paid" : "unpaid: no billing service here");
	}

	public static void payNow(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
		pay(activity, payInfo, callback);
	}

	public static void exit(Activity activity, final VivoExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitConfirm();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitCancel();
					}
				})
				.show();
	}
}
