package com.rallario.equalizerpro.widget;

import android.widget.TextView;

final class ViewHolder {
	final PresetAdapter adapter;
	TextView titleView;

	private ViewHolder(PresetAdapter owner) {
		super();
		adapter = owner;
	}

	/**
	 * The byte argument is ignored. It only selects this package-visible constructor over the
	 * private one.
	 */
	ViewHolder(PresetAdapter owner, byte marker) {
		this(owner);
	}
}
