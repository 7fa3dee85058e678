/*
 * Carries out one start command of EqualizerService on the WidgetWorker thread, choosing its
 * action from the intent's extras. It reads the service's package-visible fields directly: the
 * repository, the current preset and the effect setters.
 */
package com.rallario.equalizerpro.service;

import android.content.Intent;

import com.rallario.equalizerpro.db.Preset;
import com.rallario.equalizerpro.util.AppPreferences;
import com.rallario.equalizerpro.widget.PresetWidgetProvider;

import java.util.Iterator;

final class CommandTask implements Runnable {
    final EqualizerService service;
    final Intent intent;

    CommandTask(EqualizerService equalizerService, Intent intent) {
        this.service = equalizerService;
        this.intent = intent;
    }

    @Override
    public final void run() {
        try {
            // Mode 0 shows the foreground notification and 1 removes it. Any other value falls
            // through to the preset extras, including the default 2 used when the extra is absent.
            int notificationMode = intent.getIntExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_SHOW_NOTIFICATION", 2);
            if (notificationMode == 0) {
                ForegroundNotifier.startForegroundNotification(service);
            } else if (notificationMode == 1) {
                ForegroundNotifier.stopForegroundNotification(service);
            } else {
                // Defaults to true, so an intent with neither extra only refreshes the foreground
                // state from the sound preference.
                boolean startActivity = intent.getBooleanExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_START_ACTIVITY", true);
                if (startActivity) {
                    ForegroundNotifier.updateForegroundState(service);
                } else {
                    boolean start = intent.getBooleanExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_START", false);
                    Iterator iter;
                    if (start) {
                        // Ids above 0 name a stored preset. The default -1000, or any id up to 0,
                        // applies the temp preset instead.
                        long presetId = intent.getLongExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_ID", -1000L);
                        // Presets are reloaded and currentPreset is cleared before applying, so a
                        // positive id with no match leaves no current preset.
                        service.presetDatabase.loadPresets();
                        service.presetDatabase.loadTempPreset();
                        service.currentPreset = null;
                        if (presetId > 0L) {
                            iter = service.presetDatabase.getPresets().iterator();

                            while (iter.hasNext()) {
                                Preset preset = (Preset) iter.next();
                                if (preset.getId() == presetId) {
                                    // Every preset whose id matches is applied in list order.
                                    EqualizerService.applyPreset(service, preset);
                                }
                            }
                        } else {
                            EqualizerService.applyPreset(service, service.presetDatabase.getTempPreset());
                        }

                        // The widget receives the requested id even when it matched no preset.
                        PresetWidgetProvider.sendStartIntent(service, presetId);
                    } else {
                        // Stop path: clears the warning flag, drops the foreground notification,
                        // releases all three effects and resets the temp preset, then notifies the
                        // widget.
                        AppPreferences.setWarningEnabled(service, false);
                        ForegroundNotifier.stopForegroundNotification(service);
                        service.setEqualizerEnabled(false);
                        service.setBassBoostEnabled(false);
                        service.setVirtualizerEnabled(false);
                        service.presetDatabase.resetTempPreset();
                        PresetWidgetProvider.sendStopIntent(service);
                    }
                }
            }
        } catch (Exception ex) {
            // Failures are printed and swallowed, so no exception leaves the posted runnable.
            ex.printStackTrace();
        }

    }
}
