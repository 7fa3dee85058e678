/*
 * Tests the preset home-screen widget under Robolectric. A widget is created through the shadow
 * AppWidgetManager, and its configuration activity lists the stored presets. Picking a preset
 * saves its id and title for that widget id, and the widget draws that title with the genre icon.
 * Tapping the icon applies the preset's five band levels in the equalizer service and swaps in the
 * active icon; a second tap stops it. Each test builds its own AndroidHost, and host.settle() has
 * to follow each action so that queued start intents and looper work run before the assertions.
 */
package com.rallario.equalizerpro.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallario.equalizerpro.EqualizerApplication;
import com.rallario.equalizerpro.R;
import com.rallario.equalizerpro.audio.AudioManagerStub;
import com.rallario.equalizerpro.audio.IAudioManager;
import com.rallario.equalizerpro.db.Preset;
import com.rallario.equalizerpro.db.PresetRepository;
import com.rallario.equalizerpro.presetlist.GenreUtils;
import com.rallario.equalizerpro.service.EqualizerService;

import host.AndroidHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class PresetWidgetTest {
	/**
	 * Returns the shadow of the app's AppWidgetManager, which creates widget ids and holds an
	 * inflated view for what each widget was last given.
	 */
	private ShadowAppWidgetManager widgets(AndroidHost host) {
		return shadowOf(AppWidgetManager.getInstance(host.app));
	}

	/**
	 * The configure action and the extras go into one intent; setup() takes the activity through
	 * its lifecycle, so its list is filled before the test reads it.
	 */
	private PresetConfigActivity configure(AndroidHost host, Intent extras) {
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(host.app,
				PresetConfigActivity.class);
		return Robolectric.buildActivity(PresetConfigActivity.class, intent.putExtras(extras)).setup().get();
	}

	private ImageView icon(AndroidHost host, int widgetId) {
		return widgets(host).getViewFor(widgetId).findViewById(R.id.imageView);
	}

	/**
	 * Resolves which drawable resource the icon was built from, so it can be compared with the ids
	 * GenreUtils.getGenreIcon returns for the inactive (false) and active (true) variants.
	 */
	private int iconRes(AndroidHost host, int widgetId) {
		return shadowOf(icon(host, widgetId).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void placePickTapAppliesThenStops() throws Exception {
		AndroidHost host = new AndroidHost();
		int widgetId = widgets(host).createWidget(PresetWidgetProvider.class, R.layout.preset_widget);
		PresetConfigActivity activity = configure(host,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
		ListView list = activity.findViewById(R.id.listView);
		List<Preset> stored = EqualizerApplication.from(host.app).getRepository().getPresets();
		// The adapter must hold one row per stored preset, in stored order, and each row is a
		// TextView showing the title.
		assertEquals(stored.size(), list.getAdapter().getCount());
		for (int i = 0; i < stored.size(); i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			assertEquals(stored.get(i).getTitle(), row.getText().toString());
		}

		int position = stored.size() - 2; // "Dance", id 2
		Preset picked = stored.get(position);
		list.performItemClick(null, position, 0);
		// The pick must end the activity with RESULT_OK and an intent carrying the same widget id.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertTrue(activity.isFinishing());
		// The choice is stored per widget id and read back through the static loaders, and the
		// widget's title and inactive icon are updated straight away.
		assertEquals(picked.getTitle(), PresetConfigActivity.loadTitle(host.app, widgetId));
		assertEquals(picked.getId(), PresetConfigActivity.loadId(host.app, widgetId));
		TextView title = widgets(host).getViewFor(widgetId).findViewById(R.id.textView);
		assertEquals(picked.getTitle(), title.getText().toString());
		assertEquals(GenreUtils.getGenreIcon(picked.getId(), false), iconRes(host, widgetId));

		// Settling after the tap runs the resulting intents and looper work. Afterwards the
		// service's binder must report the five levels in band order 60, 230, 910, 3k, 14k, and
		// the icon must switch to its active variant.
		icon(host, widgetId).performClick();
		host.settle();
		IAudioManager eq = AudioManagerStub.asInterface(host.service(EqualizerService.class).onBind(null));
		int[] levels = { picked.getF60(), picked.getF230(), picked.getF910(), picked.getF3k(), picked.getF14k() };
		for (int band = 0; band < 5; band++) {
			assertEquals(levels[band], eq.getCurrentBandLevel(band));
		}
		assertEquals(GenreUtils.getGenreIcon(picked.getId(), true), iconRes(host, widgetId));

		icon(host, widgetId).performClick();
		host.settle();
		assertEquals(0, eq.getCurrentBandLevel(0)); // effects released: the preset no longer applies
		assertEquals(GenreUtils.getGenreIcon(picked.getId(), false), iconRes(host, widgetId));
	}

	@Test
	public void configFallbacksBackOutAndMissingId() {
		AndroidHost host = new AndroidHost();
		int widgetId = widgets(host).createWidget(PresetWidgetProvider.class, R.layout.preset_widget);
		PresetConfigActivity activity = configure(host,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
		// Backing out cancels the configuration, but the widget still reads the defaults: title
		// "Preset" and id -1.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals("Preset", PresetConfigActivity.loadTitle(host.app, widgetId));
		assertEquals(-1L, PresetConfigActivity.loadId(host.app, widgetId));
		TextView title = widgets(host).getViewFor(widgetId).findViewById(R.id.textView);
		assertEquals("Preset", title.getText().toString());

		// Without a widget id in the extras, the activity is already finishing once setup has run.
		assertTrue(configure(host, new Intent()).isFinishing());
	}

	@Test
	public void receiveStartIdWinsElseTempPresetStopResets() {
		AndroidHost host = new AndroidHost();
		PresetRepository repo = EqualizerApplication.from(host.app).getRepository();
		int dance = widgets(host).createWidget(PresetWidgetProvider.class, R.layout.preset_widget);
		int pop = widgets(host).createWidget(PresetWidgetProvider.class, R.layout.preset_widget);
		// Preset ids are bound to the two widgets directly, without running the activity: 2 for
		// one widget and 9 for the other.
		PresetConfigActivity.saveId(host.app, dance, 2);
		PresetConfigActivity.saveId(host.app, pop, 9);

		// A start broadcast without an id marks the widget whose saved id matches the temp preset
		// (9) as active and leaves the other one inactive.
		repo.setTempPreset(repo.getPresetById(9));
		host.app.sendBroadcast(new Intent(PresetWidgetProvider.ACTION_PRESET_START));
		host.settle();
		assertEquals(GenreUtils.getGenreIcon(9, true), iconRes(host, pop));
		assertEquals(GenreUtils.getGenreIcon(2, false), iconRes(host, dance));

		// A start intent with id 2 switches the active icon to that widget, turns off the one for
		// 9, and makes preset 2 the temp preset.
		PresetWidgetProvider.sendStartIntent(host.app, 2);
		host.settle();
		assertEquals(GenreUtils.getGenreIcon(2, true), iconRes(host, dance));
		assertEquals(GenreUtils.getGenreIcon(9, false), iconRes(host, pop));
		assertEquals(2L, repo.getTempPreset().getActualId());

		// Stop turns every widget back to the inactive icon, and the temp preset's actual id
		// becomes -1000.
		PresetWidgetProvider.sendStopIntent(host.app);
		host.settle();
		assertEquals(GenreUtils.getGenreIcon(2, false), iconRes(host, dance));
		assertEquals(-1000L, repo.getTempPreset().getActualId());
	}
}
