package com.avast.android.passwordmanager.di;

import android.os.Build;
import android.view.View;

public class ViewCompat {
    /**
     * An implementation of the {@link com.avast.android.passwordmanager.di.ViewCompat.ViewCompatImpl} interface which is used
     * on API v21 and above.
     */
    static class ViewCompatLollipopImpl implements ViewCompatImpl {

        private ViewCompatLollipopImpl() {
        }

        @Override
        public void apply(View view) {
            ViewOutlineUtil.setBoundsOutline(view);
        }

    }

    /**
     * The base implementation of the {@link com.avast.android.passwordmanager.di.ViewCompat.ViewCompatImpl} interface which
     * is used on API v20 and below.
     */
    static class ViewCompatBaseImpl implements ViewCompatImpl {


        private ViewCompatBaseImpl() {
        }

        @Override
        public void apply(View view) {
            // Do nothing
        }

    }

    /**
     * Version-specific handling of a view.
     */
    interface ViewCompatImpl {
        /**
         * Applies the version-specific handling to the given view.
         *
         * @param view the view to handle
         */
        void apply(View view);
    }

    /**
     * Chosen once, from the running SDK level, when the class loads. applyElevation never checks
     * the level again.
     */
    private static ViewCompatImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            impl = new ViewCompatLollipopImpl();
        } else {
            impl = new ViewCompatBaseImpl();
        }
    }

    /**
     * Below Lollipop this does nothing.
     */
    public static void applyElevation(View v) {
        impl.apply(v);
    }

    /**
     * API level 12 and above gets AnimatorImpl. Older levels get FrameAnimator.
     */
    static final AnimatorWrapper.Factory compatProvider = new AnimatorWrapper.Factory() {
        @Override
        public AnimatorWrapper create() {
            return new AnimatorWrapper(Build.VERSION.SDK_INT >= 12 ? new com.avast.android.passwordmanager.di.AnimatorImpl() : new com.avast.android.passwordmanager.di.FrameAnimator());
        }
    };

    /**
     * Returns a new wrapper on every call.
     */
    public static AnimatorWrapper getCompat() {
        return compatProvider.create();
    }
}
