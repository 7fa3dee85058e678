/*
 * Wraps one MediaPlayer for the service. open loads and synchronously prepares a track, then
 * attaches the completion and error listeners. Those listeners post to the handler given by
 * setHandler, so that handler must be set before a track can finish. The prepared flag tells
 * callers whether a track is loaded.
 */
package com.rallario.musicplayer.service;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;

import java.io.IOException;

public final class MultiPlayer {
	MediaPlayer.OnCompletionListener completionListener;
	MediaPlayer.OnErrorListener errorListener;
	protected MediaPlayer player;
	protected boolean prepared;
	protected Handler handler;
	final MusicPlayerService service;

	public MultiPlayer(MusicPlayerService aService) {
		service = aService;
		player = new MediaPlayer();
		prepared = false;
		completionListener = new CompletionListener(this);
		errorListener = new ErrorListener(this);
		player.setWakeMode(aService, PowerManager.PARTIAL_WAKE_LOCK);
	}

	/**
	 * The long position is cast to int milliseconds, and the requested value is returned rather
	 * than the player's actual position.
	 */
	public final long seek(long whereto) {
		player.seekTo((int) whereto);
		return whereto;
	}

	public final void setVolume(float aVolume) {
		player.setVolume(aVolume, aVolume);
	}

	public final void setHandler(Handler aHandler) {
		handler = aHandler;
	}

	public final void open(String aPath) {
		try {
			player.reset();
			player.setOnPreparedListener(null);
			if (aPath.startsWith("content://")) {
				player.setDataSource(service, Uri.parse(aPath));
			} else {
				player.setDataSource(aPath);
			}
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.prepare();
		} catch (IOException ex) {
			// On failure the method returns before listeners are attached or the effect session is
			// announced, leaving prepared false.
			prepared = false;
			return;
		} catch (IllegalArgumentException ex) {
			prepared = false;
			return;
		}

		player.setOnCompletionListener(completionListener);
		player.setOnErrorListener(errorListener);
		// Announces the player's audio session so equalizer apps can attach effects to it.
		Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
		intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
		intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, service.getPackageName());
		service.sendBroadcast(intent);
		prepared = true;
	}

	public final boolean isPrepared() {
		return prepared;
	}

	public final void start() {
		player.start();
	}

	public final void reset() {
		player.reset();
		prepared = false;
	}

	public final void release() {
		reset();
		player.release();
	}

	public final void pause() {
		player.pause();
	}

	public final long getDuration() {
		return player.getDuration();
	}

	public final long getPosition() {
		return player.getCurrentPosition();
	}

	public final int getAudioSessionId() {
		return player.getAudioSessionId();
	}
}
