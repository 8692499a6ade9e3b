/*
 * Turns an install-referrer broadcast into a ReferralEvent: it injects settings, URL-decodes the
 * referrer extra and, when the decoded text contains an equals sign, records the event through
 * BurgerMessageService.
 */
package com.avast.android.burger.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.avast.android.passwordmanager.di.AppConfig2;
import com.avast.android.passwordmanager.di.ComponentInjector;
import com.avast.android.passwordmanager.di.Injection;
import com.avast.android.passwordmanager.di.Logs;
import com.avast.android.passwordmanager.di.ReferralEvent;

public class ReferralReceiver extends BroadcastReceiver {

    public AppConfig2 settings;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logs.logger.warn("onReceive");

        // Any other action, or a null intent, is ignored without injection.
        if (intent != null && "com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            ComponentInjector injector = Injection.getComponentInjector();
            if (injector != null) {
                injector.inject(this);
            } else {
                Logs.logger.warn("ReferralReceiver.onReceive was started without complete DI, referral will be lost.");
            }

            String referrer = intent.getStringExtra("referrer");

            if (!TextUtils.isEmpty(referrer)) {
                // Example: a referrer of a%3Db decodes to a=b, which passes the equals-sign check;
                // decoded text without one is dropped.
                referrer = Uri.decode(referrer);
                Logs.logger.warn("decoded referral: " + referrer);

                if (!TextUtils.isEmpty(referrer) && referrer.contains("=")) {
                    // Product id stays 0 when injection did not fill settings, so the event is
                    // still recorded.
                    int productId = 0;
                    if (settings != null) {
                        productId = settings.getProductId();
                    }
                    BurgerMessageService.recordEvent(context, new ReferralEvent(productId, referrer));
                }
            }
        }
    }
}
