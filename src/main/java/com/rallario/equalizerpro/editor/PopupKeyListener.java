package com.rallario.equalizerpro.editor;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener for the preset menu popup.
 */
final class PopupKeyListener implements View.OnKeyListener {
	final PresetMenuPopup owner;

	PopupKeyListener(PresetMenuPopup menuPopup) {
		this.owner = menuPopup;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// The back or menu key closes a showing popup and is consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) && owner.popup.isShowing()) {
			owner.popup.dismiss();
			return true;
		}
		return false;
	}
}
