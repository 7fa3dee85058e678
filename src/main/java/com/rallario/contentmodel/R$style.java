package com.rallario.contentmodel;

/**
 * Compile-time constants, so callers inline these numbers. A change needs them recompiled.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165185;
}
