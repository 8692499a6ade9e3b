/*
 * Ecommerce event that carries only a product action, with no product and no promotion.
 */
package com.avast.android.passwordmanager.di;

import com.google.android.gms.analytics.ecommerce.ProductAction;

public class ProductActionHit extends ProductHit {

    public ProductActionHit(String category, String action, ProductAction productAction) {
        super(category, action, null, productAction, null);
    }
}
