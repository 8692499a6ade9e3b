package com.avast.android.passwordmanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avast.android.ffl2.Ffl2Config;
import com.avast.android.passwordmanager.activity.StartActivity;
import com.avast.android.standin.FflServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: the Application from the manifest, then the launcher StartActivity; prints
 * the texts the screen shows and the screen it routes to. The Application registers with FFL auth
 * as it starts: its stand-in listens where the setting points.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void standIns() throws Exception {
        new FflServer(java.net.URI.create(Ffl2Config.AUTH_SERVER_URL_PRODUCTION).getPort());
    }

    /** Starts the app, lets the splash finish and returns the activity StartActivity started. */
    static Intent start(ActivityController<StartActivity> controller) {
        controller.setup();
        print(controller.get().getWindow().getDecorView());
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void run() throws Exception {
        Intent next = start(Robolectric.buildActivity(StartActivity.class));
        System.out.println("routed to: " + (next == null ? "(none)" : next.getComponent().getClassName()));
        if (next != null) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            print(Robolectric.buildActivity(screen, next).setup().get().getWindow().getDecorView());
        }
    }
}
