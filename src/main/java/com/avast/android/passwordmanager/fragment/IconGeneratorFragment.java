/*
 * Shows a header for a stored credentials entry, a secure note or a known domain, with a round
 * icon preview, and lets the user pick the icon's background colour from a horizontal row of
 * swatches. onCreate reads the record or domain from the arguments and picks a starting colour
 * index and icon id. onViewCreated fills the texts, then builds the swatch row and scrolls to the
 * chosen colour. Bus events received between onResume and onPause switch edit mode, hide the
 * pickers, refresh the icon or rebind the texts. Edit mode and picker visibility drive height
 * animations on the background layout, and each colour change is posted on the bus as a LongPair
 * of colour index and icon id.
 */
package com.avast.android.passwordmanager.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;
import com.avast.android.passwordmanager.di.BooleanFlag;
import android.support.v4.content.ContextCompat;
import com.avast.android.passwordmanager.di.CredentialsChangedEvent;
import com.avast.android.passwordmanager.di.DomainEntry;
import com.avast.android.passwordmanager.di.PasswordStorage;
import com.avast.android.passwordmanager.di.FocusChangedEvent;
import com.avast.android.passwordmanager.di.InitialsHelper2;
import com.avast.android.passwordmanager.di.IconGeneratorOpenedEvent;
import com.avast.android.passwordmanager.di.LoginEvent;
import com.avast.android.passwordmanager.di.LongPair;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.NoteTimestampFormatter;
import com.avast.android.passwordmanager.di.NotesEvents;
import com.avast.android.passwordmanager.di.PasswordDetailEvents;
import com.avast.android.passwordmanager.di.RecordsRepository;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.avast.android.passwordmanager.view.ColorPickView;
import com.avast.android.passwordmanager.view.ObservableScrollView;

public class IconGeneratorFragment extends Fragment {

    /**
     * These are the argument keys. A missing long argument reads back as 0, which onCreate treats
     * as absent.
     */
    private final static String EXTRA_RECORD_ID = "extra_record_id";
    private final static String EXTRA_DOMAIN_INFO_ID = "extra_domain_info_id";
    private final static String EXTRA_IS_NOTE = "is_note";
    private final static String EXTRA_DOMAIN_PREFILLED = "domain_prefilled_value";
    
    /**
     * With a positive recordId, onCreate and bindServiceInfo use the stored record, and the domain
     * id only affects which icon loadServiceIcon shows.
     */
    public static Fragment newInstanceWithDomainInfo(long recordId, long domainInfoId) {
        final IconGeneratorFragment f = new IconGeneratorFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(EXTRA_RECORD_ID, recordId);
        arguments.putLong(EXTRA_DOMAIN_INFO_ID, domainInfoId);
        f.setArguments(arguments);
        return f;
    }

    /**
     * Looks the domain up by name through PasswordStorage.getDomainByName.
     */
    public static Fragment newInstanceWithDomain(long recordId, String domain) {
        final IconGeneratorFragment f = new IconGeneratorFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(EXTRA_RECORD_ID, recordId);
        arguments.putString(EXTRA_DOMAIN_PREFILLED, domain);
        f.setArguments(arguments);
        return f;
    }

    /**
     * In note mode the preview shows the fixed note icon over the colour highlight. Swatch taps
     * need a non-zero iconId, which onCreate forces to at least 1 for notes.
     */
    public static Fragment newNoteInstance(long recordId) {
        final IconGeneratorFragment f = new IconGeneratorFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(EXTRA_RECORD_ID, recordId);
        arguments.putBoolean(EXTRA_IS_NOTE, true);
        f.setArguments(arguments);
        return f;
    }

    /**
     * The generated binder fills these fields in onCreateView and nulls them in onDestroyView; any
     * use outside that window finds null.
     */
    @BindView(R.id.credentials_detail_service_name) TextView mServiceNameTextView;
    @BindView(R.id.credentials_detail_service_domain) TextView mServiceDomainTextView;
    @BindView(R.id.credentials_detail_service_layout) LinearLayout mServiceDomainLayout;
    @BindView(R.id.icon_generator_color_picker) ObservableScrollView mColorPickerHorizontalScrollView;
    @BindView(R.id.icon_editor_preview) ImageView mPreviewImageView;
    @BindView(R.id.icon_generator_color_picker_container) LinearLayout mColorPickerContainerLayout;
    @BindView(R.id.icon_generator_shape_picker_container) LinearLayout mIconPickerContainerLayout;
    @BindView(R.id.icon_generator_picker_wrapper) LinearLayout mPickersWrapper; 
    @BindView(R.id.icon_generator_background) LinearLayout mBackgroundLayout;
    @BindView(R.id.icon_editor_pulse_preview) ImageView mHighlightBackground;
    @BindView(R.id.icon_editor_abbrev) TextView mIconAbbreviation;

    @Inject public Context context;

    @Inject public MainThreadBus eventBus;

    @Inject public RecordsRepository dataRepository;

    /**
     * This has the same type as dataRepository; the credentials texts and icon are reread through
     * this one.
     */
    @Inject public RecordsRepository credentialsRepository;

    @Inject public TrackingDispatcher navigator;

    @Inject public LayoutInflater layoutInflater;

    @Inject public PasswordStorage domainInfoRepository;

    @Inject public WindowManager windowManager;

    private Unbinder unbinder;

    /**
     * The handler runs the delayed background expansion; its pending messages are dropped in
     * onDestroyView.
     */
    private Handler handler;
    /**
     * This is a 1-based position in colors: colors[colorIndex - 1] is the current swatch, and
     * onCreate turns a stored 0 into 1.
     */
    private long colorIndex;
    /**
     * A value of 0 is set by onCreate for a new entry with a domain, and swatch taps are ignored
     * while it stays 0.
     */
    private long iconId; 
    private long previousColorIndex;
    private long recordId;
    private long domainInfoId;
    private boolean isNote;

    private int screenWidth;
    private boolean pickersVisible;
    private String[] colors;
    /**
     * This is the width of one swatch slot in pixels, the swatch size plus a margin on each side.
     * Scroll offsets are divided by it to find the colour under the centre.
     */
    private int colorItemWidth;
    /**
     * This is the height that expandBackground starts from. It is recorded after each non-animated
     * resize and at the end of each animated edit-mode resize.
     */
    private int savedBackgroundHeight;
    /**
     * Cached pixel height of the action bar, where 0 means not yet resolved.
     */
    private int actionBarHeight;
    /**
     * True in edit mode; setHighlightPulse only starts the pulse while this is set.
     */
    private boolean expanded;
    private int layoutResId;
    private Animation pulseAnimation;
    /**
     * This flag keeps setHighlightPulse from attaching the listener and restarting the pulse while
     * it already runs.
     */
    private boolean highlightPulsing;
    /**
     * The bus handlers live in a separate object, so they are registered and unregistered
     * alongside the fragment in onResume and onPause.
     */
    private Object busSubscriber;
    private String prefilledDomain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before the repositories are read further down.
        PasswordManagerApplication.getAppComponent().inject(this);

        setHasOptionsMenu(true);

        handler = new Handler();

        busSubscriber = new Object() {
            @Subscribe
            public void onEditModeChanged(BooleanFlag event) {
                Loggers.appLog.debug("Icon generator editmodechanged= " + event.getValue());
                // Edit-mode changes from the bus are always animated.
                setExpanded(event.getValue());
            }

            @Subscribe
            public void onFocusChanged(FocusChangedEvent event) {
                Loggers.appLog.debug("Icon generator FieldFocusedEvent= " + event.isFocused());
                if (event.isFocused()) {
                    // A focused field closes an open picker with a 1 ms collapse instead of the
                    // timed one.
                    hidePickersAndCollapse(false);
                }
            }

            @Subscribe
            public void onCredentialNameOrDomainSet(CredentialsChangedEvent event) {
                showIconOrAbbreviation(event.getDomain(), event.getName());
            }

            @Subscribe
            public void onLoginEvent(LoginEvent event) {
                // Rebinding after a login reloads the header texts and, for an entry without a
                // stored record, re-enters edit mode.
                bindServiceInfo();
            }
        };
        
        if (getArguments() != null) {
            recordId = getArguments().getLong(EXTRA_RECORD_ID);
            domainInfoId = getArguments().getLong(EXTRA_DOMAIN_INFO_ID);
            prefilledDomain = getArguments().getString(EXTRA_DOMAIN_PREFILLED);
            isNote = getArguments().getBoolean(EXTRA_IS_NOTE);
            // A stored note or credentials entry keeps its saved colour and icon. A new entry with
            // a domain starts on colour 1 with icon 0, and any other new entry starts on colour 1
            // with icon 1. A stored colour of 0 becomes 1 because the index is 1-based; for
            // credentials the icon id is kept as stored, so it can stay 0.
            if (recordId > 0) {
                if (isNote) {
                    SecureNote note = dataRepository.getSecureNote(recordId);
                    if (note != null) {
                        colorIndex = note.getIconBackgroundId();
                        iconId = note.getIconImageId();
                    }
                    colorIndex = colorIndex == 0? 1 : colorIndex;
                    iconId = iconId == 0? 1 : iconId;
                } else {
                    Credentials credentials = dataRepository.getCredentials(recordId);
                    if (credentials != null) {
                        colorIndex = credentials.getIconBackgroundId();
                        iconId = credentials.getIconImageId();
                    }
                    colorIndex = colorIndex == 0 ? 1 : colorIndex;
                }
            } else if (domainInfoId > 0 || !TextUtils.isEmpty(prefilledDomain)) {
                colorIndex = 1;
                iconId = 0;
            } else {
                colorIndex = 1;
                iconId = 1;
            }

            Loggers.appLog.debug("IconGeneratorFragment - mDomainInfoId = " + domainInfoId + " domain=" + prefilledDomain + " color=" + colorIndex + " icon=" + iconId);
        }

        // Stored for onCreateView, which inflates whatever layoutResId holds.
        setLayoutId(R.layout.fragment_icon_generator);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutResId, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pulse exists before bindServiceInfo, which may stop it through setExpandedAnimated.
        initPulseAnimation();
        bindServiceInfo();

        // setupViews runs after the texts are bound and is what loads colors. Until then
        // updateHighlightColor skips the colouring because colors is null.
        setupViews();
    }

    private void bindServiceInfo() {
        // The header texts come from the stored note or credentials for a positive recordId.
        // Otherwise they come from the domain record, looked up by id when one is set or no domain
        // name was given, and by name in the remaining case.
        if (recordId > 0) {
            if (isNote) {
                showNoteInfo(dataRepository.getSecureNote(recordId));
            } else {
                showCredentialsInfo(credentialsRepository.getCredentials(recordId));
            }
        } else {
            showDomainInfo(domainInfoId > 0 || TextUtils.isEmpty(prefilledDomain)
                    ? domainInfoRepository.getById(domainInfoId)
                    : domainInfoRepository.getDomainByName(prefilledDomain, true));
            // An entry without a stored record opens straight in edit mode.
            setExpandedAnimated(true, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This drops a pending delayed expandBackground so it cannot run against views that unbind
        // is about to null.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    private void initPulseAnimation() {
        pulseAnimation = AnimationUtils.loadAnimation(context, R.anim.pulse);
        // The pulse repeats until setHighlightPulse stops or clears it.
        pulseAnimation.setRepeatCount(Animation.INFINITE);
    }

    private void setupViews() {
        // mutate gives this view its own copy of the shape, so colouring it later does not change
        // other views that use the same drawable.
        Drawable d = ContextCompat.getDrawable(context, R.drawable.shape_icon_background).mutate();
        mHighlightBackground.setBackground(d);

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        screenWidth = size.x;

        // Example: a 40 px swatch with 8 px margins gives a 56 px slot.
        colorItemWidth = getResources().getDimensionPixelOffset(R.dimen.icon_generator_picker_color_item_height) +
                getResources().getDimensionPixelOffset(R.dimen.icon_generator_color_picker_margin) * 2;

        colors = getResources().getStringArray(R.array.icon_generator_colors);

        // initIconValues indexes colors, so it must come after the array is loaded.
        initIconValues();

        populateColorPicker();

        mColorPickerHorizontalScrollView.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged2(ObservableScrollView who, int horizontal, int y, int old_h, int old_y) {
                // This maps the scroll offset to the swatch under the centre. With a 56 px slot,
                // offset 140 gives 140 / 56 = 2 slots passed, so the colour is 3 and the value is
                // colors[2]. smoothScrollToColor aims at the middle of a slot, so index 2 lands on
                // 2 * 56 + 28 = 140 and reads back as colour 3.
                int colorsShown = horizontal / colorItemWidth; 
                long itemPosition = colorsShown + 1;
                // Offsets past the last swatch and repeats of the current colour are ignored, so
                // the bus sees one event per change.
                if (itemPosition >= colors.length + 1 || colorIndex == itemPosition) {
                    return;
                }
                previousColorIndex = colorIndex;
                colorIndex = itemPosition;

                setPreviewColor(colors[(int) colorIndex - 1]);
                // Subscribers receive the new colour together with the unchanged icon id.
                eventBus.post(new LongPair(colorIndex, iconId));

                // The new swatch is drawn selected and the previous one deselected. getChildAt
                // takes 0-based positions, hence the - 1.
                ColorPickView view = (ColorPickView) mColorPickerContainerLayout.getChildAt((int) colorIndex - 1);
                view.setColor(colors[(int) colorIndex - 1], true);
                if (previousColorIndex > - 1) {
                    view = (ColorPickView) mColorPickerContainerLayout.getChildAt((int) previousColorIndex - 1);
                    view.setColor(colors[(int) previousColorIndex - 1], false);
                }
            }

            @Override
            public void onScrollEnded(ObservableScrollView who) {
                // Once scrolling stops, the row snaps to the middle of the current colour's slot.
                smoothScrollToColor(colorIndex - 1);
            }
        });

        // This call only sets the initial scroll position; passing false leaves the picker
        // wrapper's visibility unchanged.
        scrollToSelectedColor(false);
    }

    private void showNoteInfo(SecureNote note) {
        // A missing note or a detached fragment leaves the texts unchanged. The second line shows
        // the note's edit time in place of a domain.
        if (note != null && getActivity() != null) {
            mServiceNameTextView.setText(note.getLabel());
            long lastModified = note.getLastModified();
            String formattedDate= new NoteTimestampFormatter().getEditedText(lastModified);
            mServiceDomainTextView.setText(formattedDate);
        }
    }

    private void showCredentialsInfo(Credentials credentials) {
        // A null record leaves the texts as they were.
        if (credentials != null) {
            mServiceNameTextView.setText(credentials.getTitle());
            mServiceDomainTextView.setText(credentials.getUrl());
        }
    }

    private void showDomainInfo(DomainEntry dbEntry) {
        if (dbEntry != null) {
            mServiceNameTextView.setText(dbEntry.getDescription());
            mServiceDomainTextView.setText(dbEntry.getDomain());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so bus events reach this fragment only while it is resumed.
        eventBus.register(this);
        eventBus.register(busSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
        eventBus.unregister(busSubscriber);
    }

    private void setLayoutId(int layoutResId) {
        this.layoutResId  = layoutResId;
    }

    private void setExpanded(boolean expanded) {
        setExpandedAnimated(expanded, true);
    }

    /**
     * Entering edit mode colours the highlight and makes the preview clickable. Leaving it stops
     * the pulse, removes the click listener and closes the pickers. In both cases the background
     * height then follows.
     */
    private void setExpandedAnimated(boolean expanded, boolean animated) {
        this.expanded = expanded;

        if (this.expanded) {
            updateHighlightColor();
            setupPreviewClickListener();
        } else {
            setHighlightPulse(false);
            mPreviewImageView.setOnClickListener(null);
            hidePickers();
        }

        animateBackgroundHeight(this.expanded, animated);
    }

    /**
     * When shouldExpand is true, the height moves from the dimen height down to the action bar
     * height; otherwise it moves from the current height to the dimen height. Example: a 200 px
     * dimen and a 56 px action bar give heightDelta 144, so at interpolatedTime 0.5 the shrinking
     * height is 200 - 72 = 128 px.
     */
    private void animateBackgroundHeight(final boolean shouldExpand, boolean animate) {

        mBackgroundLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final int collapsedHeight = context.getResources().getDimensionPixelOffset(R.dimen.icon_generator_credentials_height);

        final int startHeight = shouldExpand? getActionBarHeight() : mBackgroundLayout.getLayoutParams().height;
        final int heightDelta = collapsedHeight - startHeight;

        // Without animation the height jumps to startHeight. For the collapse case that is the
        // current height, so only the expand case changes the size here.
        if (!animate) {
            if (shouldExpand) {
                updateServiceDomainVisibility(true);
            }
            // Recorded as the starting point for expandBackground.
            savedBackgroundHeight = startHeight;
            mBackgroundLayout.getLayoutParams().height = startHeight;
            mBackgroundLayout.requestLayout();
            return;
        }

        Animation sizeChangeAnimation;
        if (shouldExpand) {
            sizeChangeAnimation = new Animation() {
                @Override
                public boolean willChangeBounds() {
                    return true;
                }

                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    mBackgroundLayout.getLayoutParams().height = collapsedHeight - (int) (heightDelta *
                            (interpolatedTime));
                    mBackgroundLayout.requestLayout();
                }
            };
        } else {
            sizeChangeAnimation = new Animation() {
                @Override
                public boolean willChangeBounds() {
                    return true;
                }

                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    mBackgroundLayout.getLayoutParams().height = startHeight + (int) (heightDelta *
                            (interpolatedTime));
                    mBackgroundLayout.requestLayout();
                }
            };
        }

        sizeChangeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The domain line disappears as shrinking starts and returns only after growing
                // ends.
                if (shouldExpand) {
                    updateServiceDomainVisibility(true);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!shouldExpand) {
                    updateServiceDomainVisibility(false);
                }
                // Remembers the final height for expandBackground.
                savedBackgroundHeight = mBackgroundLayout.getLayoutParams().height;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // The duration is 500 ms when the dimen height exceeds the start height; otherwise it is 1
        // ms, which ends almost at once.
        sizeChangeAnimation.setDuration(heightDelta > 0? 500 : 1);
        mBackgroundLayout.startAnimation(sizeChangeAnimation);
    }

    /**
     * This resolves the theme's actionBarSize in pixels once and caches it. When the attribute is
     * not found, it returns 0 without caching, so the lookup repeats on the next call.
     */
    private int getActionBarHeight(){
        if (actionBarHeight != 0) {
            return actionBarHeight;
        }

        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            return actionBarHeight;
        } else {
            return 0;
        }
    }

    private void updateServiceDomainVisibility(boolean hide) {

        // The credentials texts are reread before the visibility switch, so a title or URL changed
        // elsewhere shows up. A true argument hides the layout.
        if (recordId > 0 && !isNote) {
            showCredentialsInfo(credentialsRepository.getCredentials(recordId));
        }
        if (hide) {
            mServiceDomainLayout.setVisibility(View.GONE);
        } else {
            mServiceDomainLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initIconValues() {
        loadServiceIcon();
        // Requires colorIndex in 1..colors.length, since it indexes the array directly.
        setPreviewColor(colors[(int) colorIndex - 1]);
        updateHighlightColor();
    }

    /**
     * The icon source is chosen by priority: the domain record by id, then the domain record by
     * prefilled name, then the stored credentials' URL and title. Notes always get the default
     * icon.
     */
    private void loadServiceIcon() {
        DomainEntry domainEntry = null;
        if (isNote) {
            showIconOrAbbreviation(null, null);
        } else {

            if (domainInfoId > 0) {
                domainEntry = domainInfoRepository.getById(domainInfoId);
            } else if (!TextUtils.isEmpty(prefilledDomain)) {
                domainEntry = domainInfoRepository.getDomainByName(prefilledDomain, true);
            }

            if (domainEntry != null) {
                showIconOrAbbreviation(domainEntry.getDomain(), domainEntry.getDescription());
            } else {
                Credentials credentials = credentialsRepository.getCredentials(recordId);
                if (credentials != null) {
                    showIconOrAbbreviation(credentials.getUrl(), credentials.getTitle());
                }
            }
        }
    }

    private void showIconOrAbbreviation(String domain, String name) {
        if (!isNote) {
            // When the domain icon cannot be loaded, the preview is cleared and shows initials
            // built from the name and domain. A loaded icon blanks the initials.
            if(!domainInfoRepository.loadDomainIconToImageView(domain, mPreviewImageView)) {
                mPreviewImageView.setImageDrawable(null);
                mIconAbbreviation.setText(InitialsHelper2.capitalizedInitials(name, domain));
            } else {
                mIconAbbreviation.setText("");
            }
        } else {
            // show default icon
            int padding = getResources().getDimensionPixelOffset(R.dimen.icon_generator_preview_padding);
            showDefaultIcon();
            mPreviewImageView.setPadding(padding, padding, padding, padding);
        }

        // This runs after the drawable changes, because the highlight depends on whether the
        // preview now has one.
        updateHighlightColor();
    }

    private void setupPreviewClickListener() {
        mPreviewImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a note, or a preview without a loaded icon, reacts to taps. A tap toggles
                // the pickers, and an opening tap is tracked as a note event or a password-detail
                // event.
                if (isNote || mPreviewImageView.getDrawable() == null) {
                    if (mPickersWrapper.getVisibility() == View.VISIBLE) {
                        hidePickers();
                    } else {
                        if (isNote) {
                            navigator.trackEvent(NotesEvents.iconGenerator());
                        } else {
                            navigator.trackEvent(PasswordDetailEvents.iconGenerator());
                        }
                        showPickers();
                    }
                }
            }
        });
    }

    private void hidePickers() {
        hidePickersAndCollapse(true);
    }

    /**
     * Nothing happens when the pickers are already hidden, so repeated hide requests cause no
     * second collapse.
     */
    private void hidePickersAndCollapse(boolean animated) {
        if (pickersVisible) {
            pickersVisible = false;
            mPickersWrapper.setVisibility(View.GONE);

            collapseBackground(animated);
        }
    }

    private void showPickers() {
        if (!pickersVisible) {
            pickersVisible = true;
            // The opening is announced on the bus at once. The background starts growing 200 ms
            // later, and the pickers become visible only when that growth ends.
            eventBus.post(new IconGeneratorOpenedEvent(true));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    expandBackground();
                }
            }, 200);
        }
    }

    private void populateColorPicker() {
        // Padding of half the screen width on each side lets the first and last swatch scroll to
        // the middle.
        mColorPickerContainerLayout.setPadding(screenWidth / 2, 0, screenWidth / 2, 0);
        int position = 0;
        // Clearing first keeps a second call from doubling the row.
        mColorPickerContainerLayout.removeAllViews();
        for (String color : colors) {
            ColorPickView colorPickView = (ColorPickView) layoutInflater.inflate(R.layout.view_color_pick, null, false);
            colorPickView.setColor(color, false);
            final int p =  position;
            colorPickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only scrolls; the scroll listener then selects the colour. While
                    // iconId is 0, taps are ignored.
                    if (iconId != 0) {
                        smoothScrollToColor(p);
                    }
                }
            });

            mColorPickerContainerLayout.addView(colorPickView);

            position++;
        }
    }

    private void scrollToSelectedColor(final boolean showColorPicker) {
        // The work is posted to run on a later main-thread pass, after the current work that
        // filled or resized the row.
        mColorPickerHorizontalScrollView.post(new Runnable() {

            @Override
            public void run() {
                Loggers.appLog.debug("Icon generator init icon values - scroll to " +
                        (colorIndex == -1 ? 0L : colorIndex - 1) * colorItemWidth + colorItemWidth / 2);
                // This targets the middle of the selected slot, the same point smoothScrollToColor
                // aims at. A colorIndex of -1 maps to the first slot.
                mColorPickerHorizontalScrollView.scrollTo((colorIndex == -1 ? 0 : (int) colorIndex - 1) * colorItemWidth + colorItemWidth / 2, 0);

                ColorPickView view = (ColorPickView) mColorPickerContainerLayout.getChildAt((int) colorIndex - 1);
                view.setColor(colors[(int) colorIndex - 1], true);
                if (showColorPicker) {
                    // The wrapper is shown last, after the scroll and the selection.
                    mPickersWrapper.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showDefaultIcon() {
        mPreviewImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ph_ic_notes_1));
    }

    private void updateHighlightColor() {
        Loggers.appLog.debug("Set highlight color for " + iconId + " domain " + prefilledDomain + " id " + domainInfoId + " " + !TextUtils.isEmpty(prefilledDomain));
        // The pulsing colour circle shows only when there is no real icon, that is, when the
        // preview is empty or the record is a note.
        if (mPreviewImageView.getDrawable() == null || isNote) {
            mHighlightBackground.setImageDrawable(null);
            // colors is null until setupViews runs, and the colouring is left to a later call.
            if (colors != null) {
                ((GradientDrawable) mHighlightBackground.getBackground()).setColor(Color.parseColor(colors[(int) colorIndex - 1]));
                ((GradientDrawable) mHighlightBackground.getBackground()).setStroke(0, Color.parseColor("#00FFFFFF"));

                setHighlightPulse(true);
            }
        } else {
            setHighlightPulse(false);
        }
    }

    private void setPreviewColor(String colorString) {
        ((GradientDrawable) mPreviewImageView.getBackground()).setColor(Color.parseColor(colorString));
        ((GradientDrawable) mPreviewImageView.getBackground()).setStroke(0, Color.parseColor("#00FFFFFF"));
    }

    /**
     * The index here is 0-based, unlike colorIndex.
     */
    private void smoothScrollToColor(long index) {
        mColorPickerHorizontalScrollView.smoothScrollTo((int) index * colorItemWidth + colorItemWidth / 2, 0);
    }

    /**
     * This grows the background from savedBackgroundHeight to the dimen height to make room for
     * the pickers.
     */
    private void expandBackground() {
        mBackgroundLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final int collapsedHeight = context.getResources().getDimensionPixelOffset(R.dimen.icon_generator_credentials_height);

        final int startHeight =  savedBackgroundHeight;
        final int heightDelta = collapsedHeight - savedBackgroundHeight;

        mBackgroundLayout.getLayoutParams().height = savedBackgroundHeight;

        Animation sizeChangeAnimation = new Animation() {
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The frame at time 0 is skipped because the height was already set to the start
                // value above.
                if (interpolatedTime != 0) {
                    mBackgroundLayout.getLayoutParams().height = startHeight + (int) (heightDelta * interpolatedTime);
                    mBackgroundLayout.requestLayout();
                }
            }
        };


        sizeChangeAnimation.setFillAfter(true);
        sizeChangeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // scrollToSelectedColor only posts its work, so the wrapper is first set INVISIBLE
                // here, where it still takes part in layout. The posted runnable later scrolls and
                // makes it VISIBLE.
                scrollToSelectedColor(true);
                setHighlightPulse(false);
                mPickersWrapper.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The duration in milliseconds equals the dimen height in dp; for example, 200 px at
        // density 2 gives 100 ms.
        sizeChangeAnimation.setDuration((int) (collapsedHeight / context.getResources().getDisplayMetrics().density));
        mBackgroundLayout.startAnimation(sizeChangeAnimation);
    }

    /**
     * This shrinks the background from the dimen height to the action bar height, then recolours
     * the highlight, which resumes the pulse where no icon is shown.
     */
    private void collapseBackground(boolean animated) {
        Loggers.appLog.debug("Collapsing generator");
        
        final int collapsedHeight = context.getResources().getDimensionPixelOffset(R.dimen.icon_generator_credentials_height);
        final int heightDelta = collapsedHeight - getActionBarHeight();

        Animation sizeChangeAnimation = new Animation() {
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame sets the exact target, so integer rounding cannot leave the
                // height a pixel off.
                if (interpolatedTime == 1f) {
                    mBackgroundLayout.getLayoutParams().height = collapsedHeight - (heightDelta);
                    mBackgroundLayout.requestLayout();
                } else {
                    mBackgroundLayout.getLayoutParams().height = collapsedHeight - (int) (heightDelta * interpolatedTime);
                    mBackgroundLayout.requestLayout();
                }
            }
        };

        sizeChangeAnimation.setFillAfter(true);
        sizeChangeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateHighlightColor();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (animated) {
            sizeChangeAnimation.setDuration((int) (collapsedHeight / context.getResources().getDisplayMetrics().density));
        } else {
            // A 1 ms duration makes the collapse effectively immediate while still calling
            // onAnimationEnd.
            sizeChangeAnimation.setDuration(1);
        }
        mBackgroundLayout.startAnimation(sizeChangeAnimation);
    }

    /**
     * There are three cases. Turning the pulse on in edit mode starts it once. Turning it off in
     * edit mode stops the repeats and hides the view, so the running cycle ends unseen. Outside
     * edit mode the animation is cleared at once.
     */
    private void setHighlightPulse(boolean isOn) {
        if (isOn && expanded) {
            if (!highlightPulsing) {
                pulseAnimation.setAnimationListener(
                        new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Restarting on end keeps the pulse going even after the off case
                                // has set the repeat count to 0.
                                pulseAnimation.reset();
                                pulseAnimation.start();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                mHighlightBackground.startAnimation(pulseAnimation);
                mHighlightBackground.setVisibility(View.VISIBLE);
                highlightPulsing = true;
            }
        } else if (!isOn && expanded){
            pulseAnimation.setAnimationListener(null);
            pulseAnimation.setRepeatCount(0);
            mHighlightBackground.setVisibility(View.GONE);
            highlightPulsing = false;
        } else {
            pulseAnimation.setAnimationListener(null);
            mHighlightBackground.clearAnimation();
            mHighlightBackground.setVisibility(View.GONE);
            highlightPulsing = false;

        }
    }

}
