/*
 * LinearLayoutManager that changes one thing: it reports no support for predictive item
 * animations. Both constructors pass straight through to the parent.
 */
package com.avast.android.passwordmanager.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * LinearLayoutManager that turns off predictive item animations.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false here makes RecyclerView skip its pre-layout pass for item changes.
        return false;
    }

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
