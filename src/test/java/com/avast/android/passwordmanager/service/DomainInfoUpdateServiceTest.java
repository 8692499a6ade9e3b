/*
 * Checks that DomainInfoUpdateService replaces the bundled domain catalogue with the one a local
 * CdnServer serves. update picks the service intent the Application started out of Robolectric's
 * queue, runs onHandleIntent directly, and polls until the stored catalogue version matches the
 * CDN's. The tests read the database through the service's databaseHelper and the icon files
 * through its settings path. Each CdnServer is stopped in finally, so its port is free for the
 * next test.
 */
package com.avast.android.passwordmanager.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.database.dao.DomainInfoDao;
import com.avast.android.standin.CdnServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DomainInfoUpdateServiceTest {

    /** Runs the update service the Application started (after others) until the CDN's catalogue is applied. */
    static DomainInfoUpdateService update(Application app, CdnServer cdn) throws Exception {
        Intent started;
        // getNextStartedService removes each intent it returns, so the loop discards intents
        // without a component or for other services. If the update service was never started, the
        // queue runs empty and the loop ends in an exception.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started.getComponent() == null
                || !DomainInfoUpdateService.class.getName().equals(started.getComponent().getClassName()));
        DomainInfoUpdateService service = Robolectric.buildService(DomainInfoUpdateService.class, started).create().get();
        // onHandleIntent is called directly on the test thread, not through a started command.
        service.onHandleIntent(started);
        // Polls for up to 100 × 100 ms = 10 s. If the versions never match, the loop simply ends,
        // and the caller's assertions report the difference.
        for (int i = 0; i < 100 && service.settings.getDomainInfoUpdateVersion() != cdn.getJsonVersion(); i++) {
            Thread.sleep(100);
        }
        return service;
    }

    @Test
    public void catalogueComesFromTheCdnAndResolvesAlternativeDomains() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The CDN listens on the port of the app's catalogue URL, so the service's own requests
        // reach it.
        CdnServer cdn = new CdnServer(Uri.parse(app.getString(R.string.catalog_cdn_url)).getPort());
        try {
            byte[] icon = {7, 8, 9};
            cdn.putService("mail.example", "Mail", "mail.png", icon, 2, true, Arrays.asList("com.example.mail"), null);
            cdn.putService("news.example", "News", "news.png", icon, 1, false,
                    Arrays.asList("com.example.news"), Arrays.asList("news.example.org"));

            DomainInfoUpdateService service = update(app, cdn);

            // the bundled catalogue's shop and bank are gone, mail is updated, news is new
            assertEquals(2, service.databaseHelper.getDomainInfoDao().countOf());
            assertEquals(Collections.singletonList("news.example"), service.databaseHelper.getAlternativeDomains("com.example.news"));
            // Both the package name and the listed extra domain resolve to news.example.
            assertEquals(Collections.singletonList("news.example"), service.databaseHelper.getAlternativeDomains("news.example.org"));
            assertEquals(Collections.singletonList("mail.example"), service.databaseHelper.getAlternativeDomains("com.example.mail"));
            // A domain not in the served catalogue resolves to an empty list.
            assertEquals(Collections.emptyList(), service.databaseHelper.getAlternativeDomains("webmail.example"));
            // The icon is written under the icons path with the file name the catalogue gives,
            // holding the bytes the CDN served.
            assertArrayEquals(icon, Files.readAllBytes(new File(service.settings.getDomainIconsPath() + "news.png").toPath()));
            DomainInfoDao store = new DomainInfoDao();
            store.init();
            // A fresh DomainInfoDao still maps mail.example to the domain_mail drawable after the
            // update.
            assertEquals(R.drawable.domain_mail, store.getIconResourceIdForDomain("mail.example"));
        } finally {
            cdn.stop();
        }
    }

    @Test
    public void removedServiceLeavesTheIconFileAKeptServiceShares() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CdnServer cdn = new CdnServer(Uri.parse(app.getString(R.string.catalog_cdn_url)).getPort());
        try {
            // mail now uses the icon file name of the bundled shop, which (like the bank) is gone
            byte[] icon = {7, 8, 9};
            // mail now points at shop.png, the file name used by a service the update removes.
            cdn.putService("mail.example", "Mail", "shop.png", icon, 2, true, null, null);
            DomainInfoUpdateService service = update(app, cdn);

            assertEquals(1, service.databaseHelper.getDomainInfoDao().countOf());
            // Removing the shop must not delete shop.png, because mail still uses it; the file now
            // holds mail's downloaded bytes.
            assertArrayEquals(icon, Files.readAllBytes(new File(service.settings.getDomainIconsPath() + "shop.png").toPath()));
        } finally {
            cdn.stop();
        }
    }
}
