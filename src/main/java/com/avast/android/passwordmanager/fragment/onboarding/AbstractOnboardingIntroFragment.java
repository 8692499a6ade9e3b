package com.avast.android.passwordmanager.fragment.onboarding;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.avast.android.passwordmanager.R;

/**
 * Base fragment for on-boarding intro pages showing a logo, a title and a description.
 */
public abstract class AbstractOnboardingIntroFragment extends Fragment {

    /**
     * Filled by the generated view injector, so every subclass layout must contain all three ids.
     */
    @BindView(R.id.page_logo)
    ImageView mPageLogo;

    @BindView(R.id.page_title)
    TextView mPageTitle;

    @BindView(R.id.page_description)
    TextView mPageDescription;
}
