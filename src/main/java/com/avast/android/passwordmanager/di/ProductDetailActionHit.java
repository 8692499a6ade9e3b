/*
 * Ecommerce event that holds a product action alone; the product and the promotion stay null.
 */
package com.avast.android.passwordmanager.di;

import com.google.android.gms.analytics.ecommerce.ProductAction;

public class ProductDetailActionHit extends ProductHit {

    public ProductDetailActionHit(String category, String action, ProductAction productAction) {
        super(category, action, null, productAction, null);
    }
}
