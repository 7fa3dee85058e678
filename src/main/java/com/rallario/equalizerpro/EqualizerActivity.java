/*
 * Main equalizer screen that ties the preset list, preset editor, song list and music player
 * controls together. onCreate only sets the layout and a startup notice, and onResume starts and
 * binds EqualizerService. The full UI setup in initialize runs only once ServiceConnectionHandler
 * reports the connection, and again after each configuration change. onStart and onStop attach and
 * detach MusicCallback with the player ConnectionManager, and the PlaybackSource queries read the
 * player through it, returning false, 0 or null when it is unavailable. The package's listener
 * classes share package-private fields such as presetDialog, playButton and autoMatchEnabled.
 */
package com.rallario.equalizerpro;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallario.equalizerpro.audio.IAudioManager;
import com.rallario.equalizerpro.db.Preset;
import com.rallario.equalizerpro.db.PresetRepository;
import com.rallario.equalizerpro.db.TempPreset;
import com.rallario.equalizerpro.editor.NoticeDialog;
import com.rallario.equalizerpro.editor.PresetEditDialog;
import com.rallario.equalizerpro.editor.SongListDialog;
import com.rallario.equalizerpro.editor.PresetMenuPopup;
import com.rallario.equalizerpro.musicplayer.MusicService;
import com.rallario.equalizerpro.presetlist.PresetAdapter;
import com.rallario.equalizerpro.service.EqualizerService;
import com.rallario.equalizerpro.util.AppPreferences;
import com.rallario.equalizerpro.util.EmptyViewBinder;
import com.rallario.initializehelper.annotation.InjectView;
import com.rallario.initializehelper.inject.ViewInjector;
import com.rallario.initializehelper.preference.PreferenceHelper;
import com.rallario.musicplayer.ConnectionManager;
import com.rallario.musicplayer.PlaybackListener;
import com.rallario.musicplayer.PlaybackSource;
import com.rallario.musicplayer.PlayerTarget;
import com.rallario.musicplayer.PollingHandler;
import com.rallario.musicplayer.model.AudioItem;
import com.doodlemobile.appcenter.DoodleMobileAnaylise;
import com.flurry.android.FlurryAgent;

public class EqualizerActivity extends Activity implements
		PlaybackSource {
	/**
	 * presetDialog and songDialog stay null until initialize runs, and both are recreated each
	 * time it does.
	 */
	PresetEditDialog presetDialog;
	SongListDialog songDialog;
	/**
	 * Set by ServiceConnectionHandler on connect and cleared on disconnect, so callers of
	 * getEqualizerService may receive null.
	 */
	IAudioManager equalizerService;

	// UI
	@InjectView(viewId = R.id.more_button)
	private View moreButton;
	@InjectView(viewId = R.id.edit_button)
	private ImageView editButton;
	@InjectView(viewId = R.id.playbackButton)
	ImageView playButton;
	@InjectView(viewId = R.id.playbackTitle)
	TextView titleText;
	@InjectView(viewId = R.id.preset_list)
	private GridView presetList;
	@InjectView(viewId = R.id.automatchButton)
	private View autoMatchButton;
	@InjectView(viewId = R.id.automatchIcon)
	private ImageView autoMatchIcon;
	// data
	PresetAdapter presetAdapter;
	/**
	 * Shared with AutoMatchCheckListener, ControlClickListener and MusicCallback; when true, each
	 * player broadcast switches to the preset that matches the track's genre.
	 */
	boolean autoMatchEnabled;

	// Components
	private NoticeDialog startupDialog;
	private PresetMenuPopup menuPopup = new PresetMenuPopup(this);
	/**
	 * Given PlaybackCallback as its listener by MusicCallback.onConnected, and scheduled or
	 * stopped by updatePlayback.
	 */
	final PollingHandler playbackControl = new PollingHandler(this);

	// Callbacks
	private DialogInterface.OnDismissListener dismissListener = new ActivityDismissListener(
			this);
	/**
	 * True from onServiceConnected until onStop unbinds; while it is set, onResume skips starting
	 * and binding the service.
	 */
	boolean serviceBound = false;
	private CompoundButton.OnCheckedChangeListener autoMatchCheckListener = new AutoMatchCheckListener(
			this);

	/**
	 * A failure to launch settings is printed rather than thrown.
	 */
	public static void openSettings(Context context) {
		try {
			Intent intent = new Intent(context, SettingsActivity.class);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the icon and autoMatchEnabled in step; callers pass the new state, not a toggle
	 * request.
	 */
	void updateAutoMatchIcon(boolean enabled) {
		if (enabled) {
			autoMatchIcon.setBackgroundResource(R.drawable.ab_automatch_green);
		} else {
			autoMatchIcon.setBackgroundResource(R.drawable.ab_automatch);
		}
		autoMatchEnabled = enabled;
	}

	/**
	 * Runs after every service connection and every configuration change, so it must tolerate
	 * repeats. It re-injects views from the current layout, rebuilds the adapter and dialogs, and
	 * reloads auto-match from preferences, which defaults to true when unset.
	 */
	final void initialize() {
		ViewInjector.injectViews(this, this);

		moreButton.setOnClickListener(clickListener);
		editButton.setOnClickListener(clickListener);
		titleText.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		presetAdapter = new PresetAdapter(this);
		presetList.setAdapter(presetAdapter);
		presetAdapter.notifyDataSetChanged();
		EmptyViewBinder.bindEmptyView(this, presetList,
				R.id.empty_view);
		presetDialog = new PresetEditDialog(this);
		songDialog = new SongListDialog(this);

		presetDialog.setOnDismissListener(dismissListener);
		autoMatchButton.setOnClickListener(clickListener);
		autoMatchEnabled = PreferenceHelper.getInstance(this).getBoolean(
				R.string.settings_key2_auto_match, true);
		updateAutoMatchIcon(autoMatchEnabled);
		updatePlayback();
		AppPreferences.setWarningEnabled(this, true);
		MusicService.sendUpdateBroadcast(this);
		try {
			FlurryAgent.logEvent("presets_auto_match",
					autoMatchEnabled);
		} catch (Exception e) {
		}
	}

	/**
	 * Keeps playbackControl in line with the player: scheduled while a track plays, and stopped
	 * otherwise, including when no player is connected, since isPlaying then returns false.
	 */
	final void updatePlayback() {
		if (isPlaying()) {
			playbackControl.schedule();
		} else {
			playbackControl.stop();
		}
	}

	private PlayerTarget musicCallback = new MusicCallback(this);
	PlaybackListener playbackCallback = new PlaybackCallback(this);

	public final IAudioManager getEqualizerService() {
		return equalizerService;
	}

	/**
	 * If presets are on in menuPopup, the given preset is shown. Otherwise the argument is ignored
	 * and the repository's current preset is shown.
	 */
	public final void applyPreset(Preset preset) {
		// A null menuPopup counts as presets being on.
		if (menuPopup == null || menuPopup.isEnabled()) {
			presetDialog.showPreset(preset);
		} else {
			PresetRepository repository = EqualizerApplication.from(this)
					.getRepository();
			preset = repository.findCurrentPreset();
			presetDialog.showPreset(preset);
		}
	}

	public final void playItem(AudioItem item) {
		// Without a connected player or with a null item nothing is played, but the analytics
		// event is still logged.
		if (musicCallback.getPlayer() != null && item != null) {
			try {
				musicCallback.getPlayer().stop();
				// Replaces the current queue with this single track, starts at index 0 and sets
				// repeat mode 1 on the player.
				musicCallback.getPlayer().enqueue(new long[] { item.getId() }, 0);
				musicCallback.getPlayer().play();
				musicCallback.getPlayer().setRepeatMode(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			FlurryAgent.logEvent("presets_play");
		} catch (Exception e) {
		}
	}

	public final void scrollToTop() {
		presetList.setSelection(0);
	}

	/**
	 * Hands the preset to the editor through loadPreset, whereas applyPreset goes through
	 * showPreset.
	 */
	public final void displayPreset(Preset preset) {
		presetDialog.loadPreset(preset);
	}

	public final void refreshPresets() {
		if (presetAdapter != null) {
			presetAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Adds the preset to the list adapter first, then loads it into the editor.
	 */
	public final void selectPreset(Preset preset) {
		presetAdapter.addPreset(preset);
		displayPreset(preset);
	}

	public final void deletePreset(Preset preset) {
		PresetRepository repository = EqualizerApplication.from(this)
				.getRepository();
		repository.removePreset(preset);
		TempPreset presetTemp = repository.getTempPreset();
		// The temp preset was built from the deleted one. Reset it to the current preset and turn
		// presets off.
		if (presetTemp.getActualId() == preset.getId()) {
			repository.setTempPreset(repository.findCurrentPreset());
			repository.resetTempPreset();
			menuPopup.setPresetEnabled(false);
		}
	}

	public final boolean isPresetEnabled() {
		return menuPopup != null ? menuPopup.isEnabled() : false;
	}

	public final void refreshPresetState() {
		if (menuPopup != null) {
			menuPopup.refreshState();
		}
	}

	public final void showSongSelect() {
		songDialog.show();
		try {
			FlurryAgent.logEvent("presets_song_select");
		} catch (Exception e) {
		}
	}

	public final void resumePlayback() {
		if (musicCallback.getPlayer() != null) {
			try {
				musicCallback.getPlayer().play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void stopPlayback() {
		if (musicCallback.getPlayer() != null) {
			try {
				musicCallback.getPlayer().stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void pausePlayback() {
		if (musicCallback.getPlayer() != null) {
			try {
				musicCallback.getPlayer().pause();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void playNext() {
		if (musicCallback.getPlayer() != null) {
			try {
				musicCallback.getPlayer().next();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void showMoreMenu() {
		menuPopup.showPopup(moreButton);
	}

	private View.OnClickListener clickListener = new ControlClickListener(this);

	/**
	 * Each PlaybackSource getter catches any exception, including one from a null player in
	 * musicCallback. It then falls back to false, 0 or null, so callers can poll without checking
	 * the connection.
	 */
	@Override
	public final boolean isPlaying() {
		try {
			return musicCallback.getPlayer().isPlaybackActive();
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public final long getPosition() {
		try {
			return musicCallback.getPlayer().getPosition();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public final long getDuration() {
		try {
			return musicCallback.getPlayer().getDuration();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public final long getAudioId() {
		try {
			return musicCallback.getPlayer().getAudioId();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public final String getTrackTitle() {
		try {
			return musicCallback.getPlayer().getTitle();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The layout is reloaded here instead of the activity being recreated. Open dialogs and the
	 * popup are therefore dismissed first, and initialize then rebinds everything to the new
	 * views.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (presetDialog != null) {
			presetDialog.dismiss();
		}
		if (songDialog != null) {
			songDialog.dismiss();
		}
		if (menuPopup != null) {
			menuPopup.hidePopup();
		}
		if (startupDialog != null) {
			startupDialog.dismiss();
		}
		setContentView(R.layout.activity_equalizer);
		initialize();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is set, so the window is configured
		// ahead of super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equalizer);

		DoodleMobileAnaylise.onCreate(this);
		// Only the layout and the notice dialog are prepared here; views are injected later in
		// initialize.
		startupDialog = new NoticeDialog(this);
		startupDialog.showIfNeeded(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		// The menu key opens the same popup as the more button and is reported as handled; other
		// keys go to the default handling.
		case KeyEvent.KEYCODE_MENU: {
			showMoreMenu();
			break;
		}
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	public void onPause() {
		try {
			super.onPause();
			presetDialog.dismiss();
			songDialog.dismiss();
			menuPopup.hidePopup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ServiceConnection serviceConnection = new ServiceConnectionHandler(
			this);

	@Override
	protected void onResume() {
		try {
			super.onResume();

			// Starts EqualizerService with the start-activity extra set to true, then binds to it;
			// serviceBound is set only once the connection callback arrives.
			if (!serviceBound) {
				Intent serviceIntent = new Intent(this, EqualizerService.class);
				serviceIntent
						.putExtra(
								"com.rallario.equalizerpro.service.action.EXTRA_PRESET_START_ACTIVITY",
								true);
				startService(serviceIntent);

				Intent boundIntent = new Intent(this, EqualizerService.class);
				this.bindService(boundIntent, serviceConnection,
						Context.BIND_AUTO_CREATE);
			}
			// The list is redrawn on every resume so it reflects the repository's current presets.
			if (presetAdapter != null) {
				presetAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			// Binds and registers MusicCallback with the shared player ConnectionManager; onStop
			// undoes both.
			ConnectionManager manager = ConnectionManager.getInstance();
			manager.bind(musicCallback);
			manager.register(musicCallback);
			try {
				FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
			}catch (Exception e){
				e.printStackTrace();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			ConnectionManager manager = ConnectionManager.getInstance();
			manager.unbind(musicCallback);
			manager.unregister(musicCallback);
			// Unbinds only if the connection arrived, and clears the flag so the next onResume
			// starts and binds again.
			if (serviceBound) {
				unbindService(serviceConnection);
				serviceBound = false;
			}
			try {
				FlurryAgent.onEndSession(this);
			}catch (Exception e){
				e.printStackTrace();
			}
			DoodleMobileAnaylise.onStop(this);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
