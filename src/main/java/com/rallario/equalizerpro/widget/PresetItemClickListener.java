/*
 * Handles a tap on a preset row during widget setup. It stores that preset's title and id for the
 * widget being configured and redraws the widget at once. It then returns RESULT_OK carrying the
 * widget id, so the host completes the placement.
 */
package com.rallario.equalizerpro.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallario.equalizerpro.db.Preset;

final class PresetItemClickListener implements AdapterView.OnItemClickListener {
	final PresetConfigActivity activity;

	PresetItemClickListener(PresetConfigActivity configActivity) {
		activity = configActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Preset preset = activity.adapter.getPreset(position);
		if (preset == null) {
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
		}

		String title = preset.getTitle();
		PresetConfigActivity.saveTitle(activity, activity.appWidgetId, title);
		PresetConfigActivity.saveId(activity, activity.appWidgetId,
				preset.getId());

		// Push widget update to surface with newly set title
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(activity);
		// INVALID as the active id draws the widget in its idle branch, whose tap starts the
		// chosen preset, unless the stored id itself equals INVALID.
		PresetWidgetProvider.updateAppWidget(activity, appWidgetManager,
				activity.appWidgetId, PresetWidgetProvider.INVALID);

		Intent intent = new Intent();
		// The host reads the widget id from the result extras to accept the placement.
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
				activity.appWidgetId);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
