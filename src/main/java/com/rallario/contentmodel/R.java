package com.rallario.contentmodel;

public final class R {
    /**
     * Compile-time constants, so callers inline these numbers. A change needs them recompiled.
     */
    public static final class string {
        public static final int app_name = 2131230720;
    }
    /**
     * Compile-time constants, so callers inline these numbers. A change needs them recompiled.
     */
    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
    }
}
