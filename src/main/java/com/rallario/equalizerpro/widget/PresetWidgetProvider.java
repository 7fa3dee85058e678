/*
 * Draws each preset widget and tracks which preset is active. Every widget shows its stored title
 * and a genre icon, and its tap sends an intent to the equalizer service. That intent starts the
 * stored preset, or carries a start flag of false when that preset is already the active one.
 * onReceive runs for every broadcast, including those from sendStartIntent and sendStopIntent. It
 * works out the active preset id from the intent or the repository's temporary preset, stores that
 * preset, and redraws every widget of this provider with the id.
 */
package com.rallario.equalizerpro.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.rallario.equalizerpro.EqualizerApplication;
import com.rallario.equalizerpro.R;
import com.rallario.equalizerpro.db.Preset;
import com.rallario.equalizerpro.db.PresetRepository;
import com.rallario.equalizerpro.presetlist.GenreUtils;
import com.rallario.equalizerpro.service.EqualizerService;

public class PresetWidgetProvider extends AppWidgetProvider {
	public static final String EXTRA_PRESET_ID = "com.rallario.equalizerpro.widget.action.EXTRA_PRESET_ID";
	public static final String ACTION_PRESET_START = "com.rallario.equalizerpro.action.ACTION_PRESET_START";
	public static final String ACTION_PRESET_STOP = "com.rallario.equalizerpro.action.ACTION_PRESET_STOP";

	/**
	 * Sentinel for no active preset; loadId's default of -1 differs from it, so a widget with no
	 * chosen preset never matches.
	 */
	public static final long INVALID = -1000;

	public static void sendStartIntent(Context context, long presetId) {
		try {
			Intent i = new Intent(ACTION_PRESET_START);
			i.putExtra(EXTRA_PRESET_ID, presetId);
			context.sendBroadcast(i);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void sendStopIntent(Context context) {
		try {
			Intent i = new Intent(ACTION_PRESET_STOP);
			context.sendBroadcast(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void updateAppWidget(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId, long currentId) {
		String title = PresetConfigActivity.loadTitle(context, appWidgetId);
		long id = PresetConfigActivity.loadId(context, appWidgetId);
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.preset_widget);
		Intent intent = null;
		PendingIntent pendingIntent = null;
		// Matching ids mean this widget's preset is the active one: the tap sends a start flag of
		// false, and the icon is fetched with true instead of false.
		if (id == currentId) {
			intent = new Intent(context, EqualizerService.class);
			intent.putExtra(
					"com.rallario.equalizerpro.service.action.EXTRA_PRESET_START", false);
			intent.putExtra(
					"com.rallario.equalizerpro.service.action.EXTRA_PRESET_START_ACTIVITY",
					false);
			int iconId = GenreUtils.getGenreIcon(id, true);
			views.setImageViewResource(R.id.imageView, iconId);
			views.setTextColor(R.id.textView, Color.WHITE);
		} else {
			intent = new Intent(context, EqualizerService.class);
			intent.putExtra(
					"com.rallario.equalizerpro.service.action.EXTRA_PRESET_START", true);
			intent.putExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_ID", id);
			intent.putExtra("com.rallario.equalizerpro.service.action.EXTRA_PRESET_TITLE",
					title);
			intent.putExtra(
					"com.rallario.equalizerpro.service.action.EXTRA_PRESET_START_ACTIVITY", false);
 
			int iconId = GenreUtils.getGenreIcon(id, false);
			views.setImageViewResource(R.id.imageView, iconId);
			views.setTextColor(R.id.textView, Color.WHITE);
		}
		// appWidgetId as request code keeps one PendingIntent per widget, and FLAG_UPDATE_CURRENT
		// replaces its extras on each redraw; PendingIntent matching ignores extras, so a shared
		// code would leave all widgets with the last written ones.
		pendingIntent = PendingIntent.getService(context, appWidgetId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		views.setTextViewText(R.id.textView, title);
		// Register an onClickListener
		views.setOnClickPendingIntent(R.id.imageView, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// There may be multiple widgets active, so update all of them
		for (int appWidgetId : appWidgetIds) {
			// INVALID as the active id draws each widget in its idle state.
			updateAppWidget(context, appWidgetManager, appWidgetId, INVALID);
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			PresetConfigActivity.cleanup();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The superclass dispatches the standard widget broadcasts to onUpdate and onDeleted.
		super.onReceive(context, intent);
		String action =  intent.getAction();
		long id = INVALID;
		EqualizerApplication app = EqualizerApplication.from(context);
		PresetRepository db = app.getRepository();

		if (ACTION_PRESET_START.equals(action)) {
			id = intent.getLongExtra(EXTRA_PRESET_ID, INVALID);
		}
		
		// A start without an id, and every other action, falls back to the id of the stored
		// temporary preset; a stop reads it here too but then drops it.
		if (id == INVALID) {
			id = db.getTempPreset().getActualId();
		}
		
		// Stop wins over the lookup above: it clears the temporary preset and the redraw below
		// uses INVALID as the active id.
		if (ACTION_PRESET_STOP.equals(action)) {
			db.resetTempPreset();
			id = INVALID;
		}
		
		// Only a found preset becomes the temporary one; otherwise the stored temporary preset
		// stays as it is.
		Preset preset = db.getPresetById(id);
		if (preset!=null){
			db.setTempPreset(preset);
		}
		
		// update widget
		AppWidgetManager appWidgetManager =  AppWidgetManager.getInstance(context);
		ComponentName thisAppWidget = new ComponentName(context.getPackageName(),PresetWidgetProvider.class.getName());
		// Fetches every id of this provider, because these broadcasts carry no widget ids.
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
		for (int appWidgetId : appWidgetIds) {
			updateAppWidget(context, appWidgetManager, appWidgetId, id);
		}
	}
}
