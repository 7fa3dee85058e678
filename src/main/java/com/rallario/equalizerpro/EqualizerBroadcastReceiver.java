/*
 * Starts EqualizerService after device boot when the advanced-mode preference is on. startService
 * reloads the temp preset from the repository and passes its id and title as extras. It sets the
 * start-activity extra to false, unlike the true value that EqualizerActivity.onResume sends.
 */
package com.rallario.equalizerpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallario.equalizerpro.db.Preset;
import com.rallario.equalizerpro.db.PresetRepository;
import com.rallario.equalizerpro.service.EqualizerService;
import com.rallario.equalizerpro.util.AppPreferences;

public class EqualizerBroadcastReceiver extends BroadcastReceiver {

	public static void startService(Context context) {
		try {
			// With the preference off, nothing is started; any exception, including one from a
			// missing repository or preset, is printed and swallowed.
			if (AppPreferences.isAdvancedModeEnabled(context)) {
				PresetRepository repository = EqualizerApplication.from(context)
						.getRepository();
				repository.loadTempPreset();
				Preset preset = repository.getTempPreset();
				Intent service = new Intent(context, EqualizerService.class);
				service.putExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_START",
						true);
				service.putExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_ID",
						preset.getId());
				service.putExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_TITLE",
						preset.getTitle());
				service.putExtra(
						"com.rallario.equalizerpro.service.action.EXTRA_PRESET_START_ACTIVITY",
						false);
				context.startService(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		// Other actions are ignored.
		if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
			startService(context);
		}
	}
}
