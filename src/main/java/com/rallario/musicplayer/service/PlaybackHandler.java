/*
 * Runs playback work for the service on the handler's thread. Message 1 follows a finished track,
 * 2 releases the wake lock taken in CompletionListener, 3 recovers after the media server died, 4
 * applies audio focus changes, and FADEOUT and FADEIN step the volume.
 */
package com.rallario.musicplayer.service;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class PlaybackHandler extends Handler {
	// lowers the volume step by step while another app holds audio focus
	static final int FADEOUT = 5;
	// raises the volume step by step back to full
	static final int FADEIN = 6;

	final MusicPlayerService service;
	/**
	 * Current fade level, shared by both fade loops and applied to the player on each step.
	 */
	float volume = 1.0f;

	PlaybackHandler(final MusicPlayerService aService) {
		this.service = aService;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case FADEOUT:
			// Drops 0.05 every 10 ms down to a floor of 0.2, so ducking from full volume takes
			// about 16 steps.
			volume -= .05f;
			if (volume > .2f) {
				service.playbackHandler.sendEmptyMessageDelayed(FADEOUT, 10);
			} else {
				volume = .2f;
			}
			service.player.setVolume(volume);
			break;
		case FADEIN:
			// Rises 0.01 every 10 ms, so climbing from the 0.2 duck floor to 1.0 takes about 80
			// steps, near 0.8 s.
			volume += .01f;
			if (volume < 1.0f) {
				service.playbackHandler.sendEmptyMessageDelayed(FADEIN, 10);
			} else {
				volume = 1.0f;
			}
			service.player.setVolume(volume);
			break;
		case 1:
			// Repeat mode 1 replays the same track; other modes advance with next(false).
			if (service.repeatMode == 1) {
				service.seek(0);
				service.play();
			} else {
				service.next(false);
			}
			break;
		case 2:
			service.wakeLock.release();
			break;
		case 3:
			// Once the player has been replaced, it skips on if playback was wanted, and otherwise
			// only reopens the current track.
			if (service.supposedToBePlaying) {
				service.next(true);
			} else {
				service.openCurrent();
			}
			break;
		case 4:
			switch (msg.arg1) {
			case AudioManager.AUDIOFOCUS_GAIN:
				Log.v("MediaPlaybackService", "AudioFocus: received AUDIOFOCUS_GAIN");
				// Resumes only after a pause caused by transient loss, starting from volume zero;
				// otherwise it cancels any duck and fades back in.
				if (!service.isPlaying() && service.pausedByTransientFocusLoss) {
					service.pausedByTransientFocusLoss = false;
					volume = 0.0f;
					service.player.setVolume(volume);
					service.play();
				} else {
					service.playbackHandler.removeMessages(FADEOUT);
					service.playbackHandler.sendEmptyMessage(FADEIN);
				}
				break;

			case AudioManager.AUDIOFOCUS_LOSS:
				Log.v("MediaPlaybackService", "AudioFocus: received AUDIOFOCUS_LOSS");
				if (service.isPlaying()) {
					// A permanent loss clears the flag, so a later gain does not resume playback.
					service.pausedByTransientFocusLoss = false;
				}
				service.pause();
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				Log.v("MediaPlaybackService", "AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
				if (service.isPlaying()) {
					service.pausedByTransientFocusLoss = true;
				}
				service.pause();
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				service.playbackHandler.removeMessages(FADEIN);
				service.playbackHandler.sendEmptyMessage(FADEOUT);
				break;

			default:
				Log.e("MediaPlaybackService", "Unknown audio focus change code");
			}
			break;
		}
	}
}
