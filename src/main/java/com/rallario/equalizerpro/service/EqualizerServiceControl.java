/*
 * Bound-client side of the service: implements AudioManagerStub by reading and changing the
 * service's effects, preset and music volume through its package-visible fields. Most effect calls
 * first recreate a missing effect through the service's setters, and many also switch it on, so a
 * call made after the stop command released the effects brings them back. Methods that touch an
 * effect or the audio manager catch their errors, print them, and for the equalizer and volume
 * calls also show a toast. They return fallbacks such as 0, false, 1 or 5.
 */
package com.rallario.equalizerpro.service;

import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Virtualizer;

import com.rallario.equalizerpro.audio.AudioManagerStub;
import com.rallario.equalizerpro.util.ToastHelper;

final class EqualizerServiceControl extends AudioManagerStub {
    final EqualizerService service;

    EqualizerServiceControl(EqualizerService equalizerService) {
        super();
        this.service = equalizerService;
    }

    @Override
    public final boolean isEnabled() {
        boolean enabled;
        try {
            // After a release, this recreates the equalizer already enabled, so the answer is then
            // true; an existing but disabled equalizer reports false.
            if (service.equalizer == null) {
                service.setEqualizerEnabled(true);
            }

            enabled = service.equalizer.getEnabled();
        } catch (Exception ex) {
            ToastHelper.showShortToast(service);
            ex.printStackTrace();
            enabled = false;
        }

        return enabled;
    }

    @Override
    public final void setEnabled(boolean flag) {
        try {
            if (service.equalizer == null) {
                service.setEqualizerEnabled(true);
            }

            // Only toggles the existing effect; unlike the service setter, disabling here never
            // releases it.
            service.equalizer.setEnabled(flag);
        } catch (Exception ex) {
            ToastHelper.showShortToast(service);
            ex.printStackTrace();
        }

    }

    @Override
    public final long getCurrentPresetId() {
        long presetId;
        // -1000 stands for no preset, the same value PresetSelectTask treats as clearing the
        // selection.
        if (service.currentPreset == null) {
            presetId = -1000L;
        } else {
            presetId = service.currentPreset.getId();
        }

        return presetId;
    }

    /**
     * Runs the lookup directly on the caller's thread rather than posting it to WidgetWorker, so
     * currentPreset is updated before this returns.
     */
    @Override
    public final void setCurrentPresetId(long presetId) {
        (new PresetSelectTask(this, presetId)).run();
    }

    @Override
    public final int getCenterFreq(int band) {
        try {
            if (service.equalizer == null) {
                service.setEqualizerEnabled(true);
            }

            // Reading the center frequency also switches the equalizer on.
            if (!service.equalizer.getEnabled()) {
                service.equalizer.setEnabled(true);
            }

            return service.equalizer.getCenterFreq((short) band);
        } catch (UnsupportedOperationException unsupported) {
            // Retries once after calling the service's enable setter, which creates the equalizer
            // only when the field is null. A second failure is only printed, and 0 is returned.
            try {
                service.setEqualizerEnabled(true);
                if (!service.equalizer.getEnabled()) {
                    service.equalizer.setEnabled(true);
                }

                return service.equalizer.getCenterFreq((short) band);
            } catch (Exception retryEx) {
                retryEx.printStackTrace();
            }
        } catch (Exception ex) {
            ToastHelper.showShortToast(service);
            ex.printStackTrace();
        }

        return 0;
    }

    /**
     * Same recreate, enable and retry-once pattern as getCenterFreq. Band and level are narrowed
     * to short, so a level of 40000 would arrive as -25536.
     */
    @Override
    public final void setBandLevel(int band, int level) {
        try {
            if (service.equalizer == null) {
                service.setEqualizerEnabled(true);
            }

            if (!service.equalizer.getEnabled()) {
                service.equalizer.setEnabled(true);
            }

            service.equalizer.setBandLevel((short) band, (short) level);
        } catch (UnsupportedOperationException unsupported) {
            try {
                service.setEqualizerEnabled(true);
                if (!service.equalizer.getEnabled()) {
                    service.equalizer.setEnabled(true);
                }

                service.equalizer.setBandLevel((short) band, (short) level);
            } catch (Exception retryEx) {
                retryEx.printStackTrace();
            }
        } catch (Exception ex) {
            ToastHelper.showShortToast(service);
            ex.printStackTrace();
        }

    }

    /**
     * Same pattern again, returning 0 when the read fails.
     */
    @Override
    public final int getCurrentBandLevel(int band) {
        try {
            if (service.equalizer == null) {
                service.setEqualizerEnabled(true);
            }

            if (!service.equalizer.getEnabled()) {
                service.equalizer.setEnabled(true);
            }

            return service.equalizer.getBandLevel((short) band);
        } catch (UnsupportedOperationException unsupported) {
            try {
                service.setEqualizerEnabled(true);
                if (!service.equalizer.getEnabled()) {
                    service.equalizer.setEnabled(true);
                }

                return service.equalizer.getBandLevel((short) band);
            } catch (Exception retryEx) {
                retryEx.printStackTrace();
            }
        } catch (Exception ex) {
            ToastHelper.showShortToast(service);
            ex.printStackTrace();
        }

        return 0;
    }

    @Override
    public final int getMinBandLevel() {
        // Cached in onCreate and not refreshed when the equalizer is later recreated; 0 if that
        // first read failed.
        return service.minBandLevel;
    }

    @Override
    public final int getMaxBandLevel() {
        return service.maxBandLevel;
    }

    /**
     * Current volume of the music stream; 0 on failure.
     */
    @Override
    public final int getVolume() {
        int streamVolume;
        try {
            // A null manager is looked up again through the service before use.
            if (service.audioManager == null) {
                service.ensureAudioManager();
            }

            streamVolume = service.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception ex) {
            ToastHelper.showShortToast(service);
            ex.printStackTrace();
            streamVolume = 0;
        }

        return streamVolume;
    }

    /**
     * Maximum volume of the music stream; 1 on failure.
     */
    @Override
    public final int getMaxVolume() {
        int streamMaxVolume;
        try {
            if (service.audioManager == null) {
                service.ensureAudioManager();
            }

            streamMaxVolume = service.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception ex) {
            ToastHelper.showShortToast(service);
            ex.printStackTrace();
            streamMaxVolume = 1;
        }

        return streamMaxVolume;
    }

    @Override
    public final void setBassBoostStrength(int strength) {
        try {
            if (service.bassBoost == null) {
                service.setBassBoostEnabled(true);
            }

            if (!service.bassBoost.getEnabled()) {
                service.bassBoost.setEnabled(true);
            }

            service.bassBoost.setStrength((short) strength);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public final void setVolume(int volume) {
        try {
            if (service.audioManager == null) {
                service.ensureAudioManager();
            }

            // Flags 0, so the system volume panel is not shown for this change.
            service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        } catch (Exception ex) {
            ToastHelper.showShortToast(service);
            ex.printStackTrace();
        }

    }

    @Override
    public final int getNumberOfBands() {
        try {
            if (service.equalizer == null) {
                service.setEqualizerEnabled(true);
            }

            if (!service.equalizer.getEnabled()) {
                service.equalizer.setEnabled(true);
            }

            return service.equalizer.getNumberOfBands();
        } catch (UnsupportedOperationException unsupported) {
            try {
                service.setEqualizerEnabled(true);
                if (!service.equalizer.getEnabled()) {
                    service.equalizer.setEnabled(true);
                }

                return service.equalizer.getNumberOfBands();
            } catch (Exception retryEx) {
                retryEx.printStackTrace();
            }
        } catch (Exception ex) {
            ToastHelper.showShortToast(service);
            ex.printStackTrace();
        }

        // Fallback band count, the same five bands that applyPreset writes.
        return 5;
    }

    @Override
    public final void setVirtualizerStrength(int strength) {
        try {
            if (service.virtualizer == null) {
                service.setVirtualizerEnabled(true);
            }

            if (!service.virtualizer.getEnabled()) {
                service.virtualizer.setEnabled(true);
            }

            service.virtualizer.setStrength((short) strength);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public final boolean isBassBoostEnabled() {
        boolean enabled;
        try {
            if (service.bassBoost == null) {
                service.setBassBoostEnabled(true);
            }

            enabled = service.bassBoost.getEnabled();
        } catch (Exception ex) {
            ex.printStackTrace();
            enabled = false;
        }

        return enabled;
    }

    /**
     * Toggles without releasing; a missing effect is first recreated enabled.
     */
    @Override
    public final void setBassBoostEnabled(boolean enable) {
        try {
            if (service.bassBoost == null) {
                service.setBassBoostEnabled(true);
            }

            service.bassBoost.setEnabled(enable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public final int getBassBoostStrength() {
        short strength;
        try {
            if (service.bassBoost == null) {
                service.setBassBoostEnabled(true);
            }

            if (!service.bassBoost.getEnabled()) {
                service.bassBoost.setEnabled(true);
            }

            // Reading the strength first switches bass boost on.
            strength = service.bassBoost.getRoundedStrength();
        } catch (Exception ex) {
            ex.printStackTrace();
            strength = 0;
        }

        return strength;
    }

    @Override
    public final void setVirtualizerEnabled(boolean enable) {
        try {
            if (service.virtualizer == null) {
                service.setVirtualizerEnabled(true);
            }

            service.virtualizer.setEnabled(enable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public final boolean isVirtualizerEnabled() {
        boolean enabled;
        try {
            if (service.virtualizer == null) {
                service.setVirtualizerEnabled(true);
            }

            enabled = service.virtualizer.getEnabled();
        } catch (Exception ex) {
            ex.printStackTrace();
            enabled = false;
        }

        return enabled;
    }

    @Override
    public final int getVirtualizerStrength() {
        short strength;
        try {
            if (service.virtualizer == null) {
                service.setVirtualizerEnabled(true);
            }

            if (!service.virtualizer.getEnabled()) {
                service.virtualizer.setEnabled(true);
            }

            strength = service.virtualizer.getRoundedStrength();
        } catch (Exception ex) {
            ex.printStackTrace();
            strength = 0;
        }

        return strength;
    }

    @Override
    public final boolean isReady() {
        // Reflects only onCreate and onDestroy, not whether the effects exist at this moment.
        return service.ready;
    }

    @Override
    public final boolean isPlaying() {
        boolean musicActive;
        try {
            if (service.audioManager == null) {
                service.ensureAudioManager();
            }

            // isMusicActive reports music playing anywhere on the device, not only in this app's
            // player.
            musicActive = service.audioManager.isMusicActive();
        } catch (Exception ex) {
            ToastHelper.showShortToast(service);
            ex.printStackTrace();
            musicActive = false;
        }

        return musicActive;
    }

    @Override
    public final boolean isBassBoostSupported() {
        // Probes support by creating and at once releasing a throwaway effect on session 0,
        // leaving the service's own effect untouched. Exceptions of other types are not caught
        // here.
        boolean supported = true;

        try {
            new BassBoost(0, 0).release();
        } catch (UnsupportedOperationException ex) {
            // only a missing effect library counts as unsupported
            if (ex.getMessage().contains("library")) {
                supported = false;
            } else {
                supported = true;
            }

            ex.printStackTrace();
        }

        return supported;
    }

    /**
     * Same probe as isBassBoostSupported, using a Virtualizer on session 0.
     */
    @Override
    public final boolean isVirtualizerSupported() {
        boolean supported = true;

        try {
            new Virtualizer(0, 0).release();
        } catch (UnsupportedOperationException ex) {
            // only a missing effect library counts as unsupported
            if (ex.getMessage().contains("library")) {
                supported = false;
            } else {
                supported = true;
            }

            ex.printStackTrace();
        }

        return supported;
    }
}
