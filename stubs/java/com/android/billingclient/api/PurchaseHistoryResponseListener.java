package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's purchase history listener (Play Billing can't be had here).
 */
public interface PurchaseHistoryResponseListener
{
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
