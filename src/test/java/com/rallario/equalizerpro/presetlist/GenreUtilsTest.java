/*
 * Robolectric tests of GenreUtils. findGenreId looks up a song's genre in the host library and
 * maps it to a preset id, or -1. getGenreIcon maps a preset id to a plain or selected icon.
 */
package com.rallario.equalizerpro.presetlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import com.rallario.equalizerpro.EqualizerActivity;
import com.rallario.equalizerpro.R;

import host.AndroidHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenreUtilsTest {
	@Test
	public void genreOfSongMapsToPresetId() {
		AndroidHost host = new AndroidHost();
		// The genres cover an exact name, the same kind of name in upper case, an unknown name and
		// none at all.
		long rock = host.addSong("A", "x", "y", "Rock", 1000);
		long calypso = host.addSong("B", "x", "y", "CALYPSO", 1000);
		long unknown = host.addSong("C", "x", "y", "Chiptune", 1000);
		long none = host.addSong("D", "x", "y", null, 1000);
		// The activity is only built, not set up, because findGenreId just needs it as a context
		// for its queries.
		EqualizerActivity activity = Robolectric.buildActivity(EqualizerActivity.class).get();
		assertEquals(2, GenreUtils.findGenreId(activity, rock));
		// "CALYPSO" still maps to 1, so the genre match ignores case.
		assertEquals(1, GenreUtils.findGenreId(activity, calypso));
		// An unknown genre and a missing genre both give -1.
		assertEquals(-1, GenreUtils.findGenreId(activity, unknown));
		assertEquals(-1, GenreUtils.findGenreId(activity, none));
		// The activity requeries its managed cursors when it restarts, so none may be closed.
		for (Cursor managed : shadowOf(activity).getManagedCursors()) {
			assertFalse(managed.isClosed());
		}
	}

	@Test
	public void iconsForPresetIds() {
		assertEquals(R.drawable.rock_selected, GenreUtils.getGenreIcon(2, true));
		assertEquals(R.drawable.acoustic, GenreUtils.getGenreIcon(11, false));
		assertEquals(R.drawable.blues, GenreUtils.getGenreIcon(12, false));
		// -1000, the custom id, gets the blues icon, the same as id 12.
		assertEquals(R.drawable.blues_selected, GenreUtils.getGenreIcon(-1000, true));
	}
}
