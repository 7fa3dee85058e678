/*
 * Caches one list row's widgets together with the item and position last bound to it, so reused
 * rows skip findViewById and the click handler knows the item.
 */
package com.rallario.equalizerpro.musicplayer;

import android.view.View;
import android.widget.TextView;

import com.rallario.musicplayer.model.AudioItem;

final class ViewHolder {
    final AudioItemAdapter adapter;
    public AudioItem item;
    public TextView titleView;
    public TextView artistView;
    public TextView durationView;
    public TextView albumView;
    public View playingIndicator;
    public int position;

    ViewHolder(AudioItemAdapter adapter) {
        this.adapter = adapter;
    }
}
