/*
 * Applies a band seek bar's position to the equalizer service while it moves and mirrors it in
 * that band's label. When the drag ends, it sets the editor's name to the custom string and shows
 * its badge. The bar's tag holds the band index, which also indexes the editor's label list.
 */
package com.rallario.equalizerpro.editor;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallario.binding.BinderFacade;
import com.rallario.equalizerpro.PlaceholderHolder;
import com.rallario.equalizerpro.R;

final class BandSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PresetEditDialog owner;

    BandSeekListener(PresetEditDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // The tag must be an Integer band index; a null or other tag throws and is caught
            // below, so nothing is applied.
            int index = Integer.class.cast(seekBar.getTag());
            // Progress is an offset from the minimum band level, so progress 0 is the lowest
            // setting.
            int level = progress + owner.activity.getEqualizerService().getMinBandLevel();
            owner.activity.getEqualizerService().setBandLevel(index, level);
            TextView tv = (TextView) owner.bandLabels.get(index);
            // Integer division truncates toward zero, so level 350 shows "3" and level -250 shows
            // "-2".
            tv.setText((level / 100) + "");
            BinderFacade.bind(PlaceholderHolder.class, "presets_edit_band_seek", String.valueOf(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        try {
            int index = Integer.class.cast(seekBar.getTag());
        } catch (Exception e) {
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
