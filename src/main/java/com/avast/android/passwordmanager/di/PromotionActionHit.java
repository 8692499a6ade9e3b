/*
 * Ecommerce event with a promotion and a product action and no product. The constructor takes the
 * promotion before the action, while the base takes them the other way round.
 */
package com.avast.android.passwordmanager.di;

import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;

public class PromotionActionHit extends ProductHit {

    public PromotionActionHit(String category, String action, Promotion promotion, ProductAction productAction) {
        super(category, action, null, productAction, promotion);
    }
}
