/*
 * Robolectric tests of the main equalizer screen, each starting from a fresh AndroidHost. They
 * cover the preset grid filling once the equalizer service is bound, the notice that lists other
 * audio effect panels, and the menu toggle that turns presets off and back on. They also draw the
 * guide overlay. Views that live in popup windows rather than in the activity are found through
 * Windows.find.
 */
package com.rallario.equalizerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.rallario.equalizerpro.audio.IAudioManager;
import com.rallario.equalizerpro.custom.GuideView;
import com.rallario.equalizerpro.db.PresetRepository;
import com.rallario.equalizerpro.editor.NoticeDialog;
import com.rallario.equalizerpro.util.AppPreferences;

import host.AndroidHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Test
	public void startFillsGridOnceServiceConnects() {
		AndroidHost host = new AndroidHost();
		// setup() runs the activity through create, start and resume. host.settle() is then called
		// before the service and grid are checked.
		EqualizerActivity activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
		host.settle();
		assertNotNull(activity.getEqualizerService());
		GridView grid = activity.findViewById(R.id.preset_list);
		// Twelve cells: the seeded presets plus a final "Add preset" cell, read below at index 11.
		assertEquals(12, grid.getAdapter().getCount());
		TextView last = grid.getAdapter().getView(11, null, grid).findViewById(R.id.pTitle);
		assertEquals("Add preset", last.getText().toString());
	}

	@Test
	public void noticeListsOtherEffectPanelsUntilSilenced() {
		AndroidHost host = new AndroidHost();
		ResolveInfo panel = new ResolveInfo();
		panel.activityInfo = new ActivityInfo();
		panel.activityInfo.packageName = "other.effects";
		panel.nonLocalizedLabel = "Other effects";
		// Registering one activity for the audio effect control panel intent gives the notice an
		// entry to list, which it writes as "\n -" followed by the label.
		shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(
				new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL"), panel);
		Robolectric.buildActivity(EqualizerActivity.class).setup();
		NoticeDialog notice = (NoticeDialog) ShadowDialog.getLatestDialog();
		assertTrue(((TextView) notice.findViewById(R.id.message_text)).getText().toString().endsWith("\n -Other effects"));
		((CheckBox) notice.findViewById(R.id.show_again_checkbox)).setChecked(true);
		notice.findViewById(R.id.ok_button).performClick();
		ShadowDialog.reset();
		Robolectric.buildActivity(EqualizerActivity.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void menuToggleStopsAndRestartsPresets() throws Exception {
		AndroidHost host = new AndroidHost();
		EqualizerActivity activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
		host.settle();
		IAudioManager eq = activity.getEqualizerService();
		PresetRepository repository = EqualizerApplication.from(activity).getRepository();
		// Preset 9 is made current first, so the toggle has an applied preset to stop.
		repository.setTempPreset(repository.getPresetById(9));
		host.settle();
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		// The toggle sits in the menu's popup window, which is outside the activity's view tree,
		// so it is looked up across every window.
		Windows.find(R.id.toggle_btn).performClick();
		host.settle();
		assertFalse(AppPreferences.isWarningEnabled(activity));
		// Turning presets off clears the warning preference and resets the temp preset to the
		// custom id -1000.
		assertEquals(-1000, repository.getTempPreset().getActualId());

		activity.findViewById(R.id.more_button).performClick();
		assertEquals("Presets off", ((TextView) Windows.find(R.id.toggle_status)).getText().toString());
		Windows.find(R.id.toggle_btn).performClick();
		host.settle();
		// Turning presets back on has the service report 1200 for band 0 again.
		assertEquals(1200, eq.getCurrentBandLevel(0));

		activity.findViewById(R.id.more_button).performClick();
		Windows.find(R.id.settings_btn).performClick();
		// The settings button starts SettingsActivity, and the intent is read from the shadow
		// application.
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void guideOverlayDrawsCircleAtItsCentre() {
		GuideView guide = new GuideView(RuntimeEnvironment.getApplication(), null);
		// With a 300 by 200 layout, the centre is (150, 100), which is where the first drawn
		// circle must land.
		guide.layout(0, 0, 300, 200);
		Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
		guide.draw(canvas);
		assertEquals(150f, shadowOf(canvas).getDrawnCircle(0).centerX, 0f);
		assertEquals(100f, shadowOf(canvas).getDrawnCircle(0).centerY, 0f);
	}
}
