/*
 * Robolectric tests of SettingsActivity. Clicking its rows writes AppPreferences values that boot
 * and the EqualizerService notification read. Its buttons rate the app, send feedback, open the
 * system sound settings and close the screen. Started activities are read back from the shadow
 * application, and toasts from ShadowToast.
 */
package com.rallario.equalizerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.rallario.equalizerpro.service.EqualizerService;
import com.rallario.equalizerpro.util.AppPreferences;

import host.AndroidHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	@Test
	public void rowsStoreWhatBootAndNotificationRead() {
		AndroidHost host = new AndroidHost();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The auto-start row switches on the advanced mode preference.
		settings.findViewById(R.id.autoStartRow).performClick();
		assertTrue(AppPreferences.isAdvancedModeEnabled(host.app));
		// The notification row toggles the sound preference. Off stops the EqualizerService
		// foreground state, and on posts a foreground notification again.
		settings.findViewById(R.id.notificationRow).performClick();
		host.settle();
		assertFalse(AppPreferences.isSoundEnabled(host.app));
		assertTrue(shadowOf(host.service(EqualizerService.class)).isForegroundStopped());
		settings.findViewById(R.id.notificationRow).performClick();
		host.settle();
		assertTrue(AppPreferences.isSoundEnabled(host.app));
		assertNotNull(shadowOf(host.service(EqualizerService.class)).getLastForegroundNotification());
		// The version row shows the app's version name.
		assertEquals("1.0", ((TextView) settings.findViewById(R.id.versionText)).getText().toString());
	}

	@Test
	public void rateFeedbackDefaultEqualizerAndClose() {
		AndroidHost host = new AndroidHost();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// With activity checking on, starting an intent that no activity resolves fails, so the
		// rate button falls back to the "No app store found" toast.
		shadowOf(host.app).checkActivities(true);
		settings.findViewById(R.id.rateButton).performClick();
		assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
		// With checking off, the market intent is recorded, and its data names this app's package.
		shadowOf(host.app).checkActivities(false);
		settings.findViewById(R.id.rateButton).performClick();
		assertEquals("market://details?id=com.rallario.equalizerpro",
				shadowOf(host.app).getNextStartedActivity().getDataString());
		// Feedback starts a mail intent whose subject is fixed and whose body includes the app
		// version.
		settings.findViewById(R.id.feedbackButton).performClick();
		Intent mail = shadowOf(host.app).getNextStartedActivity();
		assertEquals("Equalizer Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version: 1.0"));
		// No musicfx package is installed, so the default equalizer button is hidden.
		assertEquals(View.GONE, settings.findViewById(R.id.defaultEqualizerButton).getVisibility());

		PackageInfo musicFx = new PackageInfo();
		musicFx.packageName = "com.android.musicfx";
		// After the package is installed, a new activity is built so the button is set up again,
		// and now it is visible. Clicking it opens the system sound settings.
		shadowOf(host.app.getPackageManager()).installPackage(musicFx);
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.defaultEqualizerButton).performClick();
		assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(host.app).getNextStartedActivity().getAction());
		settings.findViewById(R.id.closeButton).performClick();
		assertTrue(settings.isFinishing());
	}
}
