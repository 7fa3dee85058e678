/*
 * Callback run when AudioItemStore finishes loading; it gives the owning SongListDialog a new
 * adapter and attaches it to the song list.
 */
package com.rallario.equalizerpro.editor;

import com.rallario.contentmodel.Callback;
import com.rallario.equalizerpro.musicplayer.AudioItemAdapter;
import com.rallario.musicplayer.model.AudioItemStore;

import java.util.ArrayList;

final class SongLoadCallback implements Callback {
	final SongListDialog dialog;
	final AudioItemStore model;

	SongLoadCallback(SongListDialog dialog, AudioItemStore audioItemStore) {
		this.dialog = dialog;
		this.model = audioItemStore;
	}

	@Override
	public final void onComplete() {
		if (model.getItems() != null) {
			dialog.adapter = new AudioItemAdapter(dialog.activity,
					new ArrayList<>(model.getItems()));
			dialog.songList.setAdapter(dialog.adapter);
		} else {
			dialog.adapter = new AudioItemAdapter(dialog.activity,
					null);
			dialog.songList.setAdapter(dialog.adapter);
		}
	}
}
