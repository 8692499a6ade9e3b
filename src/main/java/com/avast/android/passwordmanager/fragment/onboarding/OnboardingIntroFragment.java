/*
 * Shows a four-page onboarding intro in a ViewPager, with four indicator images, a skip button and
 * a next button. Dependencies are injected in the constructor, so they are ready before any
 * lifecycle callback; views are bound in onCreateView and released in onDestroyView through the
 * stored unbinder. Each page change reports a screen name to the tracker and redraws the
 * indicators and buttons. Next advances the pager by one page, and skip reports the current page
 * and posts an IntroFinishedEvent on the bus for whatever listens to end the intro.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.IntroFinishedEvent;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.OnboardingIntroPagerAdapter;
import com.avast.android.passwordmanager.di.OnboardingSkipEvents;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

/**
 * Fragment to handle intro on onboarding screen.
 * Contains ViewPager with the intro pages.
 * Lets user to skip the intro.
 */
public class OnboardingIntroFragment extends Fragment {

    @Inject
    public OnboardingIntroPagerAdapter pagerAdapter;

    @Inject
    public MainThreadBus eventBus;

    @Inject
    public TrackingDispatcher tracker;

    @Inject
    public Context context;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.pager_indicator_1)
    ImageView mPagerIndicator1;

    @BindView(R.id.pager_indicator_2)
    ImageView mPagerIndicator2;

    @BindView(R.id.pager_indicator_3)
    ImageView mPagerIndicator3;

    @BindView(R.id.pager_indicator_4)
    ImageView mPagerIndicator4;

    @BindView(R.id.button_skip)
    TextView mButtonSkip;

    @BindView(R.id.button_next)
    ImageButton mButtonNextStep;

    /**
     * Set in onCreateView and used in onDestroyView; the bound view fields are only valid between
     * those two calls.
     */
    private Unbinder unbinder;

    /**
     * Public constructor needed for instantiation.
     */
    public OnboardingIntroFragment() {
        // Inject the dependencies
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    /**
     * Factory method to get instance of {@link OnboardingIntroFragment}.
     *
     * @return new instance of {@link OnboardingIntroFragment}
     */
    public static Fragment newInstance() {
        return new OnboardingIntroFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_intro, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The page listener added below reports only later page changes, so the first page, index
        // 0, is reported here.
        tracker.trackScreen(getTrackingName(0));

        // getTrackingName only knows positions 0 to 3, so an adapter with more than four pages
        // throws as soon as the fifth page is selected.
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected position maps to a screen name, for example 2 gives
                // "1.3-onboarding"; updatePagerIndicators then reads the pager's current item
                // itself rather than this position.
                tracker.trackScreen(getTrackingName(position));
                updatePagerIndicators();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes the click listeners; calling it twice would throw.
        unbinder.unbind();
    }

    @OnClick(R.id.button_next)
    public void onNextStepClick(View view) {
        // Adds one to the zero-based index; ViewPager clamps a value past the last page, and on
        // the last page the next button is hidden anyway.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    @OnClick(R.id.button_skip)
    public void onSkipClick(View view) {
        // Reports the zero-based page the user left from, so skipping on the second page sends 1.
        tracker.trackEvent(OnboardingSkipEvents.skipped(mViewPager.getCurrentItem()));
        eventBus.post(new IntroFinishedEvent());
    }

    /**
     * Maps a zero-based page to its screen name, position n giving "1.(n+1)-onboarding"; any index
     * outside 0 to 3 throws a RuntimeException.
     */
    private String getTrackingName(int position) {
        switch (position) {
            case 0:
                return "1.1-onboarding";
            case 1:
                return "1.2-onboarding";
            case 2:
                return "1.3-onboarding";
            case 3:
                return "1.4-onboarding";
            default:
                throw new RuntimeException("Invalid item for onboarding intro tracking!");
        }
    }

    /**
     * All four indicators are reset to empty before exactly one is filled, so no earlier page
     * stays marked; an index outside 0 to 3 leaves all four empty.
     */
    private void updatePagerIndicators() {
        mPagerIndicator1.setImageResource(R.drawable.onboarding_pager_indicator_empty);
        mPagerIndicator2.setImageResource(R.drawable.onboarding_pager_indicator_empty);
        mPagerIndicator3.setImageResource(R.drawable.onboarding_pager_indicator_empty);
        mPagerIndicator4.setImageResource(R.drawable.onboarding_pager_indicator_empty);

        switch (mViewPager.getCurrentItem()) {
            case 0:
                mPagerIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.onboarding_pager_indicator_full));
                break;
            case 1:
                mPagerIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.onboarding_pager_indicator_full));
                break;
            case 2:
                mPagerIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.onboarding_pager_indicator_full));
                break;
            case 3:
                mPagerIndicator4.setImageDrawable(getResources().getDrawable(R.drawable.onboarding_pager_indicator_full));
                break;
        }

        // On the last page, index 3, both buttons are hidden with INVISIBLE, which keeps their
        // layout space. Any other page shows them again, which matters when the user swipes back
        // from the last page.
        if (mViewPager.getCurrentItem() == 3) {
            mButtonNextStep.setVisibility(View.INVISIBLE);
            mButtonSkip.setVisibility(View.INVISIBLE);
        } else {
            mButtonNextStep.setVisibility(View.VISIBLE);
            mButtonSkip.setVisibility(View.VISIBLE);
        }
    }

}
