package com.avast.android.passwordmanager.di;

import java.nio.charset.Charset;

/**
 * The install referrer, recorded under the product id (0 while unknown).
 */
public final class ReferralEvent extends BaseEvent {

    public ReferralEvent(int productId, String referrer) {
        super(builder().setProjectId(productId).setData(referrer.getBytes(Charset.forName("UTF-8"))));
    }
}
