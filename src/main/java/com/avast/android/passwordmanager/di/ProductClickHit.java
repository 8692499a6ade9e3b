/*
 * Ecommerce event for a product click, carrying the product and its action and passing no
 * promotion to the base hit.
 */
package com.avast.android.passwordmanager.di;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

public class ProductClickHit extends ProductHit {

    public ProductClickHit(String category, String action, Product product, ProductAction productAction) {
        super(category, action, product, productAction, null);
    }
}
