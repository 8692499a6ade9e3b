/*
 * Row view that inflates its own layout, binds three child views, and sets its label and
 * description from optional XML string resources. setChecklistItem maps an enabled flag and a
 * click listener to one of three states, each with its own label colour and action icon. disable
 * is the shortcut for the gray state with no listener.
 */
package com.avast.android.passwordmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import android.support.v4.content.ContextCompat;

public class ChecklistItemView extends RelativeLayout {

    @BindView(R.id.label)
    TextView mLabel;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.submit)
    ImageView mActionIcon;

    enum ChecklistItemState {
        ENABLED, AVAILABLE, DISABLED
    }

    @Inject
    public LayoutInflater inflater;
    @Inject
    public Context context;

    /**
     * Injection must come before init, because init inflates through the injected inflater.
     */
    public ChecklistItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PasswordManagerApplication.getAppComponent().inject(this);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflating with attachToRoot true adds the layout's children to this view. There is no
        // parent yet during construction, so getRootView returns this view and the bind finds
        // those children.
        inflater.inflate(R.layout.view_checklist_item_view, this, true);
        ButterKnife.bind(this, getRootView());

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ChecklistItemView, 0, 0);
        try {
            // A resource id of 0 means the attribute is unset, and the text from the layout is
            // kept.
            int labelId = a.getResourceId(0, 0);
            if (labelId != 0) {
                mLabel.setText(getContext().getString(labelId));
            }
            int descriptionId = a.getResourceId(1, 0);
            if (descriptionId != 0) {
                mDescription.setText(getContext().getString(descriptionId));
            }
        } finally {
            a.recycle();
        }
    }

    public void disable() {
        setChecklistItem(false, null);
    }

    /**
     * Enabled with a listener gives AVAILABLE, enabled without one gives ENABLED, and disabled
     * gives DISABLED. The listener is applied in every case, so disable clears any earlier one.
     */
    public void setChecklistItem(boolean enabled, OnClickListener onClickListener) {
        if (enabled) {
            if (onClickListener != null) {
                setChecklistState(ChecklistItemState.AVAILABLE); // arrow
            } else {
                setChecklistState(ChecklistItemState.ENABLED); // finished checkbox
            }
        } else {
            setChecklistState(ChecklistItemState.DISABLED); // no icon
        }
        setOnClickListener(onClickListener);
    }

    private void setChecklistState(ChecklistItemState state) {
        switch (state) {
            case ENABLED:
                mLabel.setTextColor(ContextCompat.getColor(context, R.color.autofill_setup_checklist_green));
                mActionIcon.setImageResource(R.drawable.ic_autofill_setup_check);
                break;
            case AVAILABLE:
                mLabel.setTextColor(ContextCompat.getColor(context, R.color.autofill_setup_checklist_orange));
                mActionIcon.setImageResource(R.drawable.ic_autofill_setup_check_arrow);
                break;
            case DISABLED:
                mLabel.setTextColor(ContextCompat.getColor(context, R.color.autofill_setup_instructions_gray));
                // Resource id 0 clears the icon.
                mActionIcon.setImageResource(0);
                break;
        }
    }
}
