package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's product details listener (Play Billing can't be had here).
 */
public interface SkuDetailsResponseListener
{
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
