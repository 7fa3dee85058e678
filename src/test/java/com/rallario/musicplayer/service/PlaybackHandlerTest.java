/*
 * Drives the music service through its binder proxy, with two songs of the same duration in the
 * host's media store. It checks how audio focus changes pause, resume and duck playback; how
 * completion behaves with repeat mode 1 and 0; and how playback recovers after the media server
 * dies. idle advances the main looper's clock so that delayed work and the shadow MediaPlayer's
 * playback progress run, then settles the host.
 */
package com.rallario.musicplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.rallario.equalizerpro.musicplayer.MusicService;
import com.rallario.musicplayer.remote.MusicPlayer;
import com.rallario.musicplayer.remote.MusicPlayerStub;

import host.AndroidHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackHandlerTest {
	private AndroidHost host;
	private MusicPlayerService service;
	private MusicPlayer player;
	private long a, b;

	/**
	 * Each test calls this first. The songs have no genre, and the service's own binder from
	 * onBind is wrapped as a MusicPlayer.
	 */
	private void start(int durationMs) {
		host = new AndroidHost();
		a = host.addSong("A", "Ar", "Al", null, durationMs);
		b = host.addSong("B", "Br", "Bl", null, durationMs);
		service = host.service(MusicService.class);
		player = MusicPlayerStub.asInterface(service.onBind(new Intent(host.app, MusicService.class)));
	}

	/**
	 * Moves the main looper's clock forward by ms and runs what falls due, then settle delivers
	 * any resulting started intents and drains the other loopers.
	 */
	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		host.settle();
	}

	/**
	 * Reads the left-channel volume from the shadow of the MediaPlayer that the service currently
	 * plays through.
	 */
	private float volume() {
		return shadowOf(service.player.player).getLeftVolume();
	}

	@Test
	public void focusChangesPauseResumeAndDuck() throws Exception {
		start(600000);
		player.enqueue(new long[] { a }, 0);
		player.play();
		host.settle();
		// Takes the listener from the last focus request the shadow AudioManager received, so the
		// test can report focus changes directly.
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(
				(AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;

		// Ducking keeps playback going, with the volume at 0.2 after a second; regaining focus
		// brings it back to 1.0 within two seconds.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		idle(1000);
		assertTrue(service.isPlaying());
		assertEquals(0.2f, volume(), 0.001f);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		idle(2000);
		assertEquals(1.0f, volume(), 0.001f);

		// A transient loss pauses playback. On gain, playback resumes with the volume under 0.1
		// and then rises to 1.0, so the resume fades in.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		host.settle();
		assertFalse(service.isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		host.settle();
		assertTrue(service.isPlaying());
		assertTrue(volume() < 0.1f);
		idle(2000);
		assertEquals(1.0f, volume(), 0.001f);

		// A pause command sent between a transient loss and the gain must leave playback paused
		// after settling.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		host.app.sendBroadcast(new Intent(MusicPlayerService.SERVICECMD).putExtra("command", "pause"));
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		host.settle();
		assertFalse(service.isPlaying());

		// After a permanent loss, a later transient loss followed by a gain must not restart
		// playback.
		player.play();
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		host.settle();
		assertFalse(service.isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		host.settle();
		assertFalse(service.isPlaying());
	}

	@Test
	public void completionReplaysInRepeatModeOneElseAdvancesAndEndsAtQueueEnd() throws Exception {
		start(10000);
		player.enqueue(new long[] { a, b }, 0);
		// With 10 s songs and repeat mode 1, song a is still current 10.5 s in, at a position
		// under 1 s, so it has restarted.
		player.setRepeatMode(1);
		player.play();
		idle(10500);
		assertTrue(service.isPlaying());
		assertEquals(a, player.getAudioId());
		assertTrue(player.getPosition() < 1000);

		// In mode 0, song a's completion moves on to b, and b's completion stops playback with b
		// still current.
		player.setRepeatMode(0);
		idle(10000);
		assertTrue(service.isPlaying());
		assertEquals(b, player.getAudioId());
		idle(10500);
		assertFalse(service.isPlaying());
		assertEquals(b, player.getAudioId());
	}

	@Test
	public void serverDeathRecreatesPlayerThenSkipsAheadIfPlayingElseReopens() throws Exception {
		start(600000);
		player.enqueue(new long[] { a, b }, 0);
		player.play();
		MediaPlayer died = service.player.player;
		// Reporting MEDIA_ERROR_SERVER_DIED must make the service build a new MediaPlayer. Right
		// afterwards no track is open (-1); two seconds later, playback has moved on to b.
		shadowOf(died).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
		host.settle();
		assertNotSame(died, service.player.player);
		assertEquals(-1, player.getAudioId());
		idle(2000);
		assertTrue(service.isPlaying());
		assertEquals(b, player.getAudioId());

		// When the server dies while paused, playback stays paused on b.
		player.pause();
		shadowOf(service.player.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
		idle(2000);
		assertFalse(service.isPlaying());
		assertEquals(b, player.getAudioId());
	}
}
