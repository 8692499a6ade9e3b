/*
 * Keypad state and display for a four-digit PIN: digit and delete clicks edit a fixed char buffer
 * and a length counter, and each change redraws the dots and then notifies an optional listener.
 * attach binds the views and must come first; detach unbinds them, and every redraw checks the
 * attached flag so nothing is drawn while unbound. The fingerprint button posts a
 * SwitchToFingerprintEvent, and is shown only when the setting allows it and the three-argument
 * constructor was used.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AppSettings;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.SwitchToFingerprintEvent;

import java.util.Arrays;

public class PinViewHelper {
    public static interface OnPinChangedListener {
        void onPinChanged(String pin);
    };

    private Unbinder mUnbinder;
    /**
     * Only the first mPinLength slots hold digits; the rest are ' ' after clear or delete.
     */
    private char[] mPin = new char[4];
    /**
     * Ranges from 0 to 4, and addDigit and the delete handler keep it in that range.
     */
    private int mPinLength;
    private OnPinChangedListener mListener;
    /**
     * Only digit input and a single delete check this flag; a long press on delete clears the PIN
     * even when input is off.
     */
    private boolean mInputEnabled = true;
    private boolean mAttached;
    private boolean mFingerprintEnabled = true;


    public Context mContext;
    public MainThreadBus mEventBus;
    public AppSettings mFingerprintSupport;

    /**
     * It stays zero unless the four-argument constructor is used, and attach applies it to the
     * dots only when it is positive.
     */
    private int mDotResId;

    public PinViewHelper(Context context, MainThreadBus eventBus, AppSettings fingerprintSupport) {
        mContext = context;
        mEventBus = eventBus;
        mFingerprintSupport = fingerprintSupport;
    }

    /**
     * This variant sets a custom dot image and turns the fingerprint button off.
     */
    public PinViewHelper(Context context, MainThreadBus eventBus, AppSettings fingerprintSupport, int dotResId) {
        mDotResId = dotResId;
        mFingerprintEnabled = false;

        mContext = context;
        mEventBus = eventBus;
        mFingerprintSupport = fingerprintSupport;
    }


    @BindView(R.id.pin_dot_1)  ImageView pinDot1;
    @BindView(R.id.pin_dot_2)  ImageView pinDot2;
    @BindView(R.id.pin_dot_3)  ImageView pinDot3;
    @BindView(R.id.pin_dot_4)  ImageView pinDot4;

    @BindView(R.id.pin_line_1)  View pinLine1;
    @BindView(R.id.pin_line_2)  View pinLine2;
    @BindView(R.id.pin_line_3)  View pinLine3;
    @BindView(R.id.pin_line_4)  View pinLine4;

    @BindView(R.id.button_fingerprint) ImageButton mFingerprintButton;


    /**
     * The custom dot image and the fingerprint visibility can only be applied after binding, once
     * the views exist.
     */
    public void attach(View root) {
        mUnbinder = ButterKnife.bind(this, root);
        mAttached = true;

        if (mDotResId > 0) {
            pinDot1.setImageResource(mDotResId);
            pinDot2.setImageResource(mDotResId);
            pinDot3.setImageResource(mDotResId);
            pinDot4.setImageResource(mDotResId);
        }

        updateFingerprintVisibility();
    }

    /**
     * The flag is cleared before unbinding so later redraws skip the nulled view fields; a second
     * detach throws from the unbinder.
     */
    public void detach() {
        mAttached = false;
        mUnbinder.unbind();
    }

    /**
     * Builds a new String from the used part of the buffer; after typing 1, 2, 3 it returns "123".
     */
    public String getPin() {
        return String.copyValueOf(mPin, 0, mPinLength);
    }

    /**
     * Blanks the buffer and notifies the listener, which then receives an empty string.
     */
    public void clear() {
        Arrays.fill(mPin, ' ');
        mPinLength = 0;
        refresh();
    }

    public void setListener(OnPinChangedListener listener) {
        mListener = listener;
    }

    public void setInputEnabled(boolean enabled) {
        mInputEnabled = enabled;
    }

    public boolean isComplete() {
        return mPinLength == 4;
    }

    @OnClick(R.id.button_0)
    void onButton0Click() {
        addDigit('0');
    }

    @OnClick(R.id.button_1)
    void onButton1Click() {
        addDigit('1');
    }

    @OnClick(R.id.button_2)
    void onButton2Click() {
        addDigit('2');
    }

    @OnClick(R.id.button_3)
    void onButton3Click() {
        addDigit('3');
    }

    @OnClick(R.id.button_4)
    void onButton4Click() {
        addDigit('4');
    }

    @OnClick(R.id.button_5)
    void onButton5Click() {
        addDigit('5');
    }

    @OnClick(R.id.button_6)
    void onButton6Click() {
        addDigit('6');
    }

    @OnClick(R.id.button_7)
    void onButton7Click() {
        addDigit('7');
    }

    @OnClick(R.id.button_8)
    void onButton8Click() {
        addDigit('8');
    }

    @OnClick(R.id.button_9)
    void onButton9Click() {
        addDigit('9');
    }

    /**
     * Blanks the last used slot and shrinks the length: with "123" entered, slot 2 becomes ' ' and
     * the PIN reads "12". On an empty PIN it does nothing.
     */
    @OnClick(R.id.button_delete)
    void onButtonDeleteClick() {
        if (mInputEnabled) {
            if (mPinLength > 0) {
                mPin[mPinLength - 1] = ' ';
                mPinLength--;
                refresh();
            }
        }
    }

    @OnLongClick(R.id.button_delete)
    boolean onButtonDeleteLongClick() {
        clear();
        return true;
    }

    @OnClick(R.id.button_fingerprint)
    void onButtonFingerprintClick() {
        requestFingerprint();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestFingerprint() {
        mEventBus.post(new SwitchToFingerprintEvent());
    }

    /**
     * Ignored once four digits are stored, so a fifth press changes nothing and sends no
     * notification.
     */
    private void addDigit(char val) {
        if (mInputEnabled) {
            if (mPinLength < 4) {
                mPin[mPinLength] = val;
                mPinLength++;
                refresh();
            }
        }
    }

    /**
     * Redraws first and then notifies, so the listener sees dots that already match the PIN.
     */
    private void refresh() {
        updateDots();
        notifyListener();
    }

    private void notifyListener() {
        if (mListener != null) {
            mListener.onPinChanged(getPin());
        }
    }

    private void hideDots() {
        if (mAttached) {
            pinDot1.setVisibility(View.INVISIBLE);
            pinDot2.setVisibility(View.INVISIBLE);
            pinDot3.setVisibility(View.INVISIBLE);
            pinDot4.setVisibility(View.INVISIBLE);

            pinLine1.setVisibility(View.VISIBLE);
            pinLine2.setVisibility(View.VISIBLE);
            pinLine3.setVisibility(View.VISIBLE);
            pinLine4.setVisibility(View.VISIBLE);
        }
    }

    private void updateDots() {
        if (mAttached) {
            int len = mPinLength;

            hideDots();

            if (len >= 1) {
                pinDot1.setVisibility(View.VISIBLE);
                pinLine1.setVisibility(View.INVISIBLE);
            }

            if (len >= 2) {
                pinDot2.setVisibility(View.VISIBLE);
                pinLine2.setVisibility(View.INVISIBLE);
            }

            if (len >= 3) {
                pinDot3.setVisibility(View.VISIBLE);
                pinLine3.setVisibility(View.INVISIBLE);
            }

            if (len == 4) {
                pinDot4.setVisibility(View.VISIBLE);
                pinLine4.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Requires attach first, because the button field is set only by binding.
     */
    public void setFingerprintVisible(boolean visible) {
        mFingerprintButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateFingerprintVisibility() {
        // This only ever makes the button visible; in every other case the layout's own visibility
        // is left in place.
        if (mFingerprintSupport.isFingerprintEnabled() && mFingerprintEnabled) {
            mFingerprintButton.setVisibility(View.VISIBLE);
        }
    }
}
