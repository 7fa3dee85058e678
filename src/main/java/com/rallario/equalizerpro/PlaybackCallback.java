/*
 * Refreshes the playback UI on each update from the polling handler: the play/pause icon, the
 * editor's mode icon and title, and the track title, using a default string when no title is
 * available.
 */
package com.rallario.equalizerpro;

import com.rallario.musicplayer.PlaybackListener;

final class PlaybackCallback extends PlaybackListener {
	final EqualizerActivity activity;

	PlaybackCallback(EqualizerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void update() {
		try {
			activity.presetDialog.updateModeIcon();
			if (activity.isPlaying()) {
				activity.playButton.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.ic_media_pause));
			} else {
				activity.playButton.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.ic_media_play));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Kept in a separate try so that a failure while redrawing icons does not skip the title
		// update.
		try {
			activity.presetDialog.updateTitle();
			String title = activity.getTrackTitle();
			if (title != null) {
				activity.titleText.setText(activity.getTrackTitle());
			} else {
				activity.titleText.setText(R.string.playback_title);
			}

		} catch (Exception e) {
		}
	}
}
