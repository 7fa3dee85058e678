/*
 * A TextView that can load a font from app assets, tint its glyphs with a vertical green gradient,
 * and shrink its text to fit the width. All three features are switched on by attributes in the
 * app's own namespace, which are read only by the two-argument constructor. When resizing is on,
 * onLayout, onSizeChanged and onTextChanged each call fitTextToWidth, which sets a pixel text size
 * between the content height and a density-scaled minimum.
 */
package com.rallario.equalizerpro.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class DoodleTextView extends TextView {

	/**
	 * Minimum text size in density-independent units; fitTextToWidth multiplies it by display
	 * density, so density 2 gives 48 px.
	 */
	private static float defaultTextSize = 24;

	String className = getClass().getName();

	private boolean resizeEnabled = false;

	private boolean shadeEnabled = false;

	Context context;
	String ttfName;

	public DoodleTextView(Context context) {
		super(context);
	}

	public DoodleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// Each pass reads the same three attributes, so the outcome matches a single read; the
		// typeface comes through TypefaceCache, so each font file is built only once per process.
		for (int i = 0, attrsLen = attrs.getAttributeCount(); i < attrsLen; i++) {

			ttfName = attrs.getAttributeValue(
					"http://schemas.android.com/apk/res/com.rallario.equalizerpro",
					"ttf_name");

			resizeEnabled = attrs
					.getAttributeBooleanValue(
							"http://schemas.android.com/apk/res/com.rallario.equalizerpro",
							"is_resize", false);
			
			shadeEnabled= attrs
					.getAttributeBooleanValue(
							"http://schemas.android.com/apk/res/com.rallario.equalizerpro",
							"is_shade", false);
			
			if (context != null && ttfName != null) {
				Typeface typeface = TypefaceCache.getTypeface(
						context.getAssets(), ttfName);
				if (typeface != null) {
					this.setTypeface(typeface);
				}
			}
		}
		
		if(shadeEnabled){
			// The gradient runs from bright green at y 0 to dark green at y 40 px; CLAMP keeps the
			// dark end colour for glyph pixels below 40.
			Shader shader = new LinearGradient(0, 0, 0, 40, Color.rgb(0x00, 0xcc, 0x00),
					Color.rgb(0x00, 0x42, 0x00), Shader.TileMode.CLAMP);
			Paint paint = getPaint();
			paint.setShader(shader);

		}
		
	}


	/**
	 * Starts at the content height and steps down 1 px until the text fits or reaches density
	 * times defaultTextSize. For example, density 2 and a 100 px tall view try 100, 99 and so on,
	 * never below 48.
	 */
	private void fitTextToWidth(String text, int pixelWidth) {
		// Measures with a copy so trying sizes never changes the paint the view draws with.
		Paint paint = new Paint(getPaint());

		float currentTextSize = getResources().getDisplayMetrics().density
				* defaultTextSize;

		float fixedPixelHeight = getHeight() - getPaddingTop()
				- getPaddingBottom();
		float minTextSize = currentTextSize;

		currentTextSize = fixedPixelHeight;

		// A negative width means there is nothing to fit against, so the current size stays.
		if (pixelWidth < 0)
			return; // not measured yet

		int availablePixelWidth = pixelWidth - getPaddingLeft()
				- getPaddingRight();
		// shrink from the view height down to the minimum size until the text fits
		do {
			paint.setTextSize(currentTextSize);

			// If the content height is already at or below the minimum, the minimum is used.
			if (currentTextSize <= minTextSize) {
				currentTextSize = minTextSize;
				break;
			}

			currentTextSize--;
		} while (currentTextSize > minTextSize
				&& paint.measureText(text) > availablePixelWidth);

		// The size is set 2 px under where the loop stopped; a loop ending at 60 gives 58 px.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize - 2);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (resizeEnabled)
			fitTextToWidth(getText().toString(), getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only a width change triggers a refit; height-only changes keep the current size.
		if (resizeEnabled && w != oldw)
			fitTextToWidth(getText().toString(), w);
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
			final int before, final int after) {
		super.onTextChanged(text, start, before, after);
		if (resizeEnabled)
			fitTextToWidth(text.toString(), getWidth());
	}
}
