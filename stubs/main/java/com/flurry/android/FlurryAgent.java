package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the analytics SDK, which is not rebuilt here: it has the members the app calls and
 * sends nothing anywhere.
 */
public final class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void logEvent(String eventId) {
	}

	public static void logEvent(String eventId, boolean timed) {
	}
}
