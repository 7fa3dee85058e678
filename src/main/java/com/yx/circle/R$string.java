package com.yx.circle;

/**
 * String resource ids. CircleSeekBar does not reference them.
 */
public final class R$string {
	public static final int action_settings=0x7f080002;
}
