package com.doodlemobile.appcenter;

import android.content.Context;

/**
 * Stand-in for the maker's app-center analytics, which is not rebuilt here: it has the members the
 * app calls and records nothing.
 */
public final class DoodleMobileAnaylise {
	public static void onCreate(Context context) {
	}

	public static void onStop(Context context) {
	}
}
