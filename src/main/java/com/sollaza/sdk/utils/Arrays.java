package com.sollaza.sdk.utils;

public class Arrays {

	/**
	 * True when an element of the array equals the name.
	 */
	public static boolean contain(String[] array, String name) {
		// The array and its elements must not be null. A null name simply matches nothing.
		for (String item : array) {
			if (item.equals(name)) {
				return true;
			}
		}
		return false;
	}
}
