package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's connection listener (Play Billing can't be had here).
 */
public interface BillingClientStateListener
{
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
