package com.avast.android.passwordmanager.di;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;

/**
 * An enhanced ecommerce event. GoogleAnalyticsTracker sends it as an event hit, and HitDispatcher
 * adds the ecommerce data by its subtype.
 */
public abstract class ProductHit extends TrackedEvent {

    private final Product product;

    private final ProductAction productAction;

    private final Promotion promotion;

    protected ProductHit(String category, String action, Product product, ProductAction productAction, Promotion promotion) {
        super(category, action);
        this.product = product;
        this.productAction = productAction;
        this.promotion = promotion;
    }

    public Product getProduct() {
        return product;
    }

    public ProductAction getProductAction() {
        return productAction;
    }

    public Promotion getPromotion() {
        return promotion;
    }
}
