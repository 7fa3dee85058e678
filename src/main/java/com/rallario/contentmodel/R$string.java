package com.rallario.contentmodel;

/**
 * Compile-time constants, so callers inline these numbers. A change needs them recompiled.
 */
public final class R$string {
    public static final int app_name = 2131230720;
}
