package com.rallario.dialog;

/**
 * Compile-time constants, so callers inline these numbers. A change needs them recompiled.
 */
public final class R$id {
    public static final int negative_btn = 2131427357;
    public static final int positive_btn = 2131427358;
    public static final int title = 2131427356;
}
