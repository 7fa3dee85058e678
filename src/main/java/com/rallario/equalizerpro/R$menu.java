package com.rallario.equalizerpro;

/**
 * The single menu entry is 0x7f0a0000.
 */
public final class R$menu {
    public static final int circular_sample = 2131361792;
}
