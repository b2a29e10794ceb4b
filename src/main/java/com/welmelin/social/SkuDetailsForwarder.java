/*
 * Handles the response to a product details query. It stores each returned product's price and
 * details in its GoogleProductDelegate while holding the delegate's mutex. It then passes the
 * unchanged response on to an optional second listener.
 */
package com.welmelin.social;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class SkuDetailsForwarder implements SkuDetailsResponseListener
{
	final SkuDetailsResponseListener listener;
	final GoogleProductDelegate delegate;
	SkuDetailsForwarder(final GoogleProductDelegate delegate, final SkuDetailsResponseListener listener)
	{
		this.delegate = delegate;
		this.listener = listener;
	}

	/**
	 * Keeps each product's price and details in the delegate, then hands the response on.
	 */
	@Override
	public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList)
	{
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null)
		{
			synchronized (delegate.m_mutex)
			{
				for (SkuDetails skuDetails : skuDetailsList)
				{
					delegate.m_gpProductPrice.put(skuDetails.getSku(), skuDetails.getPrice());
					delegate.m_gpProductInfo.put(skuDetails.getSku(), skuDetails);
				}
			}
		}
		// The optional listener is called on failures too, with the original code and list.
		if (listener != null)
		{
			listener.onSkuDetailsResponse(billingResult, skuDetailsList);
		}
	}
}
