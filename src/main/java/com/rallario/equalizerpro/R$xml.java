package com.rallario.equalizerpro;

/**
 * The single XML entry is 0x7f050000 = 2131034112.
 */
public final class R$xml {
    public static final int widget_preset_provider = 2131034112;
}
