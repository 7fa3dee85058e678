/*
 * Reads and writes app settings through PreferenceHelper, keyed by string resource ids. When a key
 * is unset, advanced mode defaults to false, while sound and the warning default to true.
 */
package com.rallario.equalizerpro.util;

import android.content.Context;

import com.rallario.equalizerpro.R;
import com.rallario.initializehelper.preference.PreferenceHelper;

public final class AppPreferences {
	public static void setWarningEnabled(final Context context,
			boolean isEnabled) {
		PreferenceHelper.getInstance(context).putBoolean(
				R.string.key_pref_warning_enabled, isEnabled);
	}

	public static boolean isAdvancedModeEnabled(final Context context) {
		return PreferenceHelper.getInstance(context).getBoolean(
				R.string.key_pref_advance_mode, false);
	}

	public static boolean isSoundEnabled(final Context context) {
		return PreferenceHelper.getInstance(context).getBoolean(
				R.string.key_pref_sound, true);
	}

	public static boolean isWarningEnabled(final Context context) {
		return PreferenceHelper.getInstance(context).getBoolean(
				R.string.key_pref_warning_enabled, true);
	}
}
