/*
 * Forwards each audio focus change to the playback handler as message 4, with the change code in
 * arg1, so PlaybackHandler handles it on the handler's thread.
 */
package com.rallario.musicplayer.service;

import android.media.AudioManager;

final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final MusicPlayerService service;

	AudioFocusListener(MusicPlayerService aService) {
		service = aService;
	}

	@Override
	public final void onAudioFocusChange(int focusChange) {
		service.playbackHandler.obtainMessage(4, focusChange, 0).sendToTarget();
	}
}
