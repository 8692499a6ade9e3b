/*
 * Copies the e-commerce data of a product hit onto the hit builder that the caller created for the
 * event. The caller sends that builder afterwards, so everything here must run before sending.
 * dispatch picks a private overload by testing the hit's type in a fixed order, and only the first
 * matching type is applied.
 */
package com.avast.android.passwordmanager.di;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.UniversalHitBuilder;

class HitDispatcher {

    /**
     * Used only for checkout hits, to set the currency code.
     */
    private final Tracker tracker;
    private final UniversalHitBuilder hitBuilder;

    HitDispatcher(Tracker tracker, UniversalHitBuilder hitBuilder) {
        this.tracker = tracker;
        this.hitBuilder = hitBuilder;
    }

    /**
     * Populates an existing UniversalHitBuilder according to ProductHit type.
     *
     * @param hit An enhanced ecommerce hit.
     */
    void dispatch(ProductHit hit) {
        // A hit of none of the listed types leaves the builder unchanged.
        if (hit instanceof ImpressionHit) {
            applyHit((ImpressionHit) hit);
        } else if (hit instanceof ProductDetailHit) {
            applyHit((ProductDetailHit) hit);
        } else if (hit instanceof ProductCheckoutHit) {
            applyHit((ProductCheckoutHit) hit);
        } else if (hit instanceof ProductActionHit) {
            applyHit((ProductActionHit) hit);
        } else if (hit instanceof ProductPurchaseHit) {
            applyHit((ProductPurchaseHit) hit);
        } else if (hit instanceof ProductClickHit) {
            applyHit((ProductClickHit) hit);
        } else if (hit instanceof ProductDetailActionHit) {
            applyHit((ProductDetailActionHit) hit);
        } else if (hit instanceof PromotionHit) {
            applyHit((PromotionHit) hit);
        } else if (hit instanceof PromotionActionHit) {
            applyHit((PromotionActionHit) hit);
        }
    }

    private void applyHit(ImpressionHit hit) {
        // Impressions are grouped under the hit's impression list name.
        hitBuilder.addImpression(hit.getProduct(), hit.getImpressionList());
    }

    private void applyHit(ProductDetailHit hit) {
        hitBuilder.addProduct(hit.getProduct());
        hitBuilder.setProductAction(hit.getProductAction());
    }

    /**
     * Also sets the currency code on the tracker.
     */
    private void applyHit(ProductCheckoutHit hit) {
        hitBuilder.addProduct(hit.getProduct());
        hitBuilder.setProductAction(hit.getProductAction());
        // This writes to the tracker rather than the builder, so with the Google Analytics tracker
        // the currency code applies to this hit and to later hits sent through it.
        tracker.set("&cu", hit.getCurrencyCode());
    }

    private void applyHit(ProductActionHit hit) {
        hitBuilder.setProductAction(hit.getProductAction());
    }

    private void applyHit(ProductPurchaseHit hit) {
        hitBuilder.addProduct(hit.getProduct());
        hitBuilder.setProductAction(hit.getProductAction());
    }

    private void applyHit(ProductClickHit hit) {
        hitBuilder.addProduct(hit.getProduct());
        hitBuilder.setProductAction(hit.getProductAction());
    }

    private void applyHit(ProductDetailActionHit hit) {
        // Only the action is set here. No product is added for this type, nor for
        // ProductActionHit.
        hitBuilder.setProductAction(hit.getProductAction());
    }

    private void applyHit(PromotionHit hit) {
        hitBuilder.addPromotion(hit.getPromotion());
    }

    private void applyHit(PromotionActionHit hit) {
        hitBuilder.addPromotion(hit.getPromotion());
        hitBuilder.setProductAction(hit.getProductAction());
    }

}
