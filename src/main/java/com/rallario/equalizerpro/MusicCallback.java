/*
 * Connects EqualizerActivity to the music player by naming MusicService as the service to bind and
 * listening for the play-state and metadata broadcasts. On each broadcast it refreshes polling
 * and, when auto-match is on, switches to the preset for the current track's genre. onConnected
 * hands PlaybackCallback to the activity's polling handler.
 */
package com.rallario.equalizerpro;

import android.app.Activity;
import android.content.IntentFilter;

import com.rallario.equalizerpro.db.Preset;
import com.rallario.equalizerpro.db.PresetRepository;
import com.rallario.equalizerpro.musicplayer.MusicService;
import com.rallario.equalizerpro.presetlist.GenreUtils;
import com.rallario.musicplayer.PlayerTarget;

final class MusicCallback extends PlayerTarget {
	final EqualizerActivity activity;

	MusicCallback(EqualizerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Activity getActivity() {
		return activity;
	}

	@Override
	public final Class getServiceClass() {
		return MusicService.class;
	}

	@Override
	public final IntentFilter getIntentFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.rallario.equalizerpro.playstatechanged");
		filter.addAction("com.rallario.equalizerpro.metachanged");
		return filter;
	}

	@Override
	public final void onBroadcast() {
		activity.updatePlayback();
		if (activity.autoMatchEnabled) {
			// The genre id is used directly as a preset id: for a track whose genre id is 7,
			// repository preset 7 is loaded, and with no such preset nothing changes.
			long genreId = GenreUtils.findGenreId(activity,
					activity.getAudioId());
			PresetRepository repository = EqualizerApplication.from(activity)
					.getRepository();
			Preset preset = repository.getPresetById(genreId);
			if (preset != null) {
				activity.displayPreset(preset);
				if (activity.presetAdapter != null) {
					activity.presetAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public final void onConnected() {
		activity.playbackControl.setListener(activity.playbackCallback);
	}
}
