package com.sollaza.sdk.utils;

import android.content.Context;

public class ResourceHelper {

	/**
	 * Takes a name such as "R.drawable.asc_custom_weixin" and gives the id of that resource in the
	 * app's package, or 0 when there is none.
	 */
	public static int getIdentifier(Context context, String name) {
		// Needs at least three dot-separated parts. For "R.drawable.asc_custom_weixin" the type is
		// "drawable" and the entry is "asc_custom_weixin". Fewer parts throw.
		String[] parts = name.split("\\.");
		return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
	}
}
