/*
 * Robolectric tests of the main screen's playback bar, its song list and the play and mode
 * buttons, all driven against MusicService. start() adds two songs in reverse title order, builds
 * the activity and keeps its controller for lifecycle steps. The last test reaches the activity's
 * polling Handler by reflection to check that polling stops when music pauses in the background.
 */
package com.rallario.equalizerpro.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rallario.equalizerpro.EqualizerActivity;
import com.rallario.equalizerpro.R;
import com.rallario.musicplayer.model.AudioItem;

import host.AndroidHost;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SongPlaybackTest {
	private AndroidHost host;
	private EqualizerActivity activity;
	private ActivityController<EqualizerActivity> controller;

	/**
	 * Beta is added before Alpha, so the list's Alpha-first order shows it sorts by title.
	 */
	private EqualizerActivity start() {
		host = new AndroidHost();
		host.addSong("Beta", "B", "Y", null, 600000);
		host.addSong("Alpha", "A", "X", null, 600000);
		controller = Robolectric.buildActivity(EqualizerActivity.class).setup();
		activity = controller.get();
		host.settle();
		return activity;
	}

	private void click(View view) {
		view.performClick();
		host.settle();
	}

	private String barTitle() {
		return ((TextView) activity.findViewById(R.id.playbackTitle)).getText().toString();
	}

	/**
	 * Returns the resource id the play button's drawable was made from, so the pause and play
	 * icons can be compared.
	 */
	private int barIcon() {
		return shadowOf(((ImageView) activity.findViewById(R.id.playbackButton)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void songListPlaysTappedSongAndStopsThePlayingOne() {
		start();
		click(activity.findViewById(R.id.playbackTitle));
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.no_preset_tip);
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("Alpha", ((AudioItem) adapter.getItem(0)).getTitle());
		assertEquals("Beta", ((AudioItem) adapter.getItem(1)).getTitle());

		click(adapter.getView(0, null, list));
		MusicService service = host.service(MusicService.class);
		assertTrue(service.isPlaying());
		assertEquals("Alpha", barTitle());
		assertEquals(R.drawable.ic_media_pause, barIcon());

		// Tapping the song that is playing stops it. The bar goes back to "Select a song" and the
		// play icon.
		click(adapter.getView(0, null, list));
		assertFalse(service.isPlaying());
		assertEquals("Select a song", barTitle());
		assertEquals(R.drawable.ic_media_play, barIcon());
	}

	@Test
	public void playButtonStartsFirstSongPausesResumesAndModeButtonSkips() {
		start();
		MusicService service = host.service(MusicService.class);
		View play = activity.findViewById(R.id.playbackButton);
		// With nothing queued, the play button starts the first song in title order, Alpha. Later
		// taps pause and resume it.
		click(play);
		assertTrue(service.isPlaying());
		assertEquals("Alpha", barTitle());
		click(play);
		assertFalse(service.isPlaying());
		assertEquals(R.drawable.ic_media_play, barIcon());
		click(play);
		assertTrue(service.isPlaying());
		assertEquals("Alpha", barTitle());

		click(activity.findViewById(R.id.edit_button));
		Dialog editor = ShadowDialog.getLatestDialog();
		// The editor's mode button skips to Beta, which updates both the bar and the editor's song
		// title.
		click(editor.findViewById(R.id.mode_btn));
		assertTrue(service.isPlaying());
		assertEquals("Beta", barTitle());
		assertEquals("Beta", ((TextView) editor.findViewById(R.id.song_title)).getText().toString());
	}

	@Test
	public void playBarPollingEndsWhenMusicPausesInTheBackground() throws Exception {
		start();
		click(activity.findViewById(R.id.playbackButton));
		assertTrue(host.service(MusicService.class).isPlaying());
		// The activity is paused and stopped before the pause broadcast, so the pause happens
		// while it is in the background.
		controller.pause().stop();
		host.app.sendBroadcast(new Intent("com.rallario.equalizerpro.musicservicecommand").putExtra("command", "pause"));
		host.settle();
		// After two seconds on the main looper, no message of kind 0 is left on the
		// playbackControl Handler, so polling has stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Field poller = EqualizerActivity.class.getDeclaredField("playbackControl");
		poller.setAccessible(true);
		assertFalse(((Handler) poller.get(activity)).hasMessages(0));
	}
}
