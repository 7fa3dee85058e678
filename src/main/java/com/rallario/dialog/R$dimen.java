package com.rallario.dialog;

/**
 * Compile-time constants, so callers inline these numbers. A change needs them recompiled.
 */
public final class R$dimen {
    public static final int dialog_btn_height = 2131099649;
    public static final int dialog_title_height = 2131099648;
}
