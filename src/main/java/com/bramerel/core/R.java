package com.bramerel.core;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131034162;
        public static final int colorPrimary = 2131034163;
        public static final int colorPrimaryDark = 2131034164;
        private color() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623975;
        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131689479;
        private style() {
        }
    }
}
