package com.rallario.equalizerpro;

/**
 * Color IDs are 0x7f09xxxx. Fields are alphabetical but entries are not: text_tap_to_play is entry
 * 1 and text_preset is entry 2.
 */
public final class R$color {
    public static final int text_more = 2131296256;
    public static final int text_preset = 2131296258;
    public static final int text_tap_to_play = 2131296257;
}
