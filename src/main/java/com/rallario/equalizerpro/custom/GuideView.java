/*
 * A view that paints only a white filled circle of radius 100 px at the centre of its drawing
 * rectangle. Because draw is overridden without calling super, no background or onDraw content
 * appears.
 */
package com.rallario.equalizerpro.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class GuideView extends View {
	
	private Paint paint = new Paint();
	private Rect bounds = new Rect();

	public GuideView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setColor(Color.WHITE);
	}
	
	@Override
	public void draw(Canvas canvas) {
		getDrawingRect(bounds);
		canvas.drawCircle(bounds.centerX(), bounds.centerY(), 100, paint);
	}

}
