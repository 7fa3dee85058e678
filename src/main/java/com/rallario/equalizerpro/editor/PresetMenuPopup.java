/*
 * Drop-down menu with a settings entry and an on/off toggle for presets. showPopup builds the
 * PopupWindow and injects its views on first use, then reuses it. The toggle calls
 * setPresetEnabled with the opposite of the enabled field, which stores the choice through
 * AppPreferences, sends EqualizerService a start or stop intent and broadcasts an update through
 * MusicService; refreshState forces the on state.
 */
package com.rallario.equalizerpro.editor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallario.equalizerpro.EqualizerActivity;
import com.rallario.equalizerpro.EqualizerApplication;
import com.rallario.equalizerpro.R;
import com.rallario.equalizerpro.musicplayer.MusicService;
import com.rallario.equalizerpro.service.EqualizerService;
import com.rallario.equalizerpro.util.AppPreferences;
import com.rallario.initializehelper.annotation.InjectView;
import com.rallario.initializehelper.inject.ViewInjector;
import com.flurry.android.FlurryAgent;

public final class PresetMenuPopup implements View.OnClickListener {
	private EqualizerActivity activity;
	/**
	 * Starts true; flipped by setPresetEnabled and forced true by refreshState.
	 */
	private boolean enabled = true;
	PopupWindow popup;
	@InjectView(viewId = R.id.settings_btn)
	private View settingsButton;
	@InjectView(viewId = R.id.toggle_btn)
	private View toggleButton;
	@InjectView(viewId = R.id.toggle_status)
	private TextView statusText;

	public PresetMenuPopup(EqualizerActivity activity) {
		this.activity = activity;
	}

	public final void hidePopup() {
		if (this.popup != null) {
			this.popup.dismiss();
		}
	}

	public final void showPopup(View anchor) {
		if (this.popup == null) {
			LinearLayout container = (LinearLayout) ((LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.preset_menu_popup, null);
			// Back or menu closes the popup; the popup is set focusable below so the container can
			// receive those keys.
			container.setOnKeyListener(new PopupKeyListener(this));
			// The button and status fields stay null until this runs, which is why statusText is
			// null-checked elsewhere.
			ViewInjector.injectViews(this, container);
			this.settingsButton.setOnClickListener(this);
			this.toggleButton.setOnClickListener(this);
			this.popup = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			this.popup.setBackgroundDrawable(this.activity.getResources()
					.getDrawable(R.drawable.menu_drop_shadow));
			this.popup.setFocusable(true);
			// With a background drawable set, a touch outside the popup dismisses it.
			this.popup.setOutsideTouchable(true);
			// Building the popup also turns the warning flag on and sends an update broadcast,
			// only the first time it is built.
			AppPreferences.setWarningEnabled(this.activity, true);
			MusicService.sendUpdateBroadcast(this.activity);
		}
		this.popup.showAsDropDown(anchor);
	}

	public final void setPresetEnabled(boolean on) {
		AppPreferences.setWarningEnabled(this.activity, on);
		this.enabled = on;
		if (on) {
			if (this.statusText != null) {
				this.statusText.setText(R.string.preset_on);
			}
            Intent intent = new Intent(this.activity, EqualizerService.class);
			// Start extras: the start flag true, preset id 0 and the start-activity flag false.
			intent.putExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_START", true);
			intent.putExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_ID", 0L);
			intent.putExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_START_ACTIVITY", false);
			this.activity.startService(intent);
		} else {
			if (this.statusText != null) {
				this.statusText.setText(R.string.preset_off);
			}
			// The stop intent has no preset id; afterwards the repository's temporary preset is
			// reset.
			Intent intent = new Intent(this.activity, EqualizerService.class);
			intent.putExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_START", false);
			intent.putExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_START_ACTIVITY", false);
			this.activity.startService(intent);
			EqualizerApplication.from(this.activity).getRepository().resetTempPreset();
		}
		MusicService.sendUpdateBroadcast(this.activity);
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public final void refreshState() {
		// Forces both the stored warning flag and enabled to on, whatever they were before.
		AppPreferences.setWarningEnabled(this.activity, true);
		this.enabled = true;
		if (this.enabled) {
			if (this.statusText != null) {
				this.statusText.setText(R.string.preset_on);
			}
			// start shows the ongoing notification, which follows the notification setting.
			if (AppPreferences.isSoundEnabled(this.activity)) {
				EqualizerService.start(this.activity);
			}
		} else {
			if (this.statusText != null) {
				this.statusText.setText(R.string.preset_off);
			}
            EqualizerApplication.from(this.activity).getRepository().resetTempPreset();
            EqualizerService.stop(this.activity);
        }
		MusicService.sendUpdateBroadcast(this.activity);
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.settings_btn:
		    EqualizerActivity.openSettings(this.activity);
		    this.popup.dismiss();
		    try {
                FlurryAgent.logEvent("presets_more_settings_click");
            } catch (Exception e) {
            }
			break;
		case R.id.toggle_btn:
			setPresetEnabled(!this.enabled);
			this.activity.refreshPresets();
			this.popup.dismiss();
			try {
			    // enabled already holds the new state here, so the logged value is the state after
			    // the toggle.
			    FlurryAgent.logEvent("presets_more_disable_click", this.enabled);
            } catch (Exception e) {
            }
			break;
		}
	}
}
