/*
 * Tests the music player's AudioItem model. AudioItemStore must load one MediaStore row, together
 * with its album-art entry, into the item's fields. Durations and sizes must become the expected
 * labels, and the comparator from ComparatorProvider must order items by title, then artist or
 * album. The store loads asynchronously, so the test posts a callback and settles the host before
 * reading the items.
 */
package com.rallario.musicplayer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import host.AndroidHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioItemTest {
	/**
	 * Builds an item with only the three sort fields set, which is all the comparator cases need.
	 */
	private static AudioItem item(String title, String artist, String album) {
		AudioItem item = new AudioItem();
		item.setTitle(title);
		item.setArtist(artist);
		item.setAlbum(album);
		return item;
	}

	/**
	 * Lets each duration and size case fit on one assertion line.
	 */
	private static String duration(float ms) {
		AudioItem item = new AudioItem();
		item.setDuration(ms);
		return item.getDurationStr();
	}

	private static String size(float bytes) {
		AudioItem item = new AudioItem();
		item.setSize(bytes);
		return item.getSizeStr();
	}

	@Test
	public void storeLoadsMediaRowIntoItemFields() throws Exception {
		AndroidHost host = new AndroidHost();
		ContentValues row = new ContentValues();
		row.put(MediaStore.Audio.Media.TITLE, "Tune");
		row.put(MediaStore.Audio.Media.ARTIST, "Artist");
		row.put(MediaStore.Audio.Media.ALBUM, "Album");
		row.put(MediaStore.Audio.Media.ALBUM_ID, 42);
		row.put(MediaStore.Audio.Media.YEAR, 1999);
		// 3670016 bytes is exactly 3.5 × 1048576.
		row.put(MediaStore.Audio.Media.SIZE, 3670016);
		row.put(MediaStore.Audio.Media.DURATION, 125000);
		row.put(MediaStore.Audio.Media.DISPLAY_NAME, "tune.mp3");
		long id = ContentUris.parseId(
				host.app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row));
		// The cover is a real PNG file, and its path goes into the albumart table under album_id
		// 42, the same id as the song's ALBUM_ID, so the store can link the two.
		File art = new File(host.app.getCacheDir(), "art.png");
		try (FileOutputStream out = new FileOutputStream(art)) {
			Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ContentValues cover = new ContentValues();
		cover.put("album_id", 42);
		cover.put("_data", art.getPath());
		host.app.getContentResolver().insert(Uri.parse("content://media/external/audio/albumart"), cover);
		// AndroidHost has cleared this singleton's instance field, so a new store reads this
		// host's media rows.
		AudioItemStore store = AudioItemStore.getInstance(host.app);
		boolean[] done = new boolean[1];
		// The one-element array lets the lambda record that the callback ran once the host
		// settled.
		store.postCallback(() -> done[0] = true);
		host.settle();

		assertTrue(done[0]);
		assertEquals(1, store.getItems().size());
		AudioItem item = (AudioItem) store.getItems().get(0);
		assertEquals(id, item.getId());
		assertEquals("Tune", item.getTitle());
		assertEquals("Artist", item.getArtist());
		assertEquals("Album", item.getAlbum());
		assertEquals(42, item.getAlbumId());
		assertEquals(1999, item.getYear());
		assertEquals(125000f, item.getDuration(), 0f);
		assertEquals(3670016f, item.getSize(), 0f);
		// The data path is assigned by the media store, so only its extension is checked; the file
		// format is that extension without the dot.
		assertTrue(item.getData().endsWith(".mp3"));
		assertEquals("mp3", item.getFileFormat());
		assertNotNull(item.getCover());
	}

	@Test
	public void durationAndSizeLabels() {
		// 3725000 ms is 3725 s, or 1 h 2 min 5 s, which gives "01:02:05". Under an hour only mm:ss
		// is shown, so 65000 ms gives "01:05", and 9999 ms truncates to 9 s.
		assertEquals("01:02:05", duration(3725000));
		assertEquals("10:00:00", duration(36000000));
		assertEquals("01:05", duration(65000));
		assertEquals("10:00", duration(600000));
		assertEquals("00:09", duration(9999));
		assertEquals("00:00", duration(0));

		// 3670016 / 1048576 = 3.5 gives "3.50MB", but exactly 1048576 bytes still shows as
		// "1024.00KB". 512 bytes gives "0.50KB", and a negative size gives "unknown".
		assertEquals("3.50MB", size(3670016));
		assertEquals("1024.00KB", size(1048576));
		assertEquals("0.50KB", size(512));
		assertEquals("unknown", size(-1));
	}

	@Test
	public void comparatorOrdersByTitleThenArtistWhenBothSetElseAlbum() {
		Comparator order = ComparatorProvider.getComparator();
		// "alpha" sorts before "Beta", which a case-sensitive String compare would reverse,
		// because 'B' is below 'a'.
		assertTrue(order.compare(item("alpha", "Z", "Z"), item("Beta", "A", "A")) < 0);
		// With equal titles and both artists set, the artist decides and the album is ignored, so
		// the next pair compares equal even though their albums differ.
		assertTrue(order.compare(item("Song", "A", "Z"), item("Song", "B", "A")) < 0);
		assertEquals(0, order.compare(item("Song", "A", "Z"), item("Song", "A", "A")));
		// When either artist is null, the album decides, in both argument orders.
		assertTrue(order.compare(item("Song", null, "A"), item("Song", "A", "B")) < 0);
		assertTrue(order.compare(item("Song", "B", "B"), item("Song", null, "A")) > 0);
	}
}
