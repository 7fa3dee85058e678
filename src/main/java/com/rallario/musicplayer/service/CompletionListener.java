/*
 * When a track ends it takes a 30-second wake lock, then queues message 1 (advance or repeat)
 * before message 2 (release the lock), so the device stays awake through the track change.
 */
package com.rallario.musicplayer.service;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
	final MultiPlayer multiPlayer;

	CompletionListener(MultiPlayer mp) {
		multiPlayer = mp;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		multiPlayer.service.wakeLock.acquire(30000L);
		multiPlayer.handler.sendEmptyMessage(1);
		multiPlayer.handler.sendEmptyMessage(2);
	}
}
