/*
 * Per-row cache kept as a list row's tag; a null preset marks the trailing add row.
 */
package com.rallario.equalizerpro.presetlist;

import android.widget.ImageView;
import android.widget.TextView;

import com.rallario.equalizerpro.db.Preset;

final class ViewHolder {

	final PresetAdapter adapter;

	ViewHolder(PresetAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public ImageView icon;
	public Preset preset;
	public TextView title;
}
