package com.melvovan.reccloud.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * GradientTextView for selectable options: the text shows the gradient only while
 * setGradientEnabled(true) marks it as the chosen one, and plain text colour otherwise.
 */
public class GradientTextViewEnable extends GradientTextView {

    public GradientTextViewEnable(@NonNull Context context) {
        super(context);
    }

    public GradientTextViewEnable(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextViewEnable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This is called from the superclass constructor, before this class's fields are set. It must
     * return a constant and read no fields.
     */
    @Override
    protected boolean defaultGradientEnabled() {
        return false;
    }
}
