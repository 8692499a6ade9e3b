package com.avast.android.passwordmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.avast.android.passwordmanager.R;
import com.avast.android.standin.TranslationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateUsDialogActivityTest {

    @Test
    public void fiveStarsOpenTheStoreAndFewerSendTheText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TranslationServer translator = new TranslationServer(Uri.parse(app.getString(R.string.translate_server_url)).getPort());
        try {
            translator.put("en", "Needs a dark theme", "cs", "Potřebuje tmavý motiv");

            RateUsDialogActivity five = Robolectric.buildActivity(RateUsDialogActivity.class).setup().get();
            five.findViewById(R.id.rate_dialog_star5).performClick();
            five.findViewById(R.id.rate_dialog_goto_store).performClick();
            Intent market = shadowOf(app).getNextStartedActivity();
            assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());

            RateUsDialogActivity two = Robolectric.buildActivity(RateUsDialogActivity.class).setup().get();
            two.findViewById(R.id.rate_dialog_star2).performClick();
            ((EditText) two.findViewById(R.id.rate_dialog_improvement)).setText("Needs a dark theme");
            two.findViewById(R.id.rate_dialog_confirm_button).performClick();
            assertTrue(two.isFinishing());
            for (int i = 0; i < 100 && translator.asked.isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("cs:Needs a dark theme", translator.asked.get(0));
        } finally {
            translator.stop();
        }
    }
}
