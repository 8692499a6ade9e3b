/*
 * A titled row whose value is either plain text or a masked password with an eye button that
 * switches masking on and off. Outside edit mode the constructor injects its dependencies,
 * inflates the layout into itself, binds the child views and applies the styled attributes.
 * setValue keeps the last string, so each toggle can show it again under the new input type.
 */
package com.avast.android.passwordmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.RecordsRepository;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

public class RecordView extends RelativeLayout {

    public Context context;

    @BindView(R.id.record_view_title)
    TextView mTitle;

    @BindView(R.id.record_view_value)
    TextView mValue;

    @BindView(R.id.record_view_visibility_toggle)
    ImageButton mVisibilityToggleImageButton;

    /**
     * The last string passed to setValue, shown again by toggleVisibility.
     */
    private String value;

    /**
     * Starts false, which matches the masked input type set for password rows.
     */
    private boolean passwordVisible;

    public LayoutInflater inflater;

    public TrackingDispatcher actionHandler;

    public RecordsRepository recordModel;

    /**
     * In edit mode nothing is injected or inflated, so previews show an empty row.
     */
    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            // Preview tool won't inflate views without this condition
            PasswordManagerApplication.getAppComponent().inject(this);

            setupFromAttributes(attrs);
        }
    }

    private void setupFromAttributes(AttributeSet attrs) {

        inflater.inflate(R.layout.view_record_view, this, true);
        // With no parent yet, getRootView() is this view, so the binding searches only the
        // children just inflated.
        ButterKnife.bind(this, getRootView());

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RecordView,
                0, 0);

        try {
            // A title id of 0 means the attribute is absent, and the layout's own title text is
            // kept.
            int recordViewTitle = a.getResourceId(0, 0);
            if (recordViewTitle != 0) {
                mTitle.setText(getContext().getString(recordViewTitle).toUpperCase());
            }

            // Reads index 2 of the RecordView styleable: 0 gives plain text with the toggle
            // hidden, 1 gives masked text with a working toggle, and any other value changes
            // neither.
            int inputType = a.getInt(2, 0);

            switch (inputType) {
                case 0:
                    mValue.setInputType(InputType.TYPE_CLASS_TEXT);
                    mVisibilityToggleImageButton.setVisibility(GONE);
                    break;
                case 1:
                    mValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mVisibilityToggleImageButton.setVisibility(VISIBLE);
                    mVisibilityToggleImageButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toggleVisibility();
                        }
                    });
                    break;
            }

        } finally {
            a.recycle();
        }
    }

    /**
     * Starting from false, the first click shows plain text with the visibility-off icon and sets
     * the flag to true; the second click masks the text again and restores the visibility icon.
     */
    private void toggleVisibility() {
        if (passwordVisible) {
            setValue(value);
            mValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mVisibilityToggleImageButton.setImageResource(R.drawable.ic_password_visibility);
        } else {
            setValue(value);
            mValue.setInputType(InputType.TYPE_CLASS_TEXT);
            mVisibilityToggleImageButton.setImageResource(R.drawable.ic_password_visibility_off);
        }
        passwordVisible = !passwordVisible;
    }

    /**
     * Store the string as well as showing it, because toggleVisibility shows it again from this
     * field.
     */
    public void setValue(String value) {
        this.value = value;
        mValue.setText(value);
    }

}
