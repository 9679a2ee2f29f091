// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), which the registry does not
// serve and which is not rebuilt here: one-key login is never available in this build.
// Look of the auth page, built by the app; the values are only kept.
package com.cmic.gen.sdk.view;

public class GenAuthThemeConfig {
    private final int navTextColor;
    private final int numberColor;
    private final int numFieldOffsetY;
    private final int numFieldOffsetYB;
    private final String logBtnText;
    private final int logBtnOffsetY;
    private final int logBtnOffsetYB;
    private final int logBtnTextColor;
    private final int privacyOffsetY;
    private final int privacyOffsetYB;
    private final boolean privacyState;
    private final GenLoginClickListener logBtnClickListener;
    private final int clauseBaseColor;
    private final int clauseColor;

    private GenAuthThemeConfig(Builder b) {
        navTextColor = b.navTextColor;
        numberColor = b.numberColor;
        numFieldOffsetY = b.numFieldOffsetY;
        numFieldOffsetYB = b.numFieldOffsetYB;
        logBtnText = b.logBtnText;
        logBtnOffsetY = b.logBtnOffsetY;
        logBtnOffsetYB = b.logBtnOffsetYB;
        logBtnTextColor = b.logBtnTextColor;
        privacyOffsetY = b.privacyOffsetY;
        privacyOffsetYB = b.privacyOffsetYB;
        privacyState = b.privacyState;
        logBtnClickListener = b.logBtnClickListener;
        clauseBaseColor = b.clauseBaseColor;
        clauseColor = b.clauseColor;
    }

    public static class Builder {
        private int navTextColor;
        private int numberColor;
        private int numFieldOffsetY;
        private int numFieldOffsetYB;
        private String logBtnText;
        private int logBtnOffsetY;
        private int logBtnOffsetYB;
        private int logBtnTextColor;
        private int privacyOffsetY;
        private int privacyOffsetYB;
        private boolean privacyState;
        private GenLoginClickListener logBtnClickListener;
        private int clauseBaseColor;
        private int clauseColor;

        public Builder setNavTextColor(int color) { navTextColor = color; return this; }
        public Builder setNumberColor(int color) { numberColor = color; return this; }
        public Builder setNumFieldOffsetY(int offset) { numFieldOffsetY = offset; return this; }
        public Builder setNumFieldOffsetY_B(int offset) { numFieldOffsetYB = offset; return this; }
        public Builder setLogBtnText(String text) { logBtnText = text; return this; }
        public Builder setLogBtnOffsetY(int offset) { logBtnOffsetY = offset; return this; }
        public Builder setLogBtnOffsetY_B(int offset) { logBtnOffsetYB = offset; return this; }
        public Builder setLogBtnTextColor(int color) { logBtnTextColor = color; return this; }
        public Builder setPrivacyOffsetY(int offset) { privacyOffsetY = offset; return this; }
        public Builder setPrivacyOffsetY_B(int offset) { privacyOffsetYB = offset; return this; }
        public Builder setPrivacyState(boolean checked) { privacyState = checked; return this; }
        public Builder setLogBtnClickListener(GenLoginClickListener listener) { logBtnClickListener = listener; return this; }
        public Builder setClauseColor(int baseColor, int clauseColor) { clauseBaseColor = baseColor; this.clauseColor = clauseColor; return this; }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(this);
        }
    }
}
