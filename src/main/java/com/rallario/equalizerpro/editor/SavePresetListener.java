/*
 * Builds a new Preset from the editor's state when the name dialog is confirmed. The title comes
 * from the name dialog, and the bass and virtualizer strengths are the raw seek bar progress. Each
 * of the five band bars is converted back to an absolute level. The preset is then selected on the
 * activity and the editor is dismissed.
 */
package com.rallario.equalizerpro.editor;

import android.widget.SeekBar;

import com.rallario.dialog.ButtonListener;
import com.rallario.equalizerpro.db.Preset;

final class SavePresetListener implements ButtonListener {

    final PresetNameDialog nameDialog;
    final PresetEditDialog owner;

    SavePresetListener(PresetEditDialog owner, PresetNameDialog nameDialog) {
        super();
        this.owner = owner;
        this.nameDialog = nameDialog;
    }

    @Override
    public final void onPositive() {
        try {
            Preset preset = new Preset();
            preset.setTitle(nameDialog.getName());
            preset.setVr(owner.vrSeekBar.getProgress());
            preset.setBass(owner.bassSeekBar.getProgress());
            // This is the same conversion BandSeekListener uses: with a minimum of -1500, progress
            // 1800 is stored as 300.
            int baseLevel = owner.activity.getEqualizerService().getMinBandLevel();

            // Band bars are read by index 0 to 4; with fewer than five entries the lookup throws,
            // the exception is printed, and nothing is selected or dismissed.
            for(int i = 0; i <= 4; i ++){
                switch(i){
                case 0:
                    preset.setF60(((SeekBar) owner.bandBars.get(i)).getProgress() + baseLevel);
                break;
                case 1:
                    preset.setF230(((SeekBar) owner.bandBars.get(i)).getProgress() + baseLevel);
                break;
                case 2:
                    preset.setF910(((SeekBar) owner.bandBars.get(i)).getProgress() + baseLevel);
                break;
                case 3:
                    preset.setF3k(((SeekBar) owner.bandBars.get(i)).getProgress() + baseLevel);
                break;
                case 4:
                    preset.setF14k(((SeekBar) owner.bandBars.get(i)).getProgress() + baseLevel);
                break;
                }
            }
            owner.activity.selectPreset(preset);
            owner.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onNegative() {

    }
}
