/*
 * Settings screen with two persisted switches and several action buttons. onCreate injects views,
 * sets each checkbox from stored preferences before attaching listeners, and wires every clickable
 * row to onClick. Tapping a row toggles its checkbox, which in turn reaches onCheckedChanged,
 * where the preference is written. The sound switch also starts or stops EqualizerService and
 * sends an update broadcast through MusicService. The other buttons open the system sound
 * settings, the store page or a feedback email, or close the screen.
 */
package com.rallario.equalizerpro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.rallario.appinfo.AppInfo;
import com.rallario.equalizerpro.musicplayer.MusicService;
import com.rallario.equalizerpro.service.EqualizerService;
import com.rallario.equalizerpro.util.AppPreferences;
import com.rallario.equalizerpro.util.AudioEffectHelper;
import com.rallario.initializehelper.annotation.InjectView;
import com.rallario.initializehelper.inject.ViewInjector;
import com.rallario.initializehelper.preference.PreferenceHelper;
import com.flurry.android.FlurryAgent;

import java.util.Locale;

public class SettingsActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	@InjectView(viewId = R.id.closeButton)
	private View closeButton;
	@InjectView(viewId = R.id.defaultEqualizerButton)
	private View defaultEqualizerButton;
	@InjectView(viewId = R.id.autoStartRow)
	private View autoStartRow;
	@InjectView(viewId = R.id.autoStartCheckBox)
	private CheckBox autoStartCheckBox;
	@InjectView(viewId = R.id.notificationRow)
	private View notificationRow;
	@InjectView(viewId = R.id.notificationCheckBox)
	private CheckBox notificationCheckBox;
	@InjectView(viewId = R.id.rateButton)
	private View rateButton;
	@InjectView(viewId = R.id.feedbackButton)
	private View feedbackButton;
	@InjectView(viewId = R.id.extraRow)
	private View extraRow;
	@InjectView(viewId = R.id.versionText)
	private TextView versionText;

	/**
	 * 按键监听..
	 */
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.defaultEqualizerButton: {
				// The button acts only above API level 10 (GINGERBREAD_MR1) and when
				// AudioEffectHelper reports MusicFx installed; onCreate uses the same test to hide
				// it.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
						&& AudioEffectHelper.isMusicFxInstalled(this)) {
					try {
						Intent intent = new Intent();
						intent.setAction(Settings.ACTION_SOUND_SETTINGS);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				try {
					FlurryAgent
							.logEvent("presets_settings_default_equalizer");
				} catch (Exception e) {
				}
				break;
			}
			case R.id.autoStartRow: {
				// Toggling fires onCheckedChanged through the checkbox listener, so the preference
				// is saved there rather than here.
				autoStartCheckBox.toggle();
				boolean isChecked = autoStartCheckBox.isChecked();
				try {
					FlurryAgent
							.logEvent(
									"presets_settings_auto_start",
									isChecked);
				} catch (Exception e) {
				}
				break;
			}
			case R.id.notificationRow: {
				notificationCheckBox.toggle();
				boolean isChecked = notificationCheckBox.isChecked();
				try {
					FlurryAgent
							.logEvent(
									"presets_settings_show_notification",
									isChecked);
				} catch (Exception e) {
				}
				break;
			}
			case R.id.rateButton: {
				try {
					String packageName = getPackageName();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The market scheme asks an installed store app for this package's page; if no
					// app handles it, the ActivityNotFoundException shows a short toast.
					intent.setData(Uri.parse("market://details?id="
							+ packageName));
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							this,
							getResources().getString(
									R.string.settings_title_rate_not_found),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case R.id.feedbackButton: {
				try {
					String appName = AppInfo.getAppName(this);

					final String appVersion = AppInfo.getVersionName(this);
					final String osVersion = "Android " + Build.VERSION.RELEASE;
					final float density = getResources().getDisplayMetrics().density;
					final String device = Build.MANUFACTURER + " "
							+ Build.MODEL;
					final String language = Locale.getDefault().getCountry()
							+ " : "
							+ Locale.getDefault().getDisplayLanguage();
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					// The message/rfc822 type targets email apps, and the leading blank lines
					// leave room for the user's text above the device details.
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(Intent.EXTRA_EMAIL,
							new String[] { "support@app.example" });
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName
							+ " Feedback");
					// Density is the display scale factor as a float, for example 2.0 on a screen
					// with twice the baseline density.
					emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\nApp Name: "
							+ appName + "\nApp Version: " + appVersion
							+ "\nAndroid Version: " + osVersion + "\nDensity: "
							+ density + "\nDevice: " + device + "\nLanguage: "
							+ language);
					startActivity(emailIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.closeButton: {
				finish();
				break;
			}
			default:
				break;
			}
		} catch (Exception e) {
			// Any exception from a handler is printed, and the click is dropped.
			e.printStackTrace();
		}
	}

	/**
	 * 完成项设置
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		try {
			switch (buttonView.getId()) {
			case R.id.autoStartCheckBox: {
				// For this switch only the preference is written; no service is touched.
				PreferenceHelper.getInstance(this).putBoolean(
						R.string.settings_key2_advanced_equalizer, isChecked);
				boolean checkState = autoStartCheckBox.isChecked();
				try {
					FlurryAgent
							.logEvent(
									"presets_settings_auto_start",
									checkState);
				} catch (Exception e) {
				}
				break;
			}
			case R.id.notificationCheckBox: {
				PreferenceHelper.getInstance(this).putBoolean(
						R.string.settings_key2_sound_enhancer, isChecked);
				// The service follows the switch, and MusicService is then asked to send its
				// update broadcast.
				if (isChecked) {
					EqualizerService.start(this);
				} else {
					EqualizerService.stop(this);
				}
				MusicService.sendUpdateBroadcast(this);
				boolean checkState = notificationCheckBox.isChecked();
				try {
					FlurryAgent
							.logEvent(
									"presets_settings_show_notification",
									checkState);
				} catch (Exception e) {
				}
				break;
			}
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动入口..
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_settings);
			try {
				ViewInjector.injectViews(this, this);
				// The checkboxes are set before their listeners are attached, so restoring the
				// stored state does not write preferences, start services or log events.
				autoStartCheckBox.setChecked(AppPreferences
						.isAdvancedModeEnabled(this));
				notificationCheckBox.setChecked(AppPreferences
						.isSoundEnabled(this));
				autoStartCheckBox.setOnCheckedChangeListener(this);
				notificationCheckBox.setOnCheckedChangeListener(this);
				autoStartRow.setOnClickListener(this);
				notificationRow.setOnClickListener(this);
				extraRow.setOnClickListener(this);
				rateButton.setOnClickListener(this);
				feedbackButton.setOnClickListener(this);
				defaultEqualizerButton.setOnClickListener(this);
				closeButton.setOnClickListener(this);
				// Concatenating with an empty string turns the version name into text, and shows
				// "null" if getVersionName returns null.
				versionText.setText("" + AppInfo.getVersionName(this));
				// Hides the button under the inverse of the onClick condition, so it is visible
				// only when it can act.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1
						|| !AudioEffectHelper.isMusicFxInstalled(this)) {
					defaultEqualizerButton.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The lifecycle overrides below only call super, and print any exception rather than throwing
	 * it.
	 */
	@Override
	protected void onRestart() {
		try {
			super.onRestart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
