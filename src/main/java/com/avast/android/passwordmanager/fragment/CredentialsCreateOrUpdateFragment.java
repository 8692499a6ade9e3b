/*
 * Shows the create-or-edit form for a credentials record: name, domain, login and password fields,
 * plus an inline password generator driven by a 27-step seek bar. onCreate reads the arguments
 * from newInstance, onCreateView binds the views, and onViewCreated wires focus and text
 * listeners, prefills a new record's fields and sets up the seek bar. While resumed, the fragment
 * is registered on the injected bus, where it receives icon choices and generator-opened events
 * and posts focus and name/domain change events. On save, loadRecord validates the form, then
 * either updates the loaded Credentials while tracking each kind of change, or builds and saves a
 * new one.
 */
package com.avast.android.passwordmanager.fragment;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.core.database.tables.RecordUsageCounter;
import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.core.pamcore.model.Record;
import com.avast.android.passwordmanager.di.CredentialsChangedEvent;
import com.avast.android.passwordmanager.di.DomainEntry;
import com.avast.android.passwordmanager.di.PasswordStorage;
import com.avast.android.passwordmanager.di.FocusChangedEvent;
import com.avast.android.passwordmanager.di.IconGeneratorOpenedEvent;
import com.avast.android.passwordmanager.di.KeyboardUtils;
import com.avast.android.passwordmanager.di.LongPair;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.PausableOverlay;
import com.avast.android.passwordmanager.di.PasswordDetailEvents;
import com.avast.android.passwordmanager.di.PasswordGenerator;
import com.avast.android.passwordmanager.di.SaveFormFragment;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment listens to its own EditTexts both as a TextWatcher (name and domain only) and as a
 * focus listener (all four fields).
 */
public class CredentialsCreateOrUpdateFragment extends SaveFormFragment implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Seek bar positions run from 0 to 26, one per entry of strengthColors; createStrengthColors
     * checks that the list length equals this count.
     */
    private static final int PASSWORD_STRENGTH_LEVELS_COUNT = 27;

    /**
     * Initial seek bar position; 8 plus the offset gives 12, a "good" password with numbers and
     * symbols.
     */
    private static final int PASSWORD_STRENGTH_DEFAULT_LEVEL = 8;

    /**
     * Added to the seek bar position before it reaches the generator, so positions 0..26 become
     * 4..30.
     */
    private static final int PASSWORD_STRENGTH_OFFSET = 4;

    /**
     * Compared after the offset, so numbers are enabled from position 3 (3+4=7) upward.
     */
    private static final int PASSWORD_STRENGTH_NUMBERS_THRESHOLD = 7;

    /**
     * Compared after the offset, so symbols are enabled from position 6 (6+4=10) upward.
     */
    private static final int PASSWORD_STRENGTH_SYMBOLS_THRESHOLD = 10;

    /**
     * Used only through getById, to look up the DomainEntry for domainInfoId.
     */
    @Inject
    public PasswordStorage domainInfoDao;

    @Inject
    public PasswordGenerator passwordGenerator;

    /**
     * Receives the PasswordDetailEvents recorded by updateRecord and createRecord.
     */
    @Inject
    public TrackingDispatcher historyManager;

    @Inject
    public MainThreadBus formEventBus;

    /**
     * Paused while this fragment is resumed and resumed again on pause.
     */
    @Inject
    public PausableOverlay visibilityTracker;

    @Inject
    public Context context;


    @BindView(R.id.credentials_create_or_upadte_scroll_view)
    ScrollView mScrollView;

    @BindView(R.id.credentials_form_url)
    EditText mDomainEditText;

    @BindView(R.id.credentials_form_name)
    EditText mNameEditText;

    @BindView(R.id.credentials_form_login)
    EditText mLoginEditText;

    @BindView(R.id.credentials_form_password)
    EditText mPasswordEditText;

    @BindView(R.id.credentials_password_visibility_toggle)
    ImageButton mPasswordVisibilityToggle;

    @BindView(R.id.credentials_form_name_input_layout)
    TextInputLayout mNameEditTextInputLayout;

    @BindView(R.id.credentials_form_domain_input_layout)
    TextInputLayout mDomainEditTextInputLayout;

    @BindView(R.id.credentials_form_username_input_layout)
    TextInputLayout mUsernameEditTextInputLayout;

    @BindView(R.id.credentials_form_password_input_layout)
    TextInputLayout mPasswordEditTextInputLayout;

    @BindView(R.id.credentials_layout)
    LinearLayout mCredentialsLayout;

    @BindView(R.id.credentials_generate_password)
    TextView mGeneratePassword;

    @BindView(R.id.password_generator_container)
    ViewGroup mPasswordGeneratorContainer;

    @BindView(R.id.password_strength)
    TextView mPasswordStrengthTextView;

    @BindView(R.id.seekBarPasswordLength)
    SeekBar mPasswordSeekBar;

    /**
     * Id of a DomainEntry to prefill from; it is 0 when the argument is missing, which skips the
     * lookup.
     */
    private long domainInfoId;

    /**
     * Used only when domainInfoId is not positive.
     */
    private String prefilledDomain;

    private String prefilledLogin;

    /**
     * Passed unchanged into new Credentials and never shown in the form.
     */
    private String prefilledLoginUrl;

    /**
     * Icon and colour picked through onCustomIconSelected; 0 means no pick, and only positive
     * values are written into a record.
     */
    private long customIconId;

    private long customIconColorId;

    /**
     * Last field whose focus changed, whether gained or lost; set in onFocusChange and used to
     * drop focus when the icon generator opens.
     */
    private EditText focusedEditText;

    /**
     * We start password visibility as false and if the visibility is toggled we store it into a instance variable.
     */
    private boolean passwordVisible;

    /**
     * The four gradient colours of the seek bar, filled in onCreate before strengthColors, which
     * is derived from them.
     */
    private int[] seekBarColors;

    /**
     * One colour per seek bar position, used to tint the strength label.
     */
    private List<Integer> strengthColors;


    /**
     * The last pair received before saving is the one applied.
     */
    @Subscribe
    public void onCustomIconSelected(LongPair pair) {
        Loggers.appLog.debug("OnCustomIconSelected =" + pair.getFirst() + " " + pair.getSecond());
        // IconGeneratorFragment posts (colour, icon).
        customIconColorId = pair.getFirst();
        customIconId = pair.getSecond();
    }

    /**
     * Acts only once some field has reported a focus change; it clears that field's focus, parks
     * focus on the enclosing layout and hides the keyboard.
     */
    @Subscribe
    public void onIconGeneratorOpened(IconGeneratorOpenedEvent e) {
        if (focusedEditText != null) {
            focusedEditText.clearFocus();
            mCredentialsLayout.requestFocus();
            KeyboardUtils.hideKeyboardLater(getActivity());
        }
    }

    /**
     * Packs the ids and prefill strings into the argument bundle under the keys onCreate reads;
     * prefillFields treats null strings as empty.
     */
    public static CredentialsCreateOrUpdateFragment newInstance(long recordId, long domainInfoId, String domainPrefilled, String loginPrefilled, String loginUrlPrefilled) {
        CredentialsCreateOrUpdateFragment fragment = new CredentialsCreateOrUpdateFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("extra_record_id", recordId);
        arguments.putLong("extra_domain_info_id", domainInfoId);
        arguments.putString("domain_prefilled_value", domainPrefilled);
        arguments.putString("extra_login", loginPrefilled);
        arguments.putString("extra_login_url", loginUrlPrefilled);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first because prefillFields and the save path use the injected fields.
        PasswordManagerApplication.getAppComponent().inject(this);

        // Without arguments the ids stay 0 and the prefill strings stay null.
        if (getArguments() != null) {
            domainInfoId = getArguments().getLong("extra_domain_info_id");
            prefilledDomain = getArguments().getString("domain_prefilled_value");
            prefilledLogin = getArguments().getString("extra_login");
            prefilledLoginUrl = getArguments().getString("extra_login_url");
        }
        // Order matters, because createStrengthColors reads seekBarColors.
        seekBarColors = createSeekBarColors();
        strengthColors = createStrengthColors();
    }

    @Override
    public void onResume() {
        super.onResume();
        formEventBus.register(this);
        visibilityTracker.pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so the bus drops this fragment and the tracker runs again while the
        // fragment is paused.
        formEventBus.unregister(this);
        visibilityTracker.resume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_credentials_create_or_update, container, false);
        // The returned Unbinder is kept in the inherited unbinder field; binding fills every
        // @BindView field and connects the @OnClick methods.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // password is not visible by default
        mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // All four fields report focus changes, but only name and domain feed the text watcher, so
        // CredentialsChangedEvent follows edits of those two alone.
        mNameEditText.setOnFocusChangeListener(this);
        mLoginEditText.setOnFocusChangeListener(this);
        mPasswordEditText.setOnFocusChangeListener(this);
        mDomainEditText.setOnFocusChangeListener(this);

        mNameEditText.addTextChangedListener(this);
        mDomainEditText.addTextChangedListener(this);

        // A record id of 0 or less means a new record, and only new records are prefilled here.
        if (getRecordId() <= 0) {
            prefillFields();
        }
        setupSeekBarGradient();
        // Both values are set before the listener is attached, so this initial setProgress does
        // not generate a password.
        mPasswordSeekBar.setMax(PASSWORD_STRENGTH_LEVELS_COUNT - 1);
        mPasswordSeekBar.setProgress(PASSWORD_STRENGTH_DEFAULT_LEVEL);
        mPasswordSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so every change regenerates the password and recolours the
                // label with strengthColors[progress]; for example, position 9 takes the first
                // colour of the second segment.
                updatePasswordStrength();
                mPasswordStrengthTextView.setTextColor(strengthColors.get(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // We need to implement this method, but we do not use it in any way
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // We need to implement this method, but we do not use it in any way
            }
        });
    }

    /**
     * When domainInfoId is positive, domain and name come from the DomainEntry; an id that finds
     * nothing leaves both empty and ignores prefilledDomain.
     */
    private void prefillFields() {
        if (!TextUtils.isEmpty(prefilledLogin)) {
            mLoginEditText.setText(prefilledLogin);
        }

        // prefill domain and name
        if (domainInfoId > 0) {
            final DomainEntry domainInfo = domainInfoDao.getById(domainInfoId);
            if (domainInfo != null) {
                mDomainEditText.setText(domainInfo.getDomain());
                mNameEditText.setText(domainInfo.getDescription());
            }
        } else if (!TextUtils.isEmpty(prefilledDomain)) {
            mDomainEditText.setText(prefilledDomain);
        }

        // Focus and keyboard go to the first empty field in the order name, domain, login,
        // password; if all four hold text, no field is focused.
        if (TextUtils.isEmpty(mNameEditText.getText())) {
            focusAndShowKeyboard(mNameEditText);
        } else if (TextUtils.isEmpty(mDomainEditText.getText())) {
            focusAndShowKeyboard(mDomainEditText);
        } else if (TextUtils.isEmpty(mLoginEditText.getText())) {
            focusAndShowKeyboard(mLoginEditText);
        } else if (TextUtils.isEmpty(mPasswordEditText.getText())) {
            focusAndShowKeyboard(mPasswordEditText);
        }
    }

    private void setupSeekBarGradient() {
        // The factory is called with the drawable's size, so the gradient always spans the whole
        // bar, running diagonally from the top-left to the bottom-right corner.
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // The four stop positions pair with the four seekBarColors, and LinearGradient
                // requires both arrays to have equal length.
                LinearGradient linearGradient = new LinearGradient(0, 0, width, height,
                        seekBarColors,
                        new float[]{0, 0.33f, 0.66f, 1},
                        Shader.TileMode.REPEAT);
                return linearGradient;
            }
        };

        PaintDrawable p = new PaintDrawable();
        p.setShape(new RectShape());
        p.setShaderFactory(shaderFactory);
        mPasswordSeekBar.setProgressDrawable(p);

    }

    private int[] createSeekBarColors() {
        Resources resources = getResources();
        int[] colors;
        // API 23 added the getColor overload that takes a theme, and null resolves without one;
        // older versions use the deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colors = new int[]{
                    resources.getColor(R.color.password_generator_seekbar_color1, null),
                    resources.getColor(R.color.password_generator_seekbar_color2, null),
                    resources.getColor(R.color.password_generator_seekbar_color3, null),
                    resources.getColor(R.color.password_generator_seekbar_color4, null)
            };
        } else {
            //noinspection deprecation
            colors = new int[]{
                    resources.getColor(R.color.password_generator_seekbar_color1),
                    resources.getColor(R.color.password_generator_seekbar_color2),
                    resources.getColor(R.color.password_generator_seekbar_color3),
                    resources.getColor(R.color.password_generator_seekbar_color4)
            };
        }
        return colors;
    }

    /**
     * Splits the bar into three segments between consecutive seekBarColors and samples each at k/9
     * for k = 0..8, giving 27 colours; for example, index 13 is segment 2 at 4/9 of the way from
     * seekBarColors[1] toward seekBarColors[2]. A segment's 9/9 end never appears, so
     * seekBarColors[3] itself is never used.
     */
    private List<Integer> createStrengthColors() {
        final int begin1 = seekBarColors[0];
        final int end1 = seekBarColors[1];
        final int begin2 = seekBarColors[1];
        final int end2 = seekBarColors[2];
        final int begin3 = seekBarColors[2];
        final int end3 = seekBarColors[3];
        final ArgbEvaluator evaluator = new ArgbEvaluator();
        // nine interpolation steps for each of the three gradient segments
        List<Integer> colors = new ArrayList<Integer>() {{
            add((Integer) evaluator.evaluate(0f / 9, begin1, end1));
            add((Integer) evaluator.evaluate(1f / 9, begin1, end1));
            add((Integer) evaluator.evaluate(2f / 9, begin1, end1));
            add((Integer) evaluator.evaluate(3f / 9, begin1, end1));
            add((Integer) evaluator.evaluate(4f / 9, begin1, end1));
            add((Integer) evaluator.evaluate(5f / 9, begin1, end1));
            add((Integer) evaluator.evaluate(6f / 9, begin1, end1));
            add((Integer) evaluator.evaluate(7f / 9, begin1, end1));
            add((Integer) evaluator.evaluate(8f / 9, begin1, end1));
            add((Integer) evaluator.evaluate(0f / 9, begin2, end2));
            add((Integer) evaluator.evaluate(1f / 9, begin2, end2));
            add((Integer) evaluator.evaluate(2f / 9, begin2, end2));
            add((Integer) evaluator.evaluate(3f / 9, begin2, end2));
            add((Integer) evaluator.evaluate(4f / 9, begin2, end2));
            add((Integer) evaluator.evaluate(5f / 9, begin2, end2));
            add((Integer) evaluator.evaluate(6f / 9, begin2, end2));
            add((Integer) evaluator.evaluate(7f / 9, begin2, end2));
            add((Integer) evaluator.evaluate(8f / 9, begin2, end2));
            add((Integer) evaluator.evaluate(0f / 9, begin3, end3));
            add((Integer) evaluator.evaluate(1f / 9, begin3, end3));
            add((Integer) evaluator.evaluate(2f / 9, begin3, end3));
            add((Integer) evaluator.evaluate(3f / 9, begin3, end3));
            add((Integer) evaluator.evaluate(4f / 9, begin3, end3));
            add((Integer) evaluator.evaluate(5f / 9, begin3, end3));
            add((Integer) evaluator.evaluate(6f / 9, begin3, end3));
            add((Integer) evaluator.evaluate(7f / 9, begin3, end3));
            add((Integer) evaluator.evaluate(8f / 9, begin3, end3));
        }};
        // Guards the pairing with the seek bar, because strengthColors.get(progress) needs one
        // entry per position.
        if (colors.size() != PASSWORD_STRENGTH_LEVELS_COUNT) {
            throw new RuntimeException("Color list size must be equal to " + PASSWORD_STRENGTH_LEVELS_COUNT);
        }
        return colors;
    }

    /**
     * Reads the current position, turns it into the generator's first argument and overwrites the
     * password field with a fresh password; lower- and upper-case letters are always requested.
     */
    private void updatePasswordStrength() {
        int strength = mPasswordSeekBar.getProgress();
        // Out-of-range progress throws instead of producing a value outside 4..30.
        if (strength < 0) {
            throw new RuntimeException("Password strength must be equal or grater than 0.");
        } else if (strength >= PASSWORD_STRENGTH_LEVELS_COUNT) {
            throw new RuntimeException("Password strength must be smaller than PASSWORD_STRENGTH_LEVELS_COUNT constant.");
        }
        strength += PASSWORD_STRENGTH_OFFSET;

        boolean generateUpperCaseLetters = true;
        boolean generateSymbols = (strength >= PASSWORD_STRENGTH_SYMBOLS_THRESHOLD);
        boolean generateNumbers = (strength >= PASSWORD_STRENGTH_NUMBERS_THRESHOLD);
        String generatedPassword = passwordGenerator.generatePassword(strength, true, generateUpperCaseLetters, generateNumbers, generateSymbols);
        mPasswordEditText.setText(generatedPassword);

        // The labels use the value after the offset: 4-5 very weak, 6-8 weak, 9-12 good, 13-18
        // strong, 19-30 very strong; for example, the default position 8 gives 12, "good".
        if (strength <= 5) {
            mPasswordStrengthTextView.setText(R.string.credentials_password_strength_very_weak);
        } else if (strength <= 8) {
            mPasswordStrengthTextView.setText(R.string.credentials_password_strength_weak);
        } else if (strength <= 12) {
            mPasswordStrengthTextView.setText(R.string.credentials_password_strength_good);
        } else if (strength <= 18) {
            mPasswordStrengthTextView.setText(R.string.credentials_password_strength_strong);
        } else {
            mPasswordStrengthTextView.setText(R.string.credentials_password_strength_very_strong);
        }
    }

    private void focusAndShowKeyboard(EditText editText) {
        editText.requestFocus();
        KeyboardUtils.showKeyboard(getActivity(), editText);
    }

    /**
     * Casts without a check, so a Record that is not Credentials throws ClassCastException.
     */
    @Override
    protected void initViews(Record record) {
        Credentials credentials = (Credentials) record;
        mDomainEditText.setText(credentials.getUrl());
        mNameEditText.setText(credentials.getTitle());
        mLoginEditText.setText(credentials.getUsername());
        mPasswordEditText.setText(credentials.getPassword2());
    }

    /**
     * Delegates to the inherited repository.
     */
    @Override
    protected Record fetchRecord(long recordId) {
        return repository.getCredentials(recordId);
    }

    @OnClick(R.id.credentials_password_visibility_toggle)
    public void onPasswordVisibilityClick(View view) {
        // The toggle has two roles: with the generator hidden it flips visibility, and with the
        // generator open it regenerates the password at the current position.
        if (mPasswordGeneratorContainer.getVisibility() == View.GONE) {
            passwordVisible = !passwordVisible;
            updatePasswordVisibility();
            // keep the cursor at the end of the password
            mPasswordEditText.setSelection(mPasswordEditText.getText().length());
        } else {
            updatePasswordStrength();
        }
    }

    @OnClick(R.id.credentials_generate_password)
    public void onGeneratePasswordClick(View view) {
        //Always show users the password when the generator opens
        if (!passwordVisible) {
            passwordVisible = true;
            // The visible-password variation without suggestions shows the text while keeping the
            // keyboard from offering dictionary suggestions for it.
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Until the generator is closed, the toggle acts as the refresh control in
        // onPasswordVisibilityClick.
        mPasswordVisibilityToggle.setImageResource(R.drawable.content_ic_refresh);
        mPasswordVisibilityToggle.setBackgroundResource(R.drawable.close_password_generator_button);
        mGeneratePassword.setVisibility(View.GONE);
        mPasswordGeneratorContainer.setVisibility(View.VISIBLE);
        // Posted so that the scroll runs after the now-visible container has been laid out and
        // getBottom holds its real position.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollTo(0, mPasswordGeneratorContainer.getBottom());
            }
        });
        // Generates at once, so opening the generator replaces whatever was typed in the password
        // field.
        updatePasswordStrength();
    }

    @OnClick(R.id.close_password_generator_button)
    public void onClosePasswordGeneratorClick(View view) {
        // When the generator is closed we go back to however the user has the visibility toggled
        updatePasswordVisibility();
        // updatePasswordVisibility has already restored the eye icon and removed the close-button
        // background from the toggle.
        mGeneratePassword.setVisibility(View.VISIBLE);
        mPasswordGeneratorContainer.setVisibility(View.GONE);
    }

    /**
     * Visible mode uses plain text input, not the visible-password variation set when the
     * generator opens; both branches clear the close-button background.
     */
    private void updatePasswordVisibility() {
        if (passwordVisible) {
            mPasswordVisibilityToggle.setImageResource(R.drawable.ic_password_visibility_off);
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            mPasswordVisibilityToggle.setImageResource(R.drawable.ic_password_visibility);
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        mPasswordVisibilityToggle.setBackground(null);
    }

    @Override
    protected void loadRecordById(long recordId) {
        // Only increments the usage counter for this record as a credential; it loads nothing
        // itself.
        repository.increaseUsageCounter(recordId, RecordUsageCounter.RecordType.CREDENTIAL);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast holds because this listener is attached only to the four EditTexts; both
        // gaining and losing focus are posted.
        focusedEditText = (EditText) v;
        formEventBus.post(new FocusChangedEvent(hasFocus));
    }

    @Override
    protected boolean loadRecord() {
        // Returns false only when validation fails; it returns true after a create or update, and
        // also when an existing record could not be fetched, in which case nothing is saved and a
        // warning is logged.
        boolean credentialLoaded = false;
        if (validateForm()) {
            // Name, domain and login are trimmed, while the password keeps surrounding spaces;
            // validation already ran on the untrimmed text.
            String name = mNameEditText.getText().toString().trim();
            String domain = mDomainEditText.getText().toString().trim();
            String login = mLoginEditText.getText().toString().trim();
            String password = mPasswordEditText.getText().toString();
            if (getRecordId() > 0) {
                Credentials credentials = (Credentials) getRecord();
                if (credentials == null) {
                    Loggers.appLog.warn("Get current record returned null, record ID: " + getRecordId());
                    return true;
                }
                updateRecord(name, domain, login, password, credentials);
            } else {
                createRecord(name, domain, login, password, prefilledLoginUrl);
            }
            credentialLoaded = true;
        }
        return credentialLoaded;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // We don't use this method of TextWatcher but we need to implement it's it used by one of the EditText
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // We don't use this method of TextWatcher but we need to implement it's it used by one of the EditText
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Posts the current name and domain after every edit of either field, with empty strings
        // in place of null text.
        formEventBus.post(new CredentialsChangedEvent(
                mNameEditText.getText() != null ? mNameEditText.getText().toString() : "",
                mDomainEditText.getText() != null ? mDomainEditText.getText().toString() : ""));
    }

    /**
     * Tracking compares the new values with the record before any setter runs, so the tracking
     * block must stay above the writes.
     */
    private void updateRecord(String name, String domain, String login, String password, Credentials credentials) {
        // track record info change
        if (!name.equals(credentials.getTitle())) {
            historyManager.trackEvent(PasswordDetailEvents.changeTitle());
        }
        // track password change
        if (!password.equals(credentials.getPassword2())
                || !login.equals(credentials.getUsername())
                || !domain.equals(credentials.getUrl())) {
            historyManager.trackEvent(PasswordDetailEvents.changeRecord());
        }
        // track colour change
        if (customIconColorId != credentials.getIconBackgroundId()) {
            // A zero colour that differs from the stored one is tracked as a switch to the native
            // icon.
            if (customIconColorId == 0) {
                historyManager.trackEvent(PasswordDetailEvents.useNativeIcon());
            } else {
                historyManager.trackEvent(PasswordDetailEvents.changeColor(customIconColorId));
            }
        }
        // track logo change
        if (customIconId != credentials.getIconImageId()) {
            historyManager.trackEvent(PasswordDetailEvents.changeIcon(customIconId));
        }

        if (!name.equals(credentials.getTitle())) {
            credentials.setTitle(name);
        }

        credentials.setUsername(login);
        credentials.setUrl(domain);

        // The old password goes to history only when it is non-empty and different; for example,
        // "abc" replaced by "xyz" stores "abc", while replacing an empty password stores nothing.
        if (!TextUtils.isEmpty(credentials.getPassword2()) && !credentials.getPassword2().equals(password)) {
            credentials.addPasswordToHistory(credentials.getPassword2());
        }
        credentials.setPassword(password);

        // Icon ids are written only when positive, so without a pick the stored ids stay as they
        // were.
        if (customIconId > 0) {
            credentials.setIconImageId(customIconId);
        }
        if (customIconColorId > 0) {
            credentials.setIconBackgroundId(customIconColorId);
        }

        saveUpdatedRecord(credentials);
    }

    private void createRecord(String name, String domain, String login, String password, String loginUrl) {
        // The fourth constructor argument is null, and loginUrl carries prefilledLoginUrl.
        Credentials credentials = new Credentials(login, password, domain, null, name, loginUrl);

        // track record info change
        final DomainEntry domainInfo = domainInfoId > 0 ? domainInfoDao.getById(domainInfoId) : null;
        if (domainInfo != null && !credentials.getTitle().equals(domainInfo.getDescription())) {
            historyManager.trackEvent(PasswordDetailEvents.changeTitle());
        }
        // track logo change
        if (customIconId > 0) {
            historyManager.trackEvent(PasswordDetailEvents.changeIcon(customIconId));
        }
        // track colour change
        if (customIconColorId > 0) {
            historyManager.trackEvent(PasswordDetailEvents.changeColor(customIconColorId));
        }

        if (customIconId > 0) {
            credentials.setIconImageId(customIconId);
        }
        if (customIconColorId > 0) {
            credentials.setIconBackgroundId(customIconColorId);
        }

        saveNewRecord(credentials);
    }

    /**
     * Validates the data entered into the form.
     *
     * @return true if at least one of the name or domain is filled and at least one of the password or login. false otherwise
     */
    private boolean validateForm() {
        // Errors are shown one check at a time, so when all four fields are empty only the name
        // error appears and the login check never runs.
        boolean result = false;
        String name = mNameEditText.getText().toString();
        String domain = mDomainEditText.getText().toString();
        String login = mLoginEditText.getText().toString();
        String pass = mPasswordEditText.getText().toString();

        // one of domain or name should be non-empty
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(domain)) {
            mNameEditTextInputLayout.setErrorEnabled(true);
            mNameEditTextInputLayout.setError(getString(R.string.form_validation_error_empty_domain_or_title_string));
            mNameEditText.requestFocus();
        } else {
            // Passing the first check clears stale name and domain errors; passing both checks
            // clears all four.
            mNameEditTextInputLayout.setError(null);
            mDomainEditTextInputLayout.setError(null);

            // one of login or pass should be non-empty
            if (TextUtils.isEmpty(login) && TextUtils.isEmpty(pass)) {
                mUsernameEditTextInputLayout.setError(getString(R.string.form_validation_error_empty_password_or_username_string));
                mLoginEditText.requestFocus();
            } else {
                mUsernameEditTextInputLayout.setError(null);
                mPasswordEditTextInputLayout.setError(null);
                result = true;
            }
        }

        return result;
    }

}
