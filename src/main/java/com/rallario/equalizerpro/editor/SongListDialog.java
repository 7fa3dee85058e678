/*
 * Dialog listing songs from the shared AudioItemStore. The constructor injects views, wires the
 * cancel and done buttons and posts a SongLoadCallback to the store; that callback creates the
 * AudioItemAdapter, stores it in the adapter field and attaches it to the list, and getAdapter
 * returns that field.
 */
package com.rallario.equalizerpro.editor;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.rallario.equalizerpro.EqualizerActivity;
import com.rallario.equalizerpro.R;
import com.rallario.equalizerpro.musicplayer.AudioItemAdapter;
import com.rallario.equalizerpro.util.EmptyViewBinder;
import com.rallario.initializehelper.annotation.InjectView;
import com.rallario.initializehelper.inject.ViewInjector;
import com.rallario.musicplayer.model.AudioItemStore;

public final class SongListDialog extends Dialog implements
		View.OnClickListener {

	AudioItemAdapter adapter;
	EqualizerActivity activity;
	@InjectView(viewId = R.id.no_preset_tip)
	ListView songList;
	@InjectView(viewId = R.id.cancel_btn)
	private View cancelButton;
	@InjectView(viewId = R.id.done_btn)
	private View doneButton;

	public SongListDialog(EqualizerActivity activity) {
		super(activity, R.style.MyDialogTheme);
		this.activity = activity;
		getWindow().setWindowAnimations(R.style.DialogSlideAnimation);
		setContentView(R.layout.preset_list);
		ViewInjector.injectViews(this);
		cancelButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);

		AudioItemStore model = AudioItemStore.getInstance(getContext());
		model.postCallback(new SongLoadCallback(this, model));
		EmptyViewBinder.bindEmptyView(this, songList, R.id.empty_message);
	}

	public final AudioItemAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Cancel and done both only dismiss; neither reads a selection here.
	 */
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			dismiss();
			break;
		case R.id.done_btn:
			dismiss();
			break;
		}
	}

	/**
	 * The menu key is consumed so it does nothing while the dialog is up; other keys, including
	 * back, go to the default Dialog handling.
	 */
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
