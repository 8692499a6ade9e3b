/*
 * Binds the logo, title and description views of an intro page to the fragment's fields. inject
 * looks each view up by id in source, failing when one is absent, and casts it to the field's
 * type. reset sets all three fields back to null.
 */
package com.avast.android.passwordmanager.fragment.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.avast.android.passwordmanager.R;

public class AbstractOnboardingIntroFragment$$ViewInjector<T extends AbstractOnboardingIntroFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPageLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.page_logo, "field 'mPageLogo'"), R.id.page_logo, "field 'mPageLogo'");
    target.mPageTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.page_title, "field 'mPageTitle'"), R.id.page_title, "field 'mPageTitle'");
    target.mPageDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.page_description, "field 'mPageDescription'"), R.id.page_description, "field 'mPageDescription'");
  }

  @Override public void reset(T target) {
    target.mPageLogo = null;
    target.mPageTitle = null;
    target.mPageDescription = null;
  }
}
