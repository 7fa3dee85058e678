/*
 * Reads and writes boolean settings in a preferences file opened in multi-process mode, keyed by
 * the text of a string resource rather than a literal. One instance is created on the first
 * getInstance call and reused, so the context passed then serves every later call.
 */
package com.rallario.initializehelper.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
	protected SharedPreferences preferences;
	protected Context context;
	private static PreferenceHelper instance;

	private PreferenceHelper(Context context) {
		this.context = context;
		this.preferences = context.getSharedPreferences("pref_operator",
				Context.MODE_MULTI_PROCESS);
	}

	public static PreferenceHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceHelper(context);
		}
		return instance;
	}

	private String getStringRes(int resId) {
		return context.getResources().getString(resId);
	}

	public final boolean getBoolean(int resId, boolean flag) {
		return preferences.getBoolean(getStringRes(resId), flag);
	}

	public final void putBoolean(int resId, boolean flag) {
		// commit writes before returning.
		preferences.edit().putBoolean(getStringRes(resId), flag).commit();
	}
}
