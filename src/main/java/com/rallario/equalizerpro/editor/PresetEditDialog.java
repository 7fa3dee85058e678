/*
 * Editor for one equalizer preset: a seek bar per band plus virtualizer and bass boost strength
 * bars, with playback, save, reset and back controls. The constructor builds one bar per band from
 * the activity's equalizer service; loadPreset writes a preset into those bars and makes it the
 * repository's temporary preset, and savePreset reads them back. Band bars hold levels shifted by
 * the service's minimum, and a TooltipPopup shows the level while a bar is touched.
 */
package com.rallario.equalizerpro.editor;

import android.app.Dialog;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rallario.equalizerpro.EqualizerActivity;
import com.rallario.equalizerpro.EqualizerApplication;
import com.rallario.equalizerpro.R;
import com.rallario.equalizerpro.db.Preset;
import com.rallario.equalizerpro.db.PresetRepository;
import com.rallario.equalizerpro.widget.PresetWidgetProvider;
import com.rallario.initializehelper.annotation.InjectView;
import com.rallario.initializehelper.inject.ViewInjector;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public final class PresetEditDialog extends Dialog implements
		View.OnClickListener, View.OnTouchListener {
	/**
	 * Band seek bars in band order, filled by buildBands and indexed by band number in loadPreset
	 * and savePreset; bandLabels runs parallel to it.
	 */
	ArrayList bandBars;
	ArrayList bandLabels;
	@InjectView(viewId = R.id.bass)
	SeekBar bassSeekBar;
	@InjectView(viewId = R.id.default_indicator)
	View defaultBadge;
	EqualizerActivity activity;
	@InjectView(viewId = R.id.preset_name)
	TextView nameText;
	@InjectView(viewId = R.id.vr)
	SeekBar vrSeekBar;
	@InjectView(viewId = R.id.band_container)
	private ViewGroup bandContainer;
	@InjectView(viewId = R.id.bass_row)
	private View bassRow;
	@InjectView(viewId = R.id.effects_row)
	private View effectsRow;
	@InjectView(viewId = R.id.vr_row)
	private View virtualizerRow;
	@InjectView(viewId = R.id.edit_ok_button)
	private ImageView backButton;
	@InjectView(viewId = R.id.song_title)
	private TextView titleText;
	/**
	 * Band level bounds cached by loadPreset; onTouch adds minLevel to a bar's progress to get its
	 * level back.
	 */
	private int maxLevel;
	private int minLevel;
	@InjectView(viewId = R.id.mode_btn)
	private ImageView modeIcon;
	private Preset preset;
	@InjectView(viewId = R.id.reset_btn)
	private View resetButton;
	@InjectView(viewId = R.id.save_btn)
	private View saveButton;
	/**
	 * One listener shared by all band bars; each bar carries its band index as its tag.
	 */
	private SeekBar.OnSeekBarChangeListener seekListener = new BandSeekListener(
			this);
	private TooltipPopup tooltip;

	public PresetEditDialog(EqualizerActivity activity) {
		super(activity, R.style.NoTitle);
		this.activity = activity;
		getWindow().setWindowAnimations(R.style.eq_dialog_preset_details_animation);
		setContentView(R.layout.edit_preset);
		// Fills the annotated view fields; every use of those fields below needs it to run first.
		ViewInjector.injectViews(this);
		this.backButton.setImageDrawable(this.activity.getResources()
				.getDrawable(R.drawable.back_btn));
		this.backButton.setOnClickListener(this);
		this.titleText.setOnClickListener(this);
		this.modeIcon.setOnClickListener(this);
		this.saveButton.setOnClickListener(this);
		this.resetButton.setOnClickListener(this);
		buildBands();
		try {
			// The virtualizer row is hidden only when a service is present and isVirtualizerSupported
			// reports false.
			if ((this.activity.getEqualizerService() != null)
					&& (!this.activity.getEqualizerService().isVirtualizerSupported())) {
				virtualizerRow.setVisibility(View.GONE);
			} else {
				virtualizerRow.setVisibility(View.VISIBLE);
				// Strength bars use a 0..1000 range and take the service's current strength
				// directly as progress.
				vrSeekBar.setMax(1000);
				vrSeekBar.setProgress(this.activity.getEqualizerService()
						.getVirtualizerStrength());
				vrSeekBar.setOnSeekBarChangeListener(new VrSeekListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Same pattern for the bass row, gated on isBassBoostSupported.
			if ((this.activity.getEqualizerService() != null)
					&& (!this.activity.getEqualizerService().isBassBoostSupported()))
				this.bassRow.setVisibility(View.GONE);
			else {
				this.bassRow.setVisibility(View.VISIBLE);
				this.bassSeekBar.setMax(1000);
				this.bassSeekBar.setProgress(this.activity
						.getEqualizerService().getBassBoostStrength());
				this.bassSeekBar
						.setOnSeekBarChangeListener(new BassSeekListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			String bassSupport = "mContext.getAudioManager().isBassSupport():"
					+ this.activity.getEqualizerService().isBassBoostSupported();
			String virtualizerSupport = "mContext.getAudioManager().isVirtualizerSupport():"
					+ this.activity.getEqualizerService().isVirtualizerSupported();
			// The effects row collapses to weight 0 only when both effects are unsupported;
			// otherwise weight 1 lets it share space in its LinearLayout.
			if (((this.activity.getEqualizerService() != null) && (!this.activity
					.getEqualizerService().isBassBoostSupported()))
					&& (!this.activity.getEqualizerService()
							.isVirtualizerSupported())) {
				this.effectsRow.setVisibility(View.GONE);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						this.effectsRow.getLayoutParams().width,
						this.effectsRow.getLayoutParams().height, 0.0F);
				this.effectsRow.setLayoutParams(param);
				this.effectsRow.requestLayout();
			} else {
				this.effectsRow.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						this.effectsRow.getLayoutParams().width,
						this.effectsRow.getLayoutParams().height, 1.0F);
				this.effectsRow.setLayoutParams(params);
				this.effectsRow.requestLayout();
			}
		} catch (Exception e) {
		}

		this.tooltip = new TooltipPopup();
	}

	/**
	 * Maps an absolute level onto a bar whose progress runs 0..max-min. Example: min -1500, max
	 * 1500, level 300 gives max 3000, progress 1800 and label "3" (integer division by 100). The
	 * tag holds the band index for the shared listener.
	 */
	private void bindBand(int band, int level, int max, int min, SeekBar bar,
			TextView label) {
		try {
			bar.setTag(Integer.valueOf(band));
			bar.setMax(max - min);
			bar.setProgress(level - min);
			label.setText("" + level / 100);
			bar.setOnSeekBarChangeListener(this.seekListener);
			bar.setOnTouchListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decides whether save writes anything and whether closing asks first.
	 */
	private boolean isDefaultBadgeVisible() {
		return (this.defaultBadge != null)
				&& (this.defaultBadge.getVisibility() == View.VISIBLE);
	}

	/**
	 * Rebuilds the band area: clears the container, adds the header row, then inflates one band
	 * view per band the service reports, each weighted 1 so the bands share space equally.
	 */
	private void buildBands() {
		try {
			this.bandContainer.removeAllViews();

			View headerView = getLayoutInflater().inflate(R.layout.band_headers,
					null);
			this.bandContainer.addView(headerView);
			bandBars = new ArrayList();
			bandLabels = new ArrayList();

			((TextView) this.bandContainer.findViewById(R.id.level_txt_max))
					.setText(""
							+ this.activity.getEqualizerService()
									.getMinBandLevel() / 100);
			((TextView) this.bandContainer.findViewById(R.id.level_txt_min))
					.setText("+"
							+ this.activity.getEqualizerService()
									.getMaxBandLevel() / 100);

			short numberOfBand = (short) this.activity.getEqualizerService()
					.getNumberOfBands();
			int maxBandLevel = this.activity.getEqualizerService()
					.getMaxBandLevel();
			int minBandLevel = this.activity.getEqualizerService()
					.getMinBandLevel();
			for (short i = 0; i < numberOfBand; i++) {
				View band = getLayoutInflater().inflate(
						R.layout.seek_bar_band, null);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) band
						.getLayoutParams();
				// Inflating without a parent leaves layout params unset, so defaults are created
				// before the weight is set.
				if (params == null) {
					params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
				}
				params.weight = 1.0F;
				band.setLayoutParams(params);
				TextView freq = (TextView) band
						.findViewById(R.id.frequency_text);
				TextView levelTxt = (TextView) band
						.findViewById(R.id.bar_level);
				// The centre frequency is divided by 1000; under 1000 it prints as Hz, else it is
				// divided again and printed as kHz. Example: 60000 gives "60Hz", 3600000 gives
				// "3.6kHz".
				int centerFreq = this.activity.getEqualizerService()
						.getCenterFreq(i) / 1000;

				freq.setText(centerFreq < 1000 ? centerFreq + "Hz"
						: centerFreq / 1000.0F + "kHz");
				SeekBar seekBar = (SeekBar) band
						.findViewById(R.id.band_bar);

				// A failure reading one band's level is caught here so the bar and label are still
				// added and the lists stay aligned with band numbers.
				try {
					bindBand(i,
							this.activity.getEqualizerService()
									.getCurrentBandLevel(i), maxBandLevel,
							minBandLevel, seekBar, levelTxt);
				} catch (Exception e) {
					e.printStackTrace();
				}

				this.bandBars.add(seekBar);
				this.bandLabels.add(levelTxt);
				this.bandContainer.addView(band);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * With the default badge showing, closing shows a MessageDialog2 wired to a
     * CloseDialogListener instead of dismissing at once.
     */
    private void confirmClose() {
		if (isDefaultBadgeVisible()) {
			MessageDialog2 dialog = new MessageDialog2(getContext());
			dialog.setListener(new CloseDialogListener(this, dialog));
			dialog.show();
		} else {
			dismiss();
		}

	}

	/**
	 * Writes only while the default badge is visible: title, both strengths, and each band's
	 * progress plus the service's minimum, so progress 1800 with minimum -1500 stores 300. It then
	 * resets the temporary preset and sends the widget a stop intent.
	 */
	public final void savePreset() {
		try {
			if (isDefaultBadgeVisible()) {
				PresetRepository repository = EqualizerApplication
						.from(this.activity).getRepository();
				repository.setTitle(this.nameText.getText().toString());
				repository.setVr(this.vrSeekBar.getProgress());
				repository.setBass(this.bassSeekBar.getProgress());
				for (int i = 0; i < this.bandBars.size(); i++) {
					// A remote failure on one band is logged and the other bands are still
					// written.
					try {
						repository.setBandLevel(
								i,
								((SeekBar) this.bandBars.get(i)).getProgress()
										+ this.activity.getEqualizerService()
												.getMinBandLevel());
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				repository.resetTempPreset();
				PresetWidgetProvider.sendStopIntent(this.activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null loads the repository's temporary preset. The preset's five fixed band values go to bars
	 * 0 to 4, so at least five bars must exist; any error ends the load and is only logged.
	 */
	public final void loadPreset(Preset preset) {
		try {
			if (preset == null) {
				preset = EqualizerApplication.from(this.activity).getRepository()
				        .getTempPreset();
			}
			this.preset = preset;
			this.nameText.setText(preset.getTitle());
			this.vrSeekBar.setProgress(preset.getVr());
			this.bassSeekBar.setProgress(preset.getBass());
			this.maxLevel = this.activity.getEqualizerService()
					.getMaxBandLevel();
			this.minLevel = this.activity.getEqualizerService()
					.getMinBandLevel();
			for (int i = 0; i <= 4; i++) {
				int level = 0;
				switch (i) {
				case 0:
					level = preset.getF60();
					break;
				case 1:
					level = preset.getF230();
					break;
				case 2:
					level = preset.getF910();
					break;
				case 3:
					level = preset.getF3k();
					break;
				case 4:
					level = preset.getF14k();
					break;
				}

				bindBand(i, level, this.maxLevel, this.minLevel,
						(SeekBar) this.bandBars.get(i),
						(TextView) this.bandLabels.get(i));
			}
			// The badge shows only for id -1000 with the default action bar title; for any other
			// preset it hides, and savePreset then writes nothing.
			if ((preset.getId() != -1000L)
	        || (!preset.getTitle().equals(
	                        this.activity.getResources().getString(
	                                R.string.actionbar_default)))) {
	    		this.defaultBadge.setVisibility(View.GONE);
	        } else {
	    		this.defaultBadge.setVisibility(View.VISIBLE);
	        }
			// The loaded preset becomes the temporary preset before the activity and widget are
			// notified.
			EqualizerApplication.from(this.activity).getRepository().setTempPreset(preset);
			this.activity.refreshPresetState();
			PresetWidgetProvider.sendStartIntent(this.activity, preset.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pause image while the activity reports playback, play image otherwise.
	 */
	public final void updateModeIcon() {
		try {
			if (this.activity.isPlaying()) {
				this.modeIcon.setImageDrawable(this.activity.getResources()
						.getDrawable(R.drawable.pause_btn));
			} else {
				this.modeIcon.setImageDrawable(this.activity.getResources()
						.getDrawable(R.drawable.play_btn));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loading before show makes the dialog open with the preset's values.
	 */
	public final void showPreset(Preset preset) {
		try {
			loadPreset(preset);
			show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void updateTitle() {
		if (this.activity.getTrackTitle() != null) {
			this.titleText.setText(this.activity.getTrackTitle());
		} else {
			this.titleText.setText(R.string.select_song);
		}
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.edit_ok_button:
		    confirmClose();
			break;
		case R.id.song_title:
			this.activity.showSongSelect();
			break;
		// Save first asks for a name; SavePresetListener gets both this dialog and the name
		// dialog.
		case R.id.save_btn:
			PresetNameDialog nameDialog = new PresetNameDialog(getContext());
			nameDialog.setListener(new SavePresetListener(this, nameDialog));
			nameDialog.show();
			try {
				FlurryAgent.logEvent("presets_edit_save_click");
			} catch (Exception e) {
			}
			break;
		case R.id.reset_btn:
			// Reset reloads the last loaded preset; the badge is hidden first and only
			// loadPreset's default check can show it again.
			this.defaultBadge.setVisibility(View.GONE);
			loadPreset(this.preset);
			try {
				FlurryAgent.logEvent("presets_edit_reset_click");
			} catch (Exception e) {
			}
			break;
		case R.id.mode_btn:
			// While playing this skips to the next track; with a track but no playback it calls
			// pausePlayback; with no track it opens song selection. The icon is refreshed
			// afterwards.
			if (this.activity.isPlaying()) {
				this.activity.playNext();
			} else if (this.activity.getTrackTitle() != null) {
				this.activity.pausePlayback();
			} else {
				this.activity.showSongSelect();
			}
			updateModeIcon();
			break;
		default:
			break;
		}
	}

	/**
	 * Menu is consumed and back goes through confirmClose; other keys use the Dialog default.
	 */
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			return true;
		case KeyEvent.KEYCODE_BACK:
            confirmClose();
            return true;
        default:
		    return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * While a bar is pressed or dragged the tooltip shows progress plus the cached minimum, over
	 * 100, so progress 1800 with minimum -1500 shows "3"; other actions hide it. Returning false
	 * leaves the touch to the seek bar.
	 */
	public final boolean onTouch(View seekBar, MotionEvent event) {
		SeekBar originView = (SeekBar) seekBar;
		int touchY = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int level = originView.getProgress() + this.minLevel;
			this.tooltip
					.show(this.activity, originView, touchY, "" + level / 100);
			break;
		default:
			this.tooltip.hide();
			break;
		}
		return false;
	}
}
