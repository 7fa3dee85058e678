/*
 * Sends the virtualizer seek bar's progress to the equalizer service as the virtualizer strength
 * on every change and logs an analytics event when a drag starts. On release it sets the editor's
 * name to the custom string and shows its badge.
 */
package com.rallario.equalizerpro.editor;

import android.os.RemoteException;
import android.view.View;
import android.widget.SeekBar;

import com.rallario.equalizerpro.R;
import com.flurry.android.FlurryAgent;

final class VrSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PresetEditDialog owner;

    VrSeekListener(PresetEditDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Progress passes through unchanged; RemoteExceptions are printed and other exceptions
            // are silently ignored, so a failed update leaves the bar moved but the effect
            // unchanged.
            owner.activity.getEqualizerService().setVirtualizerStrength(progress);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        try {
            FlurryAgent.logEvent("presets_edit_vr_seek");
        } catch (Exception e) {
            //eat it
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        try {
            owner.nameText.setText( R.string.custom);
            owner.defaultBadge.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
       
    }

}
