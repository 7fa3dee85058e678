/*
 * Recovers when the media server dies: the dead player is released and replaced, and message 3 is
 * posted two seconds later so PlaybackHandler skips on or reopens the current track.
 */
package com.rallario.musicplayer.service;

import android.media.MediaPlayer;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

final class ErrorListener implements MediaPlayer.OnErrorListener {
	final MultiPlayer multiPlayer;

	ErrorListener(MultiPlayer mp) {
		multiPlayer = mp;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			multiPlayer.prepared = false;
			multiPlayer.player.release();
			multiPlayer.player = new MediaPlayer();
			multiPlayer.player.setWakeMode(multiPlayer.service, PowerManager.PARTIAL_WAKE_LOCK);
			Message msg = multiPlayer.handler.obtainMessage(3);
			multiPlayer.handler.sendMessageDelayed(msg, 2000L);
			// Returning true marks the error as handled; other errors return false, which makes
			// MediaPlayer call the completion listener.
			return true;
		default:
			Log.d("MultiPlayer", "Error: " + what + "," + extra);
			break;
		}
		return false;
	}

}
