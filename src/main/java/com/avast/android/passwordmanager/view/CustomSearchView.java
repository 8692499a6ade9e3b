/*
 * Search bar that inflates its own layout and shows or hides itself. On Lollipop and newer it uses
 * a circular reveal; before that it changes visibility at once. open reveals the bar, focuses the
 * text field and toggles the soft keyboard. close hides the bar, runs the close listener and
 * clears the text. The open flag makes each call do nothing when the bar is already in that state.
 */
package com.avast.android.passwordmanager.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.RecordsRepository;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

public class CustomSearchView extends RelativeLayout {

    @BindView(R.id.search_text)
    PamEditText mSearchValue;

    @BindView(R.id.search_back)
    ImageButton mBackButton;

    @BindView(R.id.search_reset)
    ImageButton mResetButton;

    @BindView(R.id.shadow)
    View mShadow;

    @Inject
    public LayoutInflater inflater;

    /**
     * close runs this each time the bar closes, as soon as the hide starts rather than when its
     * animation ends.
     */
    private Runnable closeListener;

    @Inject
    public Context context;
    @Inject
    public RecordsRepository recordsRepository;
    @Inject
    public TrackingDispatcher trackingDispatcher;

    /**
     * open sets this and close clears it; it is not tied to the view's actual visibility.
     */
    private boolean open;

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PasswordManagerApplication.getAppComponent().inject(this);

        // init must run before the attribute read below, because init binds mShadow.
        init(attrs);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CustomSearchView, 0, 0);
        try {
            int shadowStyle = a.getInt(0, 0);
            // Shadow style 0 hides the shadow, 1 shows it, and any other value leaves the layout's
            // setting.
            switch (shadowStyle){
                case 0:
                    mShadow.setVisibility(GONE);
                    break;
                case 1:
                    mShadow.setVisibility(VISIBLE);
                    break;
            }
        } finally {
            a.recycle();
        }
    }

    private void init(AttributeSet attrs) {
        inflater.inflate(R.layout.view_custom_search_view, this, true);
        ButterKnife.bind(this, getRootView());

        // Multiplying every colour channel by zero and adding zero turns the back icon black;
        // LightingColorFilter keeps alpha, so the icon's shape stays.
        LightingColorFilter filter = new LightingColorFilter(Color.BLACK, Color.BLACK);
        // mutate keeps the filter off other users of the same drawable resource.
        Drawable drawable = mBackButton.getDrawable().mutate();

        drawable.setColorFilter(filter);

        mBackButton.setImageDrawable(drawable);

        mResetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchValue.getText().clear();
            }
        });

        mSearchValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the clear done by close, so the reset button
                // hides whenever the field empties.
                mResetButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    public void open() {
        if (!isOpen()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Example: a 400 by 80 bar gives the centre (300, 40) and a radius of about 303.
                // That is the distance to the far left corners, so the circle covers the whole
                // view.
                int cx = (getWidth() / 2) + (getWidth() / 4);
                int cy = getHeight() / 2;
                float finalRadius = (float) Math.hypot(cx, cy);

                // create the animator for this view (the start radius is zero)
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(this, cx, cy, 0, finalRadius);

                setVisibility(View.VISIBLE);
                anim.start();
            } else {
                setVisibility(View.VISIBLE);
            }

            open = true;
            mSearchValue.requestFocus();
            final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // This toggles the keyboard rather than forcing it on, so the result depends on
            // whether the keyboard was already showing.
            imm.toggleSoftInputFromWindow(mSearchValue.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public void close() {
        if (isOpen()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // get the center for the clipping circle
                int cx = (getWidth() / 2) + (getWidth() / 4);
                int cy = getHeight() / 2;

                // get the initial radius for the clipping circle
                float initialRadius = (float) Math.hypot(cx, cy);

                // create the animation (the final radius is zero)
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(this, cx, cy, initialRadius, 0);

                anim.addListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Visibility changes only at the end, so the shrinking circle
                                // stays on screen.
                                setVisibility(View.INVISIBLE);
                            }
                        });

                anim.start();
            } else {
                setVisibility(View.INVISIBLE);
            }
            if (closeListener != null) {
                closeListener.run();
            }
            open = false;
            // Clearing the text fires the text watchers, including any added through
            // setTextWatcher.
            mSearchValue.setText("");
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        // Adds rather than replaces, so repeated calls stack watchers.
        mSearchValue.addTextChangedListener(textWatcher);
    }

    public void setBackButtonListener(OnClickListener onBackButtonListener) {
        mBackButton.setOnClickListener(onBackButtonListener);
    }

    public void setOnCloseListener(Runnable listener) {
        this.closeListener = listener;
    }

}
