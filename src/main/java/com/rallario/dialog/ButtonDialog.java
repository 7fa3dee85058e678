/*
 * Dialog that shows a layout with an optional title view and positive and negative button views
 * found by id. A button click calls the ButtonListener, if one is set, and then dismisses the
 * dialog. Views are looked up in onCreate after setContentView, so setTitle before the dialog is
 * created does nothing.
 */
package com.rallario.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class ButtonDialog extends Dialog implements View.OnClickListener {
	protected int layoutRes;
	protected int titleRes;
	protected int positiveId;
	protected int negativeId;

	protected View positiveButton;
	protected View negativeButton;
	protected TextView titleView;

	protected ButtonListener listener;

	/**
	 * Uses the Theme_Dialog style with titleRes 0; the five-argument constructor uses the Dialog
	 * style instead.
	 */
	public ButtonDialog(Context context, int layoutRes, int positiveId,
			int negativeId) {
		super(context, R.style.Theme_Dialog);
		this.layoutRes = layoutRes;
		this.titleRes = 0;
		this.positiveId = positiveId;
		this.negativeId = negativeId;
	}

	public ButtonDialog(Context context, int layoutRes, int titleRes,
			int positiveId, int negativeId) {
		super(context, R.style.Dialog);
		this.layoutRes = layoutRes;
		this.titleRes = titleRes;
		this.positiveId = positiveId;
		this.negativeId = negativeId;
	}

	protected void bindViews() {
		// titleRes is passed to findViewById, so it is a view id; if the layout has no such view,
		// titleView stays null.
		titleView = (TextView) findViewById(titleRes);
		positiveButton = findViewById(positiveId);
		negativeButton = findViewById(negativeId);

		// A button missing from the layout gets no click listener from this class.
		if (positiveButton != null) {
			positiveButton.setOnClickListener(this);
		}

		if (negativeButton != null) {
			negativeButton.setOnClickListener(this);
		}
	}

	public final void setListener(ButtonListener l) {
		listener = l;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// If positiveId equals negativeId, only the positive branch runs.
		if (id == positiveId) {
			if (listener != null) {
				listener.onPositive();
			}

			// Dismisses whether or not a listener is set.
			dismiss();
		} else if (id == negativeId) {
			if (listener != null) {
				listener.onNegative();
			}

			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before bindViews, because the view lookups search this content.
		setContentView(layoutRes);

		bindViews();
	}

	@Override
	public void setTitle(int titleId) {
		// Ignored until onCreate has found the title view.
		if (titleView != null) {
			titleView.setText(titleId);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	@Override
	public void show() {
		super.show();
	}
}
