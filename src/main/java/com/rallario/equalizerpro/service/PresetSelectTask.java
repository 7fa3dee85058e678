/*
 * Sets the service's current preset from an id: -1000 clears it, and any other id reloads the
 * stored presets and selects the match. It only selects the preset; it does not apply its levels
 * to the effects.
 */
package com.rallario.equalizerpro.service;

import com.rallario.equalizerpro.db.Preset;
import com.rallario.equalizerpro.db.PresetRepository;

final class PresetSelectTask implements Runnable {
    final EqualizerServiceControl owner;
    final long presetId;

    PresetSelectTask(EqualizerServiceControl owner, long presetId) {
        super();
        this.owner = owner;
        this.presetId = presetId;
    }

    @Override
    public final void run() {
        if (-1000L == presetId) {
            owner.service.currentPreset = null;
        } else {
            // Creates its own repository if onCreate never set one.
            if (owner.service.presetDatabase == null) {
                owner.service.presetDatabase = new PresetRepository(owner.service);
            }
            owner.service.presetDatabase.loadPresets();
            // The last matching preset wins; with no match, currentPreset keeps its previous
            // value.
            for (Preset preset : owner.service.presetDatabase.getPresets()) {
                if (preset.getId() == presetId) {
                    owner.service.currentPreset = preset;
                }
            }
        }
    }
}
