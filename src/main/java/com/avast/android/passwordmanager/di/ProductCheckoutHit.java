/*
 * Ecommerce checkout event with a product and product action, and no promotion. It also carries a
 * currency code, which the base hit does not hold.
 */
package com.avast.android.passwordmanager.di;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

public class ProductCheckoutHit extends ProductHit {

    /**
     * Kept only in this subtype and read back through getCurrencyCode; it is not checked for null.
     */
    private final String currencyCode;

    public ProductCheckoutHit(String category, String action, Product product, ProductAction productAction, String currencyCode) {
        super(category, action, product, productAction, null);
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
