package com.rallario.equalizerpro.editor;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener for the preset menu popup.
 */
final class PopupKeyListener implements View.OnKeyListener {
	final PresetMenuPopup owner;

	PopupKeyListener(PresetMenuPopup presetGridMenu) {
		this.owner = presetGridMenu;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// 4 and 82 are the back and menu key codes. Either one closes a showing popup and consumes
		// the key.
		if ((keyCode == 4 || keyCode == 82) && owner.popup.isShowing()) {
			owner.popup.dismiss();
			return true;
		}
		return false;
	}
}
