package com.vivo.mobilead.util;

import android.util.Log;

/**
 * Stand-in for vivo's ad SDK log: writes to Android's log once full logging is on.
 */
public class VADLog {

	private static boolean full = false;

	public static void fullLog(boolean on) {
		full = on;
	}

	public static void d(String tag, String msg) {
		if (full) {
			Log.d(tag, msg);
		}
	}
}
