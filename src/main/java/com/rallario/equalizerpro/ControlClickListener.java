/*
 * Routes clicks on the activity's main controls by view id to auto-match, the more menu, preset
 * editing, song selection and play/pause, and logs analytics events for some of them. Play/pause
 * chooses between pausing, resuming or starting the first listed song. It then redraws its icon at
 * once instead of waiting for the next playback update.
 */
package com.rallario.equalizerpro;

import android.view.View;

import com.rallario.equalizerpro.db.Preset;
import com.rallario.equalizerpro.db.PresetRepository;
import com.rallario.musicplayer.model.AudioItem;
import com.flurry.android.FlurryAgent;

final class ControlClickListener implements View.OnClickListener {
	final EqualizerActivity activity;

	ControlClickListener(EqualizerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.automatchButton:
			// Flips the icon and the in-memory flag; the preference store is not written here.
			activity.updateAutoMatchIcon(!activity.autoMatchEnabled);
			break;
		case R.id.more_button:
			activity.showMoreMenu();
			try {
				FlurryAgent.logEvent("presets_more");
			} catch (Exception e) {
			}
			break;
		case R.id.edit_button:
			PresetRepository repository = EqualizerApplication.from(activity)
					.getRepository();
			Preset preset = repository.getTempPreset();
			activity.applyPreset(preset);
			try {
				FlurryAgent.logEvent("presets_edit_click");
			} catch (Exception e) {
			}
			break;
		case R.id.playbackTitle:
			activity.showSongSelect();
			break;
		case R.id.playbackButton:
			if (activity.isPlaying()) {
				activity.pausePlayback();
			} else {
				String title = activity.getTrackTitle();
				// getTrackTitle returns null both when nothing is loaded and when the player call
				// throws, so either case tries to start the first song.
				if (title == null) {
					// nothing loaded yet: start the first song of the list
					if (activity.songDialog != null
							&& activity.songDialog.getAdapter() != null
							&& activity.songDialog.getAdapter().getCount() > 0) {
						AudioItem firstItem = activity.songDialog
								.getAdapter().getAudioItem(0);
						activity.playItem(firstItem);
					}
				} else {
					activity.resumePlayback();
				}
			}
			// Redraws the button icon from the new playback state right after the command.
			try {
				activity.presetDialog.updateModeIcon();
				if (activity.isPlaying()) {
					activity.playButton.setImageDrawable(activity
							.getResources().getDrawable(
									R.drawable.ic_media_pause));
				} else {
					activity.playButton.setImageDrawable(activity
							.getResources().getDrawable(
									R.drawable.ic_media_play));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
