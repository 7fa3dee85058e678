/*
 * Checks for audio effect apps on the device. One method tests whether the com.android.musicfx
 * package exists; the other lists the labels of activities that answer the audio effect control
 * panel intent, skipping this app and one other named package.
 */
package com.rallario.equalizerpro.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.audiofx.AudioEffect;

import java.util.ArrayList;
import java.util.List;

public final class AudioEffectHelper {
	public static boolean isMusicFxInstalled(Context context) {
		boolean result = false;
		try {
			// getPackageInfo throws when the package is absent; the catch leaves the result false.
			PackageInfo info = context.getPackageManager()
					.getPackageInfo("com.android.musicfx", 0);
			if (info != null) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static ArrayList listEffectPanelLabels(final Context context) {
		ArrayList labels = new ArrayList();
		final Intent audioEffectsIntent = new Intent(
				AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
		final List infos = context.getPackageManager()
				.queryIntentActivities(audioEffectsIntent, PackageManager.MATCH_DISABLED_COMPONENTS);
		for (Object info : infos) {
			ResolveInfo resolveInfo = (ResolveInfo) info;
			if (context.getPackageName().equals(
					resolveInfo.activityInfo.packageName))
				continue;
			if ("com.rallario.equalizer"
					.equals(resolveInfo.activityInfo.packageName))
				continue;
			// Labels go into the list in the order the package manager returns the activities, and
			// duplicates are kept.
			String label = resolveInfo.loadLabel(context.getPackageManager())
					.toString();
			labels.add(label);
		}
		return labels;
	}
}
