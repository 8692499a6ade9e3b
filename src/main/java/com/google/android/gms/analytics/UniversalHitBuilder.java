/*
 * Wraps an analytics hit builder and forwards each custom dimension, metric and ecommerce call
 * straight to it, then returns its built parameter map. Because every method here returns void,
 * calls cannot be chained; callers make separate calls on this wrapper and finish with build.
 */
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;

import java.util.Map;

public final class UniversalHitBuilder<T extends HitBuilders.HitBuilder<? super T>>
{
	/**
	 * Every call mutates this one wrapped builder, so values accumulate until build.
	 */
	private final T mHitBuilder;

	public UniversalHitBuilder(T hitBuilder)
	{
		mHitBuilder = hitBuilder;
	}

	public void setCustomDimension(int dimensionNumber, String dimensionValue)
	{
		mHitBuilder.setCustomDimension(dimensionNumber, dimensionValue);
	}

	public void setCustomMetric(int metricNumber, float metricValue)
	{
		mHitBuilder.setCustomMetric(metricNumber, metricValue);
	}

	public void addImpression(Product impression, String impressionList)
	{
		mHitBuilder.addImpression(impression, impressionList);
	}

	public void addProduct(Product product)
	{
		mHitBuilder.addProduct(product);
	}

	public void setProductAction(ProductAction action)
	{
		mHitBuilder.setProductAction(action);
	}

	public void addPromotion(Promotion promotion)
	{
		mHitBuilder.addPromotion(promotion);
	}

	/**
	 * Delegates to the wrapped builder, so the map reflects every value set before this call.
	 */
	public Map<String, String> build()
	{
		return mHitBuilder.build();
	}
}
