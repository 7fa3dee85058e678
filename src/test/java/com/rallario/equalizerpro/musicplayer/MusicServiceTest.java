/*
 * Robolectric tests of MusicService through its MusicPlayer binder. They cover broadcast commands
 * driving the queue and playback, when the foreground notification is shown, and saving and
 * reloading the queue when media is ejected and mounted. start() adds three songs, creates the
 * service and binds a MusicPlayer to it. Each broadcast is followed by settle().
 */
package com.rallario.equalizerpro.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.rallario.equalizerpro.R;
import com.rallario.equalizerpro.util.AppPreferences;
import com.rallario.initializehelper.preference.PreferenceHelper;
import com.rallario.musicplayer.remote.MusicPlayer;
import com.rallario.musicplayer.remote.MusicPlayerStub;

import host.AndroidHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
	/**
	 * Commands arrive in two forms: this action with a "command" extra, or this action with
	 * ".<command>" added to the end. The helpers command and action send each form.
	 */
	private static final String CMD = "com.rallario.equalizerpro.musicservicecommand";
	private AndroidHost host;
	private MusicService service;
	private MusicPlayer player;
	private long a, b, c;

	private void start() {
		host = new AndroidHost();
		// The three songs have no genre. Their ids are kept to check the queue and the current
		// song.
		a = host.addSong("A", "Ar", "Al", null, 600000);
		b = host.addSong("B", "Br", "Bl", null, 600000);
		c = host.addSong("C", "Cr", "Cl", null, 600000);
		service = host.service(MusicService.class);
		// The player is the binder from onBind wrapped through MusicPlayerStub, so calls go
		// through the same interface other components use.
		player = MusicPlayerStub.asInterface(service.onBind(new Intent(host.app, MusicService.class)));
	}

	private void command(String command) {
		host.app.sendBroadcast(new Intent(CMD).putExtra("command", command));
		host.settle();
	}

	private void action(String suffix) {
		host.app.sendBroadcast(new Intent(CMD + "." + suffix));
		host.settle();
	}

	private void assertPlaying(long id) throws Exception {
		assertTrue(service.isPlaying());
		assertEquals(id, player.getAudioId());
	}

	@Test
	public void commandBroadcastsDrivePlayback() throws Exception {
		start();
		player.enqueue(new long[] { a, b }, 0);
		command("play");
		assertPlaying(a);
		// Skipping past b, the end of the two-song queue, plays c and adds it to the queue, as the
		// queue assert shows.
		command("next");
		assertPlaying(b);
		action("next");
		assertPlaying(c);
		assertArrayEquals(new long[] { a, b, c }, player.getQueue());
		command("previous");
		assertPlaying(b);
		action("previous");
		assertPlaying(a);
		// previous from a, the first song, wraps round to c.
		command("previous");
		assertPlaying(c);

		command("togglepause");
		assertFalse(service.isPlaying());
		action("togglepause");
		assertPlaying(c);
		command("pause");
		assertFalse(service.isPlaying());
		command("play");
		action("pause");
		assertFalse(service.isPlaying());

		command("play");
		// Advancing the main looper five seconds moves the playback position to at least 5000.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(player.getPosition() >= 5000);
		// stop ends playback and sets the position back to 0, but c stays the current song.
		command("stop");
		assertFalse(service.isPlaying());
		assertEquals(0, player.getPosition());
		assertEquals(c, player.getAudioId());
	}

	@Test
	public void notificationOnlyWhileSoundOnEqualizerNotificationOffAndPlaying() throws Exception {
		start();
		ShadowService shadow = shadowOf(service);
		player.enqueue(new long[] { b }, 0);
		player.play();
		host.settle();
		// No notification is shown yet, even while playing, because setWarningEnabled(false) has
		// not been called.
		assertNull(shadow.getLastForegroundNotification());

		AppPreferences.setWarningEnabled(host.app, false);
		command("updatenotification");
		Notification shown = shadow.getLastForegroundNotification();
		// The notification shows the title, and the artist and album joined by a hyphen.
		assertEquals("B", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Br-Bl", shown.extras.getString(Notification.EXTRA_TEXT));

		// Pausing removes the foreground notification, and playing shows it again.
		command("pause");
		assertTrue(shadow.isForegroundStopped());
		command("play");
		assertFalse(shadow.isForegroundStopped());

		// Turning the sound preference off removes the notification on the next update, and
		// turning it on shows it again.
		PreferenceHelper.getInstance(host.app).putBoolean(R.string.key_pref_sound, false);
		action("updatenotification");
		assertTrue(shadow.isForegroundStopped());
		PreferenceHelper.getInstance(host.app).putBoolean(R.string.key_pref_sound, true);
		action("updatenotification");
		assertFalse(shadow.isForegroundStopped());

		// Turning the warning preference back on removes the notification.
		AppPreferences.setWarningEnabled(host.app, true);
		command("updatenotification");
		assertTrue(shadow.isForegroundStopped());
	}

	@Test
	public void mediaEjectSavesQueueAndMountReloadsIt() throws Exception {
		start();
		player.enqueue(new long[] { a, b }, 0);
		// Skipping to b and running five seconds gives a position that the eject has to save.
		player.skipTo(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		host.app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///sdcard")));
		host.settle();
		// Ejecting the media stops playback and clears the current song, which leaves a null title
		// and an id of -1.
		assertFalse(service.isPlaying());
		assertNull(player.getTitle());
		assertEquals(-1, player.getAudioId());

		host.app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
		host.settle();
		// Mounting reloads the saved queue, the current song b and its position.
		assertArrayEquals(new long[] { a, b }, player.getQueue());
		assertEquals(b, player.getAudioId());
		assertEquals("B", player.getTitle());
		assertTrue(player.getPosition() >= 5000);
	}
}
