package com.rallario.dialog;

/**
 * Compile-time constants, so callers inline these numbers. A change needs them recompiled.
 */
public final class R$drawable {
    public static final int shape_dialog_bg = 2130837672;
}
