package com.welmelin.social;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Holds the delegate and the caller's listener together for use when the details response arrives.
 */
class SkuDetailsForwarder implements SkuDetailsResponseListener
{
	final SkuDetailsResponseListener listener;
	final GoogleProductDelegate delegate;
	SkuDetailsForwarder(final GoogleProductDelegate delegate, final SkuDetailsResponseListener listener)
	{
		this.delegate = delegate;
		this.listener = listener;
	}

	@Override
	public native void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
