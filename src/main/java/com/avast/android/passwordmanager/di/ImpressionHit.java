/*
 * A ProductHit that also records an impression list name; it passes category, action and product
 * up, with null for ProductHit's last two arguments.
 */
package com.avast.android.passwordmanager.di;

import com.google.android.gms.analytics.ecommerce.Product;

public class ImpressionHit extends ProductHit {

    private final String impressionList;

    public ImpressionHit(String category, String action, Product product, String impressionList) {
        super(category, action, product, null, null);
        this.impressionList = impressionList;
    }

    public String getImpressionList() {
        return impressionList;
    }
}
