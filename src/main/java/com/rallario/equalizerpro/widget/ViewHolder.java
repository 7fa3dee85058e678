/*
 * Caches a row's title view so recycled rows skip findViewById.
 */
package com.rallario.equalizerpro.widget;

import android.widget.TextView;

final class ViewHolder {
	final PresetAdapter adapter;
	TextView titleView;

	ViewHolder(PresetAdapter owner) {
		super();
		adapter = owner;
	}
}
