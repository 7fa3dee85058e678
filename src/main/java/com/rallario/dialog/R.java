package com.rallario.dialog;

public final class R {
    /**
     * Compile-time constants, so callers inline these numbers. A change needs them recompiled.
     */
    public static final class dimen {
        public static final int dialog_btn_height = 2131099649;
        public static final int dialog_title_height = 2131099648;
    }
    /**
     * Compile-time constants, so callers inline these numbers. A change needs them recompiled.
     */
    public static final class drawable {
        public static final int shape_dialog_bg = 2130837672;
    }
    /**
     * Compile-time constants, so callers inline these numbers. A change needs them recompiled.
     */
    public static final class id {
        public static final int negative_btn = 2131427357;
        public static final int positive_btn = 2131427358;
        public static final int title = 2131427356;
    }
    /**
     * Compile-time constants, so callers inline these numbers. A change needs them recompiled.
     */
    public static final class layout {
        public static final int dialog_default = 2130903048;
    }
    /**
     * Compile-time constants, so callers inline these numbers. A change needs them recompiled.
     */
    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int Dialog = 2131165186;
        public static final int Theme_Dialog = 2131165187;
    }
}
