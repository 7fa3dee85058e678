/*
 * Small bubble popup that shows a text beside a view, used for band level tips. show creates the
 * popup on its first call and afterwards only updates text and position; hide dismisses it and
 * clears both references, so the next show builds a new one.
 */
package com.rallario.equalizerpro.editor;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallario.equalizerpro.R;

public final class TooltipPopup {

	private TextView textView;
	private int offsetX;
	private int offsetY;
	private PopupWindow popup;
	private View.OnTouchListener touchListener = new TooltipTouchListener(this);

	private void setTipText(String text) {
		if (this.textView != null) {
			this.textView.setText(text);
		}
	}

	public final void hide() {
		if (this.popup != null) {
			this.popup.dismiss();
		}
		this.textView = null;
		this.popup = null;
	}

	public final void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public final void show(Context context, View parent, int offsetY,
			String tipText) {
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		int height = (int) context.getResources().getDimension(
				R.dimen.thumb_height);
		int width = (int) context.getResources().getDimension(
				R.dimen.seek_bar_width);
		if (this.popup == null) {
			LinearLayout container = (LinearLayout) ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.bubble, null);
			this.textView = (TextView) container
					.findViewById(R.id.tooltip_text);
			setTipText(tipText);
			this.popup = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			this.popup.setBackgroundDrawable(null);
			this.popup.setFocusable(false);
			this.popup.setOutsideTouchable(true);
			// X centres the bubble on the parent using the seek_bar_width dimension; Y is the
			// touch offset clamped to 0..parent height, minus twice thumb_height. Example: parent
			// at (100, 200), 60 wide, 300 high, width 40, thumb 20, offset 350 gives x 110 and y
			// 200+300-40 = 460.
			this.popup.showAtLocation(parent, Gravity.NO_GRAVITY, location[0]
					+ (parent.getWidth() - width) / 2,
					(location[1] + Math.min(Math.max(offsetY, 0),
							parent.getHeight())) - (height * 2));
		} else {
			// Later calls reuse the popup and keep its current size.
			setTipText(tipText);
			this.popup.update((location[0] + (parent.getWidth() - width) / 2),
					(location[1] + Math.min(Math.max(offsetY, 0),
							parent.getHeight())) - (height * 2),
					this.popup.getWidth(), this.popup.getHeight());
		}
	}

	public final void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}
}
