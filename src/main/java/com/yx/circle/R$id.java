package com.yx.circle;

/**
 * View id resources. CircleSeekBar does not reference them.
 */
public final class R$id {
	public static final int action_settings=0x7f0b0057;
}
