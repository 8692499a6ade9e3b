/*
 * Supplies window-related Android services and autofill objects from the Context given at
 * construction. Each Provide*Factory in this package calls exactly one of these methods per get().
 * The three system-service getters look the service up on the stored context and cast the result.
 * Every other method builds a new object on each call. Method names and return types do not line
 * up by wording; provideAutofillKeyboardInjector, for example, returns an HtcAutofillHandler, so
 * pair each method with its factory by return type.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class ViewModule {

    protected final Context context;

    public ViewModule(Context context) {
        this.context = context;
    }


    /**
     * Like the other provider methods here it is package-private, so only code in this package can
     * call it.
     */
    AutofillManager provideAutofillManager() {
        return new AutofillManager();
    }

    AccessibilityOverlay provideAccessibilityOverlay() {
        return new AccessibilityOverlay();
    }

    /**
     * getSystemService returns Object, hence the cast. A null lookup travels back to
     * ProvideWindowManagerFactory, which then throws.
     */
    WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context
                                                                .WINDOW_SERVICE);
    }

    /**
     * The service lookup and cast follow the same pattern as getWindowManager; a null result makes
     * ProvideLayoutInflaterFactory throw.
     */
    LayoutInflater getLayoutInflater() {
        return (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The same lookup-and-cast pattern applies here, with null handled by
     * ProvideInputMethodManagerFactory.
     */
    InputMethodManager getInputMethodManager() {
        return (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The four handler methods and the detector method that follow each return a new object per
     * call, so callers never share one through this module.
     */
    ButtonAutofillHandler provideAutofillHelperInjector() {
        return new ButtonAutofillHandler();
    }

    NullAutofillHandler provideAutofillGestureInjector() {
        return new NullAutofillHandler();
    }

    HtcAutofillHandler provideAutofillKeyboardInjector() {
        return new HtcAutofillHandler();
    }

    SamsungAutofillHandler provideAutofillWindowInjector() {
        return new SamsungAutofillHandler();
    }

    AsusAutofillDetector provideAutofillTextInjector() {
        return new AsusAutofillDetector();
    }

    BrowserAutofillHandler provideAutofillNodeInjector() {
        return new BrowserAutofillHandler();
    }

}
