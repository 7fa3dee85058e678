package com.yx.circle;

/**
 * Menu resource ids. CircleSeekBar does not reference them.
 */
public final class R$menu {
	public static final int circular_sample=0x7f0a0000;
}
