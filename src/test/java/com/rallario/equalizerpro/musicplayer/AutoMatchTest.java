/*
 * Robolectric test of auto-match, where the genre of the song being played picks the preset in the
 * open PresetEditDialog. Songs are added to the host library, the song list is opened from the
 * editor, and play() taps rows by title. The editor's preset name and the repository's temp preset
 * are checked after each song.
 */
package com.rallario.equalizerpro.musicplayer;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rallario.equalizerpro.EqualizerActivity;
import com.rallario.equalizerpro.EqualizerApplication;
import com.rallario.equalizerpro.R;
import com.rallario.musicplayer.model.AudioItem;

import host.AndroidHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AutoMatchTest {
	private AndroidHost host;
	private ListView list;

	/**
	 * The helper clicks every row whose title matches, then calls settle() so that playback and
	 * the preset change have run before the asserts.
	 */
	private void play(String title) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (((AudioItem) adapter.getItem(i)).getTitle().equals(title)) {
				adapter.getView(i, null, list).performClick();
			}
		}
		host.settle();
	}

	@Test
	public void genreOfPlayingSongPicksEditorPresetWhileAutoMatchIsOn() {
		host = new AndroidHost();
		// Rock maps to a preset, "Zydeco Noise" maps to none, and Jazz is used after auto-match is
		// switched off.
		host.addSong("Stone", "A", "X", "Rock", 600000);
		host.addSong("Odd", "B", "Y", "Zydeco Noise", 600000);
		host.addSong("Blue", "C", "Z", "Jazz", 600000);
		EqualizerActivity activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
		host.settle();
		activity.findViewById(R.id.edit_button).performClick();
		Dialog editor = ShadowDialog.getLatestDialog();
		TextView name = editor.findViewById(R.id.preset_name);
		editor.findViewById(R.id.song_title).performClick();
		host.settle();
		list = ShadowDialog.getLatestDialog().findViewById(R.id.no_preset_tip);
		// Preset 2 is the one Rock maps to.
		String rockPreset = EqualizerApplication.from(activity).getRepository().getPresetById(2).getTitle();

		play("Stone");
		assertEquals(rockPreset, name.getText().toString());
		assertEquals(2, EqualizerApplication.from(activity).getRepository().getTempPreset().getActualId());
		// A genre with no matching preset leaves the Rock preset in place.
		play("Odd");
		assertEquals(rockPreset, name.getText().toString());

		// After the auto-match button is clicked, playing Blue, a Jazz song, no longer changes the
		// preset.
		activity.findViewById(R.id.automatchButton).performClick();
		play("Blue");
		assertEquals(rockPreset, name.getText().toString());
	}
}
