/*
 * Owns the global equalizer, bass boost and virtualizer effects on session 0, along with the audio
 * manager. It shares them through package-visible fields with CommandTask, EqualizerServiceControl
 * and PresetSelectTask. Start commands are not handled inline: each intent is wrapped in a
 * CommandTask and posted to the single WidgetWorker thread, so commands run one at a time in
 * arrival order. Bound clients get an EqualizerServiceControl. The static start and stop helpers
 * send the notification-mode commands and take or release a wake lock.
 */
package com.rallario.equalizerpro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.IBinder;

import com.rallario.equalizerpro.EqualizerApplication;
import com.rallario.equalizerpro.audio.AudioManagerStub;
import com.rallario.equalizerpro.db.Preset;
import com.rallario.equalizerpro.db.PresetRepository;
import com.rallario.equalizerpro.util.AppPreferences;
import com.rallario.equalizerpro.util.ToastHelper;
import com.rallario.equalizerpro.widget.PresetWidgetProvider;

public class EqualizerService extends Service {
    /**
     * Band level range read from the equalizer in onCreate; it stays 0 if that read fails.
     */
    int maxBandLevel;
    int minBandLevel;
    BassBoost bassBoost;
    Equalizer equalizer;
    Virtualizer virtualizer;
    AudioManager audioManager;
    /**
     * Last preset applied or selected; null means none, which clients see as id -1000.
     */
    Preset currentPreset;
    PresetRepository presetDatabase;
    /**
     * Set once the band range is read in onCreate and cleared in onDestroy; clients read it
     * through isReady.
     */
    boolean ready;
    /**
     * Binder handed to every client from onBind, created once per service instance.
     */
    private final AudioManagerStub controller;

    public EqualizerService() {
        controller = new EqualizerServiceControl(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ensureAudioManager();
        // All three effects are created and enabled first, because reading the band range below
        // needs a live equalizer.
        setEqualizerEnabled(true);
        setBassBoostEnabled(true);
        setVirtualizerEnabled(true);
        try {
            maxBandLevel = equalizer.getBandLevelRange()[1];
            minBandLevel = equalizer.getBandLevelRange()[0];
            ready = true;
            if (presetDatabase == null) {
                // The application's repository, so the service and the screens share one temp
                // preset instead of overwriting each other's stored copy.
                presetDatabase = EqualizerApplication.from(this).getRepository();
            }
        } catch (Exception ex) {
            // A failure here leaves ready false, and may leave presetDatabase unset if it happened
            // before the repository line.
            ToastHelper.showShortToast(this);
            ex.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the superclass result at once, while the command itself runs later on the worker
        // thread.
        WidgetWorker.post(new CommandTask(this, intent));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent i) {
        return controller;
    }

    public static void start(Context context) {
        try {
            // The show-notification command is sent only when the warning flag is already on. The
            // wake lock is taken either way, and any exception is dropped.
            if (AppPreferences.isWarningEnabled(context)) {
                Intent i = new Intent(context, EqualizerService.class);
                i.putExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_SHOW_NOTIFICATION", 0);
                context.startService(i);
            }
            WakeLockManager.getInstance().acquireWakeLock(context);
        } catch (Exception ex) {
        }
    }

    public static void stop(Context context) {
        try {
            Intent i = new Intent(context, EqualizerService.class);
            // Mode 1 makes CommandTask remove the foreground notification; the effects stay as
            // they are.
            i.putExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_SHOW_NOTIFICATION", 1);
            context.startService(i);
            WakeLockManager.getInstance().releaseWakeLock();
        } catch (Exception ex) {
        }
    }

    /**
     * Enabling creates the effect on session 0 if it is absent and switches it on. Disabling
     * switches it off, releases it and nulls the field, so the next enable builds a new instance.
     * The equalizer and virtualizer setters follow the same pattern.
     */
    final void setBassBoostEnabled(boolean enable) {
        try {
            if (enable) {
                if (bassBoost == null) {
                    bassBoost = new BassBoost(0, 0);
                }

                if (!bassBoost.getEnabled()) {
                    bassBoost.setEnabled(true);
                }
            } else if (bassBoost != null) {
                if (bassBoost.getEnabled()) {
                    bassBoost.setEnabled(false);
                }
                bassBoost.release();
                bassBoost = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the bass boost and virtualizer setters, a failure here also shows a toast.
     */
    void setEqualizerEnabled(boolean enable) {
        try {
            if (enable) {
                if (equalizer == null) {
                    equalizer = new Equalizer(0, 0);
                }

                if (!equalizer.getEnabled()) {
                    equalizer.setEnabled(true);
                }

            } else if (equalizer != null) {
                if (equalizer.getEnabled()) {
                    equalizer.setEnabled(false);
                }
                equalizer.release();
                equalizer = null;
            }

        } catch (Exception ex) {
            ToastHelper.showShortToast(this);
            ex.printStackTrace();
        }
    }

    void setVirtualizerEnabled(boolean enable) {
        try {
            if (enable) {
                if (virtualizer == null) {
                    virtualizer = new Virtualizer(0, 0);

                }

                if (!virtualizer.getEnabled()) {
                    virtualizer.setEnabled(true);
                }

            } else if (virtualizer != null) {
                if (virtualizer.getEnabled()) {
                    virtualizer.setEnabled(false);
                }

                virtualizer.release();
                virtualizer = null;

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Releases all three effects and tells the widget the equalizer has stopped.
        setEqualizerEnabled(false);
        setBassBoostEnabled(false);
        setVirtualizerEnabled(false);
        ready = false;
        PresetWidgetProvider.sendStopIntent(this);
    }

    /**
     * Fetched lazily, so control methods that find the field null can call this again.
     */
    final void ensureAudioManager() {
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            }

        } catch (Exception ex) {
            ToastHelper.showShortToast(this);
            ex.printStackTrace();
        }
    }

    /**
     * Refreshes the foreground state first. For a non-null preset, it re-enables all three effects
     * and writes the preset's five band levels to bands 0 to 4 in order. A null preset only
     * refreshes the foreground state.
     */
    static void applyPreset(EqualizerService ctx, Preset preset) {
        try {
            ForegroundNotifier.updateForegroundState(ctx);

            if (preset != null) {
                ctx.setEqualizerEnabled(true);
                ctx.setBassBoostEnabled(true);
                ctx.setVirtualizerEnabled(true);

                // Each value is narrowed with a short cast, so a value beyond the short range
                // wraps instead of failing.
                ctx.equalizer.setBandLevel((short) 0, (short) preset.getF60());
                ctx.equalizer.setBandLevel((short) 1, (short) preset.getF230());
                ctx.equalizer.setBandLevel((short) 2, (short) preset.getF910());
                ctx.equalizer.setBandLevel((short) 3, (short) preset.getF3k());
                ctx.equalizer.setBandLevel((short) 4, (short) preset.getF14k());

                // Strength failures are caught separately, so the preset still becomes current and
                // the widget is still told.
                try {
                    ctx.virtualizer.setStrength((short) preset.getVr());
                    ctx.bassBoost.setStrength((short) preset.getBass());
                } catch (Exception strengthEx) {
                    strengthEx.printStackTrace();
                }

                ctx.currentPreset = preset;
                // Also stored as the temp preset, so the repository holds what is now applied.
                ctx.presetDatabase.setTempPreset(ctx.currentPreset);
                PresetWidgetProvider.sendStartIntent(ctx, preset.getId());
            }

        } catch (Exception ex) {
            ToastHelper.showShortToast(ctx);
            ex.printStackTrace();
        }
    }
}
