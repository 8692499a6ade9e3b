/*
 * Supplies the four pages of an onboarding intro to a ViewPager. instantiateItem inflates one
 * shared page layout, fills its image, title and description by position through the three private
 * lookups, and tags the page with its position. isViewFromObject matches pages by that tag. Only
 * the last page shows a button, and its click posts IntroFinishedEvent on the navigator bus.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.avast.android.passwordmanager.R;

public class OnboardingIntroPagerAdapter extends PagerAdapter {

    private Context context;
    private MainThreadBus navigator;

    public OnboardingIntroPagerAdapter(Context context, MainThreadBus navigator) {
        this.context = context;
        this.navigator = navigator;
    }

    @Override
    public int getCount() {
        // Fixed page count. The lookups below cover exactly positions 0 to 3, so raising this
        // needs new cases in all three switches and a change to the position == 3 check.
        return 4;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the container only supplies layout params here; the explicit
        // addView below is what attaches the page.
        ViewGroup page = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_intro_page, container, false);
        // The position string is the page's identity for isViewFromObject; for example, position 2
        // is tagged "2".
        page.setTag(Integer.toString(position));
        ImageView image = (ImageView) page.findViewById(R.id.page_logo);
        TextView title = (TextView) page.findViewById(R.id.page_title);
        TextView description = (TextView) page.findViewById(R.id.page_description);
        TextViewUtils.applyStyle(description);
        image.setImageResource(getImageResource(position));
        title.setText(getTitle(position));
        description.setText(getDescription(position));
        if (position == 3) {
            Button button = (Button) page.findViewById(R.id.button_get_started);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigator.post(new IntroFinishedEvent());
                }
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        final View page = (View) object;
        // Compares tags rather than identity, so any view carrying the same position string counts
        // as this page. The view passed in must have a tag, since getTag() returning null throws
        // NullPointerException here.
        return view.getTag().equals(page.getTag());
    }

    private int getImageResource(int position) {
        switch (position) {
            case 0:
                return R.drawable.onboarding_img_intro_nomoremess;
            case 1:
                return R.drawable.onboarding_img_intro_safari;
            case 2:
                return R.drawable.onboarding_img_backup;
            case 3:
                return R.drawable.onboarding_intro_step_4;
        }
        // Positions outside 0 to 3 fall through to -1 instead of a drawable id.
        return -1;
    }

    private String getTitle(int position) {
        // Starts empty, so an unmatched position yields an empty title rather than null;
        // getDescription follows the same pattern.
        String string = "";
        switch (position) {
            case 0:
                string = context.getString(R.string.onboarding_intro_step1_title);
                break;
            case 1:
                string = context.getString(R.string.onboarding_intro_step2_title);
                break;
            case 2:
                string = context.getString(R.string.onboarding_intro_step3_title);
                break;
            case 3:
                string = context.getString(R.string.onboarding_intro_step4_title);
                break;
        }
        return string;
    }

    private String getDescription(int position) {
        String string = "";
        switch (position) {
            case 0:
                string = context.getString(R.string.onboarding_intro_step1_description);
                break;
            case 1:
                string = context.getString(R.string.onboarding_intro_step2_description);
                break;
            case 2:
                string = context.getString(R.string.onboarding_intro_step3_description);
                break;
            case 3:
                string = context.getString(R.string.onboarding_intro_step4_description);
                break;
        }
        return string;
    }
}
