/*
 * Ecommerce event that carries only a promotion; the product and the product action are both null.
 */
package com.avast.android.passwordmanager.di;

import com.google.android.gms.analytics.ecommerce.Promotion;

public class PromotionHit extends ProductHit {

    public PromotionHit(String category, String action, Promotion promotion) {
        super(category, action, null, null, promotion);
    }
}
