/*
 * Robolectric tests of EqualizerService. They cover its ongoing notification, applying the stored
 * temp preset at boot, the IAudioManager binder's answers, and start and stop commands sent as
 * intents. Custom shadows for BassBoost and Virtualizer record every instance made, so liveEffects
 * can count those not yet released. start() creates the service and binds eq to it before each
 * test.
 */
package com.rallario.equalizerpro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Notification;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Virtualizer;

import com.rallario.equalizerpro.EqualizerActivity;
import com.rallario.equalizerpro.EqualizerApplication;
import com.rallario.equalizerpro.R;
import com.rallario.equalizerpro.audio.AudioManagerStub;
import com.rallario.equalizerpro.audio.IAudioManager;
import com.rallario.equalizerpro.db.PresetRepository;
import com.rallario.equalizerpro.util.AppPreferences;
import com.rallario.equalizerpro.widget.PresetWidgetProvider;
import com.rallario.initializehelper.preference.PreferenceHelper;

import host.AndroidHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioEffect;

/**
 * Both shadows are set on the class, so every test builds its effects through them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { EqualizerServiceTest.MadeBassBoost.class, EqualizerServiceTest.MadeVirtualizer.class })
public class EqualizerServiceTest {
	// Static, so it keeps growing across all tests run in the class. Counts are therefore compared
	// before and after a step, never against a fixed number.
	static final List<AudioEffect> MADE = new ArrayList<>();

	/** Keeps each bass boost and virtualizer made, to count those not released. */
	@Implements(BassBoost.class)
	public static class MadeBassBoost extends ShadowAudioEffect {
		@RealObject AudioEffect made;

		@Implementation
		protected void __constructor__(int priority, int session) {
			// The real BassBoost constructor runs first, then the instance is recorded.
			Shadow.invokeConstructor(BassBoost.class, made, from(int.class, priority), from(int.class, session));
			MADE.add(made);
		}
	}

	@Implements(Virtualizer.class)
	public static class MadeVirtualizer extends ShadowAudioEffect {
		@RealObject AudioEffect made;

		@Implementation
		protected void __constructor__(int priority, int session) {
			// The real Virtualizer constructor runs first, then the instance is recorded.
			Shadow.invokeConstructor(Virtualizer.class, made, from(int.class, priority), from(int.class, session));
			MADE.add(made);
		}
	}

	// A released AudioEffect throws IllegalStateException from getId, so only effects still live
	// are counted.
	static int liveEffects() {
		int live = 0;
		for (AudioEffect effect : MADE) {
			try {
				effect.getId();
				live++;
			} catch (IllegalStateException released) {
			}
		}
		return live;
	}

	// The prefix for the service's extras: START, ID and START_ACTIVITY are added to it.
	static final String EXTRA = "com.rallario.equalizerpro.service.action.EXTRA_PRESET_";
	AndroidHost host;
	EqualizerService service;
	IAudioManager eq;

	@Before
	public void start() {
		host = new AndroidHost();
		service = host.service(EqualizerService.class);
		eq = AudioManagerStub.asInterface(service.onBind(null));
	}

	// Builds a start or stop command for preset id. START_ACTIVITY is false so that only the
	// service responds.
	Intent command(boolean start, long id) {
		return new Intent(host.app, EqualizerService.class).putExtra(EXTRA + "START", start)
				.putExtra(EXTRA + "ID", id).putExtra(EXTRA + "START_ACTIVITY", false);
	}

	@Test
	public void ongoingNotificationWhileSettingOnOpensMainScreen() {
		EqualizerService.start(host.app);
		host.settle();
		Notification shown = shadowOf(service).getLastForegroundNotification();
		// Starting the service posts an ongoing "Equalizer is on" notification, and tapping it
		// opens the main screen.
		assertEquals("Equalizer is on", shadowOf(shown).getContentText());
		assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(EqualizerActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		// With the sound enhancer setting off, starting the service again stops its foreground
		// state.
		PreferenceHelper.getInstance(host.app).putBoolean(R.string.settings_key2_sound_enhancer, false);
		host.app.startService(new Intent(host.app, EqualizerService.class));
		host.settle();
		assertTrue(shadowOf(service).isForegroundStopped());
	}

	@Test
	public void bootAppliesStoredTempPresetOnlyWithAutoStart() throws Exception {
		PresetRepository repository = EqualizerApplication.from(host.app).getRepository();
		// Preset 4 is stored as the temp preset. Its band levels are 1200 at band 0 and 1400 at
		// band 4.
		repository.setTempPreset(repository.getPresetById(4));
		host.settle();
		host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		host.settle();
		// Without auto-start, boot leaves band 0 at 0.
		assertEquals(0, eq.getCurrentBandLevel(0));

		// With the advanced equalizer setting on, boot applies the stored preset.
		PreferenceHelper.getInstance(host.app).putBoolean(R.string.settings_key2_advanced_equalizer, true);
		host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		host.settle();
		assertEquals(1200, eq.getCurrentBandLevel(0));
		assertEquals(1400, eq.getCurrentBandLevel(4));
	}

	@Test
	public void binderAnswersFromTheServiceEffects() throws Exception {
		assertEquals(5, eq.getNumberOfBands());
		assertEquals(-1500, eq.getMinBandLevel());
		assertEquals(1500, eq.getMaxBandLevel());
		// Center frequencies are in milliHertz, so 60000 is 60 Hz.
		assertEquals(60000, eq.getCenterFreq(0));
		eq.setBandLevel(3, -700);
		assertEquals(-700, eq.getCurrentBandLevel(3));
		// Support and state queries must answer from the existing effects without making new ones,
		// so the live count stays the same.
		int effects = liveEffects();
		assertTrue(eq.isBassBoostSupported() && eq.isVirtualizerSupported() && eq.isReady() && eq.isEnabled());
		assertEquals(effects, liveEffects());
		eq.setBassBoostStrength(600);
		eq.setVirtualizerStrength(300);
		assertEquals(600, eq.getBassBoostStrength());
		assertEquals(300, eq.getVirtualizerStrength());
		eq.setVolume(5);
		assertEquals(5, eq.getVolume());
		assertTrue(eq.getMaxVolume() >= 5);
		// -1000 is the custom id, reported when no preset is current.
		assertEquals(-1000, eq.getCurrentPresetId());
		eq.setCurrentPresetId(9);
		assertEquals(9, eq.getCurrentPresetId());
		eq.setCurrentPresetId(-1000);
		assertEquals(-1000, eq.getCurrentPresetId());
	}

	@Test
	public void commandTaskStartAndStopPaths() throws Exception {
		// Starting preset 7 applies it (band 0 at 600), records its id, and sends
		// ACTION_PRESET_START as the latest broadcast.
		host.app.startService(command(true, 7));
		host.settle();
		assertEquals(7, eq.getCurrentPresetId());
		assertEquals(600, eq.getCurrentBandLevel(0));
		assertEquals(PresetWidgetProvider.ACTION_PRESET_START, shadowOf(host.app).getBroadcastIntents().get(
				shadowOf(host.app).getBroadcastIntents().size() - 1).getAction());

		// An id with no preset falls back to the custom id -1000.
		host.app.startService(command(true, 99));
		host.settle();
		assertEquals(-1000, eq.getCurrentPresetId());

		// A stop command releases the equalizer and bass boost, clears the warning preference,
		// stops the foreground state and resets the temp preset.
		host.app.startService(command(false, 0));
		host.settle();
		assertNull(service.equalizer);
		assertNull(service.bassBoost);
		assertFalse(AppPreferences.isWarningEnabled(host.app));
		assertTrue(shadowOf(service).isForegroundStopped());
		assertEquals(-1000, service.presetDatabase.getTempPreset().getActualId());

		// Id 0 matches no preset. The levels from preset 7, which the reset temp preset kept, come
		// back with the custom id.
		host.app.startService(command(true, 0));
		host.settle();
		assertEquals(600, eq.getCurrentBandLevel(0));
		assertEquals(-1000, eq.getCurrentPresetId());
	}
}
