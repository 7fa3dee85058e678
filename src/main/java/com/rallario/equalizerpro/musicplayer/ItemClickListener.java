/*
 * Handles taps on a row's playing marker: the marker's tag holds the AudioItem, which is stopped
 * if it is the activity's current audio or played otherwise, and then every row redraws.
 */
package com.rallario.equalizerpro.musicplayer;

import android.view.View;

import com.rallario.musicplayer.model.AudioItem;

final class ItemClickListener implements View.OnClickListener {
    final AudioItemAdapter adapter;

    ItemClickListener(AudioItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        final AudioItem item = (AudioItem) v.getTag();
        if (item.getId() == adapter.activity.getAudioId()) {
            adapter.activity.stopPlayback();
        } else {
            adapter.activity.playItem(item);
        }

        adapter.notifyDataSetChanged();
    }
}
