/*
 * Robolectric tests of editing presets from the main screen: tapping grid cells, dragging band and
 * effect sliders in PresetEditDialog, saving and naming user presets, and deleting them by long
 * press. Each test starts a fresh host and activity in start(). It then checks three things side
 * by side: the levels the bound equalizer service reports, what the PresetRepository holds, and
 * what the dialogs show. The cell and levels helpers make a grid cell's view by its title and read
 * back the five band levels.
 */
package com.rallario.equalizerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallario.equalizerpro.audio.IAudioManager;
import com.rallario.equalizerpro.db.Preset;
import com.rallario.equalizerpro.db.PresetRepository;
import com.rallario.equalizerpro.editor.ClosableDialog;
import com.rallario.equalizerpro.editor.PresetEditDialog;
import com.rallario.equalizerpro.presetlist.GenreUtils;
import com.rallario.equalizerpro.service.EqualizerService;
import com.yx.circleseekbar.CircleSeekBar;

import host.AndroidHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PresetEditTest {
	/**
	 * These fields are set again in start() before every test, so no test sees another's activity
	 * or repository.
	 */
	AndroidHost host;
	EqualizerActivity activity;
	GridView grid;
	PresetRepository repository;
	IAudioManager eq;

	@Before
	public void start() {
		host = new AndroidHost();
		activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
		host.settle();
		grid = activity.findViewById(R.id.preset_list);
		repository = EqualizerApplication.from(activity).getRepository();
		eq = activity.getEqualizerService();
	}

	/**
	 * The helper asks the adapter for a new view at each position, with no recycled view, and
	 * returns the first one whose title matches. Clicking it runs the listeners the adapter binds.
	 * If no title matches, it throws an AssertionError that carries the title.
	 */
	View cell(String title) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View v = grid.getAdapter().getView(i, null, grid);
			if (title.equals(((TextView) v.findViewById(R.id.pTitle)).getText().toString())) {
				return v;
			}
		}
		throw new AssertionError(title);
	}

	/**
	 * Reads bands 0 to 4 from the service. Five is the band count the service reports.
	 */
	int[] levels() throws Exception {
		int[] l = new int[5];
		for (int b = 0; b < 5; b++) {
			l[b] = eq.getCurrentBandLevel(b);
		}
		return l;
	}

	@Test
	public void tapAppliesPresetToServiceAndMarksIt() throws Exception {
		cell("Full bass").performClick();
		host.settle();
		// Full bass sets bands 0 to 4 to these millibel levels in the service.
		assertEquals("[1200, 400, -600, 200, 1400]", java.util.Arrays.toString(levels()));
		// The temp preset records the tapped preset's id, 4, as its actual id.
		assertEquals(4, repository.getTempPreset().getActualId());
		// The cell's icon is the selected variant of the genre icon for id 4.
		assertEquals(GenreUtils.getGenreIcon(4, true), shadowOf(cell("Full bass").findViewById(R.id.pIcon).getBackground())
				.getCreatedFromResId());
	}

	@Test
	public void dragBandMakesCustomAndConfirmedCloseKeepsIt() throws Exception {
		cell("Classic").performClick();
		activity.findViewById(R.id.edit_button).performClick();
		PresetEditDialog editor = (PresetEditDialog) ShadowDialog.getLatestDialog();
		host.settle();
		ViewGroup bands = editor.findViewById(R.id.band_container);
		// Child 3 of the container drives band 2, as the asserts below show, so child indexes run
		// one ahead of band indexes.
		SeekBar band = bands.getChildAt(3).findViewById(R.id.band_bar);
		long t = SystemClock.uptimeMillis();
		// A press and move at x = 0 pulls the bar to its minimum. The tooltip shows the level in
		// decibels: -1500 millibels / 100 = "-15".
		band.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 5, 0));
		band.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 5, 0));
		assertEquals("-15", ((TextView) Windows.find(R.id.tooltip_text)).getText().toString());
		// The level reaches the service on release, and the edited preset becomes "Custom" with
		// the default indicator shown.
		band.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 5, 0));
		assertEquals(-1500, eq.getCurrentBandLevel(2));
		assertEquals("Custom", ((TextView) editor.findViewById(R.id.preset_name)).getText().toString());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.default_indicator).getVisibility());
		// Reset puts back Classic's own level for band 2, -400, and hides the indicator again.
		editor.findViewById(R.id.reset_btn).performClick();
		assertEquals(-400, eq.getCurrentBandLevel(2));
		assertEquals(View.GONE, editor.findViewById(R.id.default_indicator).getVisibility());
		// A press and release at x = 0 without a move sets band 2 to -1500 again, which the saved
		// preset keeps below.
		band.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 5, 0));
		band.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 5, 0));
		SeekBar bass = editor.findViewById(R.id.bass);
		SeekBar vr = editor.findViewById(R.id.vr);
		// Bass is touched at half its width and virtualizer at its full width. The service
		// strengths follow the bar progress, and full width gives 1000.
		bass.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bass.getWidth() / 2, 5, 0));
		vr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vr.getWidth(), 5, 0));
		assertEquals(bass.getProgress(), eq.getBassBoostStrength());
		assertEquals(1000, eq.getVirtualizerStrength());

		// Back alone does not close the editor. It opens a confirmation, and only its OK button
		// closes the editor.
		editor.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(editor.isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.message2Ok).performClick();
		host.settle();
		assertFalse(editor.isShowing());
		// The temp preset keeps the edits: band 2 (F910) at -1500, band 0 (F60) still at Classic's
		// 800, the effect strengths, and the custom id -1000.
		assertEquals(-1500, repository.getTempPreset().getF910());
		assertEquals(800, repository.getTempPreset().getF60());
		assertEquals(-1000, repository.getTempPreset().getActualId());
		assertEquals(bass.getProgress(), repository.getTempPreset().getBass());
		assertEquals(1000, repository.getTempPreset().getVr());
	}

	@Test
	public void saveAddsUserPresetAndEmptyNameIsRefused() {
		cell("Pop").performClick();
		activity.findViewById(R.id.edit_button).performClick();
		Dialog editor = ShadowDialog.getLatestDialog();
		// Save opens a second dialog that asks for a name.
		editor.findViewById(R.id.save_btn).performClick();
		Dialog name = ShadowDialog.getLatestDialog();
		// An empty name is refused with a toast, and the name dialog stays open.
		name.findViewById(R.id.presetNameOk).performClick();
		assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
		assertTrue(name.isShowing());
		((EditText) name.findViewById(R.id.presetNameText)).setText("Mine");
		name.findViewById(R.id.presetNameOk).performClick();
		host.settle();
		assertFalse(editor.isShowing());
		// 13 cells: the 12 from before plus the new user preset.
		assertEquals(13, grid.getAdapter().getCount());
		// The new preset comes first in the repository list, with band 0 copied from Pop's 1200.
		Preset mine = repository.getPresets().get(0);
		assertEquals("Mine", mine.getTitle());
		assertEquals(1200, mine.getF60());
		assertEquals(mine.getId(), repository.getTempPreset().getActualId());
		// A second repository built on the same context finds the preset at the head of the list,
		// so the save was stored and not only held in memory.
		assertEquals(mine.getId(), new PresetRepository(activity).getPresets().get(0).getId());
		// cell throws unless the grid now has a cell titled "Mine".
		cell("Mine");
		assertTrue(ShadowDialog.getLatestDialog() instanceof ClosableDialog);
	}

	@Test
	public void longPressDeletesUserPresetOnly() {
		// The preset adapter also serves as the long-click listener.
		View.OnLongClickListener presets = activity.presetAdapter;
		// A seeded preset is not handled on long press, so false comes back and no delete is
		// offered.
		assertFalse(presets.onLongClick(cell("Pop")));
		// A user preset is added and then applied, so deleting it also covers removing the current
		// preset.
		repository.addPreset(new Preset("Mine", 1, 2, 3, 4, 5, 0, 0, false), null);
		host.settle();
		cell("Mine").performClick();
		assertTrue(presets.onLongClick(cell("Mine")));
		// Confirming the delete takes the grid back to 12 cells and the stored list back to the 11
		// seeded presets.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
		host.settle();
		assertEquals(12, grid.getAdapter().getCount());
		assertEquals(11, new PresetRepository(activity).getPresets().size());
		// Deleting the applied preset resets the temp preset to the custom id and stops the
		// equalizer service's foreground state.
		assertEquals(-1000, repository.getTempPreset().getActualId());
		assertTrue(shadowOf(host.service(EqualizerService.class)).isForegroundStopped());
		// Applying any preset starts the foreground state again.
		cell("Pop").performClick();
		host.settle();
		assertFalse(shadowOf(host.service(EqualizerService.class)).isForegroundStopped());
	}

	@Test
	public void effectSliderTracksTouchIgnoresDisabledAndTakesNewDrawable() throws Exception {
		activity.findViewById(R.id.edit_button).performClick();
		PresetEditDialog editor = (PresetEditDialog) ShadowDialog.getLatestDialog();
		host.settle();
		CircleSeekBar bass = editor.findViewById(R.id.bass);
		final StringBuilder calls = new StringBuilder();
		// The listener records callbacks in order, so the string shows both which calls came and
		// their sequence.
		bass.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar s, int p, boolean fromUser) { calls.append(" changed " + fromUser); }
			public void onStartTrackingTouch(SeekBar s) { calls.append(" start"); }
			public void onStopTrackingTouch(SeekBar s) { calls.append(" stop"); }
		});
		long t = SystemClock.uptimeMillis();
		int x = bass.getWidth() / 2;
		bass.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
		bass.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
		// One press and release gives start, a user change, then stop.
		assertEquals(" start changed true stop", calls.toString());
		int progress = bass.getProgress();
		// While disabled, a full press, drag and release changes neither the progress nor the
		// recorded calls.
		bass.setEnabled(false);
		bass.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bass.getWidth(), 5, 0));
		bass.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 5, 0));
		bass.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 5, 0));
		assertEquals(progress, bass.getProgress());
		assertEquals(" start changed true stop", calls.toString());
		// The layout gives no second progress drawable, so its disabled id was unset.
		bass.setSecondProgressDrawable(R.drawable.effect_bar_progress);
		// Laying out again after the drawable is swapped must finish, which isLaidOut confirms.
		bass.requestLayout();
		host.settle();
		assertTrue(bass.isLaidOut());
	}
}
