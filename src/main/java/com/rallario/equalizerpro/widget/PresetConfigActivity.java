/*
 * Lets the user pick a preset for one home-screen widget instance and keeps the chosen title and
 * preset id in a private SharedPreferences file named after the widget provider class. onCreate
 * reads the widget id from the launching intent and fills the list with presets. Clicks go to a
 * listener that stores the choice through saveTitle and saveId, and the provider later reads it
 * back with loadTitle and loadId. Keys are a fixed prefix plus the widget id, so each widget
 * instance has its own entries.
 */
package com.rallario.equalizerpro.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rallario.equalizerpro.R;
import com.rallario.equalizerpro.db.PresetRepository;

public class PresetConfigActivity extends Activity {
	private PresetRepository db;

	/**
	 * Stays INVALID_APPWIDGET_ID unless the intent carries a widget id; the click listener reads
	 * this field when saving.
	 */
	int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private ListView listView;
	/**
	 * Package-visible so the adapter and the click listener can reach it; it is set in onCreate.
	 */
	PresetAdapter adapter;
	AdapterView.OnItemClickListener itemClickListener = new PresetItemClickListener(
			this);

	public static void cleanup() {

	}

	public static void saveTitle(Context context, int appWidgetId, String text) {
		SharedPreferences.Editor prefs = context.getSharedPreferences(
				PresetWidgetProvider.class.getName(), Context.MODE_PRIVATE).edit();
		prefs.putString("prefix_title_" + appWidgetId, text);
		// commit writes before returning, so a widget redraw made right after the save reads the
		// new title.
		prefs.commit();
	}

	public static void saveId(Context context, int appWidgetId, long id) {
		SharedPreferences.Editor prefs = context.getSharedPreferences(
				PresetWidgetProvider.class.getName(), Context.MODE_PRIVATE).edit();
		prefs.putLong("prefix_id_" + appWidgetId, id);
		prefs.commit();
	}

	public static String loadTitle(Context context, int appWidgetId) {
		SharedPreferences prefs = context.getSharedPreferences(
				PresetWidgetProvider.class.getName(), Context.MODE_PRIVATE);
		String title = prefs.getString("prefix_title_" + appWidgetId, null);
		if (title != null) {
			return title;
		} else {
			// Without a saved title the widget shows the generic widget label string.
			return context.getResources().getString(R.string.preset_widget);
		}
	}

	public static long loadId(Context context, int appWidgetId) {
		SharedPreferences prefs = context.getSharedPreferences(
				PresetWidgetProvider.class.getName(), Context.MODE_PRIVATE);
		// -1 means no preset has been chosen for this widget.
		return prefs.getLong("prefix_id_" + appWidgetId, -1L);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preset_widget_config);
		// Set the result to CANCELED. This will cause the widget host to cancel
		// out of the widget placement if the user presses the back button.
		setResult(RESULT_CANCELED);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// A launch without a widget id has nothing to configure, so the activity closes with the
		// canceled result set above.
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}

		db = new PresetRepository(this);

		listView = (ListView) findViewById(R.id.listView);
		adapter = new PresetAdapter(this, db.getPresets());
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(itemClickListener);
	}
}
