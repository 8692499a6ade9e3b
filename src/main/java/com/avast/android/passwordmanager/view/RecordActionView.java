/*
 * A row showing an upper-cased label and an action icon chosen in XML, with a separator that
 * callers can hide. Outside edit mode the constructor injects the inflater, then inflates the row
 * layout into this view, binds its child views and applies the styled attributes.
 */
package com.avast.android.passwordmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.Loggers;

public class RecordActionView extends RelativeLayout {

    @BindView(R.id.record_action_view_value)
    TextView mValue;

    @BindView(R.id.record_action_view_icon)
    ImageView mActionIcon;

    @BindView(R.id.separator)
    View mSeparator;

    public LayoutInflater inflater;

    /**
     * Only the XML constructor exists. In edit mode nothing is injected or inflated, so the row
     * stays empty in previews.
     */
    public RecordActionView (Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            // Preview tool won't inflate views without this condition
            PasswordManagerApplication.getAppComponent().inject(this);

            setupFromAttributes(attrs);
        }
    }

    private void setupFromAttributes(AttributeSet attrs) {

        // Needs the inflater injected just before; with attachToRoot set to true, the layout's
        // children are added to this view itself.
        inflater.inflate(R.layout.view_record_action_view, this, true);
        // During construction the view has no parent, so getRootView() returns this view and the
        // binding searches its own children.
        ButterKnife.bind(this, getRootView());

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RecordActionView,
                0, 0);

        try {
            // Indexes 0 and 1 follow the attribute order of the RecordActionView styleable; a
            // resource id of 0 means no title was given, so the layout's text stays.
            int recordViewTitle = a.getResourceId(0, 0);
            if (recordViewTitle != 0) {
                mValue.setText(getContext().getString(recordViewTitle).toUpperCase());
            }

            // With no attribute the value defaults to 0, the copy icon; values other than 0 to 3
            // leave the icon from the layout.
            int actionType = a.getInt(1, 0);

            switch (actionType) {
                case 0:
                    mActionIcon.setImageResource(R.drawable.content_ic_copy);
                    break;
                case 1:
                    mActionIcon.setImageResource(R.drawable.content_ic_web);
                    break;
                case 2:
                    mActionIcon.setImageResource(R.drawable.ic_history);
                    break;
                case 3:
                    mActionIcon.setImageResource(R.drawable.ic_enlarge);
                    break;
            }

        } finally {
            // The finally block recycles the typed array even if setting the text or icon throws.
            a.recycle();
        }
    }

    public void hideSeparator() {
        // Logs the label text to identify which row had its separator hidden.
        Loggers.appLog.debug("Hiding sep separator " + mValue.getText());
        mSeparator.setVisibility(View.GONE);
    }

}
