package com.rallario.dialog;

/**
 * Compile-time constants, so callers inline these numbers. A change needs them recompiled.
 */
public final class R$layout {
    public static final int dialog_default = 2130903048;
}
