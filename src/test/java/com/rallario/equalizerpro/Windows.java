package com.rallario.equalizerpro;

import android.view.View;
import android.view.WindowManagerGlobal;

/** Finds a view in any window on screen: activities, dialogs and popups. */
final class Windows {
	static <T extends View> T find(int id) {
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames()) {
			View view = windows.getRootView(name).findViewById(id);
			if (view != null && view.isShown()) {
				return (T) view;
			}
		}
		return null;
	}
}
