package com.avast.android.passwordmanager.activity;

import static com.avast.android.passwordmanager.TestVault.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.avast.android.burger.internal.BurgerMessageService;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.BurgerProto.VaultItemSaved;
import com.avast.android.passwordmanager.di.RetryTest;
import com.avast.android.standin.BurgerServer;
import com.avast.android.standin.TranslationServer;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

/** Job 34: the rating dialog, due on the vault screen; five stars open the store, fewer send the text. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RateUsDialogActivityTest {

    /**
     * Reads the port from the URL string resource whose id is passed in, so each server binds
     * where the app is configured to send; the result is -1 if the URL has no port.
     */
    private static int port(int url) {
        return Uri.parse(app().getString(url)).getPort();
    }

    @Test
    public void fiveStarsOpenTheStore() throws Exception {
        // In dry run Google Analytics logs its hits under the "GAv4" tag, which analyticsHits
        // reads back.
        GoogleAnalytics.getInstance(app()).setDryRun(true);
        ActivityController<RateUsDialogActivity> dialog = Robolectric.buildActivity(RateUsDialogActivity.class).setup();
        RateUsDialogActivity five = dialog.get();
        five.findViewById(R.id.rate_dialog_star5).performClick();
        five.findViewById(R.id.rate_dialog_goto_store).performClick();
        Intent market = shadowOf(app()).getNextStartedActivity();
        assertEquals("market://details?id=" + app().getPackageName(), market.getDataString());

        // Leaving the dialog reports the rating to Burger once, and no cancel besides the store.
        BurgerServer burger = new BurgerServer(port(R.string.burger_analytics_url));
        try {
            // Clearing first means the loop below sees only the services started by the dialog's
            // teardown.
            shadowOf(app()).clearStartedServices();
            dialog.pause().stop().destroy();
            // Robolectric records started services without running them, so each recorded intent
            // is built into a service and given a start command, and the loop waits until that
            // service stops itself before taking the next.
            for (Intent recorded; (recorded = shadowOf(app()).getNextStartedService()) != null; ) {
                BurgerMessageService service = Robolectric.buildService(BurgerMessageService.class, recorded).create().startCommand(0, 1).get();
                await(() -> shadowOf(service).isStoppedBySelf());
            }
            // The event count is checked only after the job named "BurgerJob" has been run through
            // RetryTest.
            RetryTest.run("BurgerJob");
            assertEquals(1, burger.events.size());
            // The star count travels in VaultItemSaved's dataType field, so five stars read back
            // as 5.
            assertEquals(5, VaultItemSaved.parseFrom(burger.events.get(0).getRecord().getData().newInput()).getDataType());
        } finally {
            burger.stop();
        }
        // The store hit is awaited because it may be logged late; the cancel check then reads the
        // same log.
        await(() -> analyticsHits().contains("ea=selected-go-to-store"));
        assertFalse(analyticsHits().contains("ea=selected-cancel"));
    }

    /** The hits Google Analytics logs in its dry run. */
    private static String analyticsHits() {
        // Joins every logged message with newlines, so a caller can test for a substring such as
        // "ea=selected-cancel".
        return ShadowLog.getLogsForTag("GAv4").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /** Runs second: telemetry reaches the stand-in from a later Application of the process too. */
    @Test
    public void lowRatingDueOnceOnTheVaultScreenReachesTranslationAndTelemetry() throws Exception {
        TranslationServer translator = new TranslationServer(port(R.string.translate_server_url));
        BurgerServer burger = new BurgerServer(port(R.string.burger_analytics_url));
        try {
            create("Master-pass1", false);
            // The first visit makes the dialog due a week later; the test lets the week pass.
            ActivityController<RecordsActivity> vault = Robolectric.buildActivity(RecordsActivity.class).setup();
            // The stored delay must be one SHOW_INTERVAL after now, with 60000 ms of tolerance for
            // the time between the screen's setup and this check.
            assertEquals(System.currentTimeMillis() + RateUsDialogActivity.SHOW_INTERVAL, app().settings.getRateUsDialogDelay(), 60000);
            // Setting the delay to the current time makes the dialog due; the pause and resume
            // that follow make the screen check it again.
            app().settings.setRateUsDialogDelay(System.currentTimeMillis());
            vault.pause().resume();
            Intent due = shadowOf(app()).getNextStartedActivity();
            assertEquals(RateUsDialogActivity.class.getName(), due.getComponent().getClassName());

            // Cleared so that the first service recorded afterwards is one that the rating
            // started.
            shadowOf(app()).clearStartedServices();
            ActivityController<RateUsDialogActivity> dialog = Robolectric.buildActivity(RateUsDialogActivity.class, due).setup();
            dialog.get().findViewById(R.id.rate_dialog_star2).performClick();
            ((EditText) dialog.get().findViewById(R.id.rate_dialog_improvement)).setText("Needs a dark theme");
            dialog.get().findViewById(R.id.rate_dialog_confirm_button).performClick();
            assertTrue(dialog.get().isFinishing());
            dialog.pause().stop().destroy();
            // A second resume after rating must start nothing, so the dialog is shown only once.
            vault.pause().resume();
            assertNull(shadowOf(app()).getNextStartedActivity());

            Intent recorded = null;
            // Polls at most 100 times with 100 ms sleeps, about 10 seconds, for the first recorded
            // service; recorded stays null if none arrives.
            for (int i = 0; i < 100 && (recorded = shadowOf(app()).getNextStartedService()) == null; i++) {
                Thread.sleep(100);
            }
            // The translator's first request is the submitted text with a "cs:" prefix.
            assertEquals("cs:Needs a dark theme", translator.asked.get(0));
            ServiceController<BurgerMessageService> service = Robolectric.buildService(BurgerMessageService.class, recorded).create().startCommand(0, 1);
            // Same bound as above: at most about 10 seconds for the service to stop itself.
            for (int i = 0; i < 100 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
                Thread.sleep(100);
            }
            RetryTest.run("BurgerJob");
            // dataType carries the star count, recordName the text and password the translation;
            // joined with spaces they read 2, then the text twice, since the translation comes
            // back equal to the text.
            VaultItemSaved rating = VaultItemSaved.parseFrom(burger.events.get(0).getRecord().getData().newInput());
            // the rating, the text and its translation (the stand-in's is the text itself)
            assertEquals("2 Needs a dark theme Needs a dark theme", rating.getDataType() + " " + rating.getRecordName() + " " + rating.getPassword());
        } finally {
            translator.stop();
            burger.stop();
        }
    }
}
