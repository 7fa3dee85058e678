/*
 * Supplies the preset list to a ListView, showing each preset's title in a row inflated from a
 * layout and reusing recycled rows through a holder kept in the view tag. getView looks presets up
 * through the owning activity's adapter field, so that field must be set before the list draws.
 */
package com.rallario.equalizerpro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallario.equalizerpro.R;
import com.rallario.equalizerpro.db.Preset;

import java.util.ArrayList;

final class PresetAdapter extends BaseAdapter {
	final PresetConfigActivity activity;
	private ArrayList presets;
	private LayoutInflater inflater;

	public PresetAdapter(PresetConfigActivity configActivity,
			ArrayList presetList) {
		super();
		activity = configActivity;
		presets = presetList;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns null rather than throwing for a negative index, an index past the end, or a null
	 * list; with 3 presets, i=3 gives null, and getView then returns the passed view unchanged.
	 */
	public final Preset getPreset(int i) {
		if (i >= 0 && presets != null && presets.size() > i)
			return (Preset) presets.get(i);
		else
			return null;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list shows no rows.
		if (presets == null)
			return 0;
		else
			return presets.size();
	}

	@Override
	public final Object getItem(int i) {
		return getPreset(i);
	}

	@Override
	public final long getItemId(int i) {
		return 0;
	}

	@Override
	public final View getView(int i, View view, ViewGroup parent) {
		Preset preset = activity.adapter.getPreset(i);
		if (preset == null)
			return view;
		ViewHolder viewHolder;
		// Only newly inflated rows get a fresh holder; recycled rows carry the holder stored in
		// their tag by an earlier call, which is why the tag is set again below.
		if (view == null) {
			view = inflater.inflate(R.layout.preset_widget_item, null);
			viewHolder = new ViewHolder(this);
			viewHolder.titleView = (TextView) view
					.findViewById(R.id.txtPresetTitle);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.titleView.setText(preset.getTitle());
		view.setTag(viewHolder);
		return view;
	}

}
