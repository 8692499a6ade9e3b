/*
 * Ecommerce purchase event that carries a product and its product action, with the promotion
 * passed to the base hit as null.
 */
package com.avast.android.passwordmanager.di;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

public class ProductPurchaseHit extends ProductHit {

    public ProductPurchaseHit(String category, String action, Product product, ProductAction productAction) {
        super(category, action, product, productAction, null);
    }
}
