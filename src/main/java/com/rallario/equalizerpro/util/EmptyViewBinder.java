package com.rallario.equalizerpro.util;

import android.view.View;
import android.widget.AbsListView;

import java.lang.reflect.Method;

public final class EmptyViewBinder {
	/**
	 * Invoke setEmptyView(View) with (View)
	 * findViewById(resId), looking findViewById up by reflection on the
	 * given object.
	 */
	public static void bindEmptyView(final Object owner,
			final AbsListView listView, int resId) {
		try {
			Method findViewById = owner.getClass().getMethod("findViewById",
					int.class);
			final View emptyView = (View) findViewById
					.invoke(owner, resId);
			listView.setEmptyView(emptyView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
