package com.avast.android.passwordmanager.di;

public class OnboardingSkipEvents {

    /**
     * track skip event for onboarding
     * @param step zero indexed number of current step
     */
    public static TrackedEvent skipped(int step) {
        // Step 0, and any step other than 1 or 2 (including negative ones), falls back to
        // "1.1-onboarding".
        String category = "1.1-onboarding";
        switch (step) {
            case 1:
                category = "1.2-onboarding";
                break;
            case 2:
                category = "1.3-onboarding";
                break;
        }
        return new TrackedEvent(category, "skipped") {
        };
    }
}
