/*
 * Backs the preset list: each stored preset gets a row, followed by one trailing row titled from
 * add_preset. Rows keep their views and preset in a ViewHolder stored as the view's tag, and the
 * click handlers read that holder back, treating a null preset as the trailing row. Long-pressing
 * a user preset opens a confirmation whose DeletePresetListener calls deletePreset. addPreset
 * inserts asynchronously, and PresetInsertListener refreshes the list once the insert completes.
 */
package com.rallario.equalizerpro.presetlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallario.binding.BinderFacade;
import com.rallario.equalizerpro.EqualizerActivity;
import com.rallario.equalizerpro.EqualizerApplication;
import com.rallario.equalizerpro.PlaceholderHolder;
import com.rallario.equalizerpro.R;
import com.rallario.equalizerpro.db.Preset;
import com.rallario.equalizerpro.db.PresetRepository;
import com.rallario.equalizerpro.editor.ClosableDialog;
import com.rallario.equalizerpro.editor.MessageDialog;
import com.rallario.equalizerpro.util.TouchFeedback;
import com.rallario.initializehelper.preference.PreferenceHelper;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public final class PresetAdapter extends BaseAdapter implements
		View.OnClickListener, View.OnLongClickListener {
	private LayoutInflater inflater;
	private EqualizerActivity activity;
	/**
	 * Package-private so PresetInsertListener can set the temporary preset on it after an insert.
	 */
	PresetRepository store;

	public PresetAdapter(EqualizerActivity activity) {
		super();
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		store = EqualizerApplication.from(activity).getRepository();

	}

	/**
	 * Returns null for any index outside the stored list, including the trailing row's position,
	 * so getItem yields null there.
	 */
	private Preset getPresetAt(int index) {
		ArrayList<Preset> list = store.getPresets();
		if (list != null && index >= 0 && index < list.size()) {
			return list.get(index);
		} else {
			return null;
		}
	}

	public final void addPreset(Preset preset) {
		store.addPreset(preset, new PresetInsertListener(this, preset));
	}

	public final void deletePreset(Preset preset) {

		// The store is updated before the redraw so the list already sees the shorter list; the
		// activity hears of the deletion last.
		store.removePreset(preset);

		this.notifyDataSetChanged();

		activity.deletePreset(preset);

	}

	@Override
	public final int getCount() {
		ArrayList<Preset> list = store.getPresets();
		// One extra row for the trailing row, so 11 presets give 12 rows; a null list gives 0
		// rows, with no trailing row either.
		return list == null ? 0 : list.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		return getPresetAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View cv = convertView;
		
		ViewHolder holder = null;
		
		// Reused views carry their ViewHolder as tag, so each branch either inflates a view and
		// fills a new holder or takes the existing one, then overwrites its fields.
		if (position == (this.getCount() - 1)) {
			// last item is 'Add preset' button
			
			if (convertView == null) {
				cv = inflater.inflate(R.layout.preset, null);
				holder = new ViewHolder(this);
				holder.title = (TextView) cv.findViewById(R.id.pTitle);
				holder.icon = (ImageView) cv.findViewById(R.id.pIcon);
				
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// A null preset is how onClick and onLongClick recognise this row.
			holder.preset = null;
			holder.title.setText(R.string.add_preset);
			// The plain icon shows only when the temp preset's actual id is -1000 and presets
			// are on; otherwise the selected icon shows.
			if (store.getTempPreset().getActualId() == -1000L
					&& activity.isPresetEnabled()) {
				holder.icon.setBackgroundResource(R.drawable.native_pre);
			} else {
				holder.icon
						.setBackgroundResource(R.drawable.native_pre_selected);
			}
			cv.setTag(holder);
			cv.setOnClickListener(this);
			TouchFeedback.attachPressFeedback(cv);
			
		} else {
			Preset p = getPresetAt(position);
			if (p != null) {			

				// A row counts as selected when its preset id equals the temporary preset's actual
				// id, which picks the selected icon variant.
				boolean selected = store.getTempPreset() != null
						&& p.getId() == store.getTempPreset().getActualId();
				if (convertView == null) {
					cv = inflater.inflate(R.layout.preset, null);
					holder = new ViewHolder(this);
					holder.title = (TextView) cv.findViewById(R.id.pTitle);
					holder.icon = (ImageView) cv.findViewById(R.id.pIcon);
					
				}else{
					holder = (ViewHolder) convertView.getTag();
				}
				holder.preset = p;
				holder.title.setText(p.getTitle());
				holder.icon.setBackgroundResource(GenreUtils.getPresetIcon(p,
						selected));
				cv.setTag(holder);
				cv.setOnClickListener(this);
				cv.setOnLongClickListener(this);
				TouchFeedback.attachPressFeedback(cv);
					if (!p.isSystem()) {
						// show the hint dialog once, for the first user preset
						PreferenceHelper pm = PreferenceHelper
								.getInstance(this.activity);
						// The flag defaults to true and is cleared before the dialog shows, so any
						// later getView call skips it.
						if (pm.getBoolean(R.string.shown_best,
								true)) {
							pm.putBoolean(R.string.shown_best,
									false);
							activity.scrollToTop();
							ClosableDialog dialog = new ClosableDialog(
									activity, cv, parent);
							dialog.show();
						}
					}
			}
		}
		return cv;
	}

	@Override
	public final void onClick(View view) {
		ViewHolder holder = (ViewHolder) view.getTag();
		// The trailing row clears the temporary preset and applies a null preset; a preset row
		// goes to displayPreset instead, and the list is then redrawn so the icons follow the new
		// choice.
		if (holder.preset == null) {
			store.resetTempPreset();
			activity.applyPreset(holder.preset);			
		} else {
			activity.displayPreset(holder.preset);
		}
		this.notifyDataSetChanged();
		if (holder.preset == null) {
			try {
				FlurryAgent
						.logEvent("presets_add");
			} catch (Exception e) {
				// eat it
			}
		} else if (holder.preset.getId() < 11L) {
			// Only presets with ids below 11 report their title here; the trailing row logs its
			// own event instead.
			BinderFacade.bind(PlaceholderHolder.class, "presets_click", holder.preset.getTitle());
		}

	}

	@Override
	public final boolean onLongClick(View view) {
		ViewHolder holder = (ViewHolder) view.getTag();
		boolean result = false;
		Preset preset = holder.preset;
		// Returns true, consuming the long press, only when a confirmation is shown; the trailing
		// row and system presets return false.
		if (preset != null && !preset.isSystem()) {
			MessageDialog dialog = new MessageDialog(activity);
			dialog.setListener(new DeletePresetListener(this, preset));
			dialog.show();
			result = true;
		}
		return result;
	}

}
