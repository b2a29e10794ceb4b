/*
 * In this stub every answer comes at once on the calling thread, from products.properties and a
 * static in-memory owned list, unlike Play Billing, which reaches the Play Store asynchronously.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for Play Billing's client (Play Billing can't be had here). The store sells the in-app
 * products of products.properties and takes no payment: a purchase flow ends cancelled. The
 * account's owned purchases start empty; consuming one removes it.
 */
public class BillingClient
{
    public static final String TAG = "BillingClient";

    public static final class BillingResponseCode
    {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType
    {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final Properties s_products = products();
    private static final List<Purchase> s_ownedPurchases = Collections.synchronizedList(new ArrayList<Purchase>());

    private final PurchasesUpdatedListener m_listener;

    private BillingClient(PurchasesUpdatedListener listener)
    {
        m_listener = listener;
    }

    public static Builder newBuilder(Context context)
    {
        return new Builder();
    }

    /**
     * The account's owned purchases, live.
     */
    public static List<Purchase> ownedPurchases()
    {
        return s_ownedPurchases;
    }

    public void startConnection(BillingClientStateListener listener)
    {
        // Setup reports OK at once without connecting, unlike Play Billing, which first binds to
        // the Play Store service.
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener)
    {
        List<SkuDetails> details = new ArrayList<>();
        if (SkuType.INAPP.equals(params.getSkuType()))
        {
            for (String sku : params.getSkusList())
            {
                String price = s_products.getProperty(sku);
                if (price != null)
                {
                    details.add(new SkuDetails(sku, price));
                }
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params)
    {
        Log.i(TAG, "purchase of " + params.getSkuDetails().getSku() + " not paid");
        // No purchase screen is shown. The listener always gets USER_CANCELED with a null list at
        // once, where Play Billing would show the Play Store purchase dialog.
        m_listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener)
    {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        if (SkuType.INAPP.equals(skuType))
        {
            synchronized (s_ownedPurchases)
            {
                for (Purchase purchase : s_ownedPurchases)
                {
                    records.add(record(purchase));
                }
            }
        }
        listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), records);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener)
    {
        int responseCode = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (s_ownedPurchases)
        {
            for (Iterator<Purchase> it = s_ownedPurchases.iterator(); it.hasNext(); )
            {
                if (it.next().getPurchaseToken().equals(params.getPurchaseToken()))
                {
                    it.remove();
                    responseCode = BillingResponseCode.OK;
                    break;
                }
            }
        }
        listener.onConsumeResponse(new BillingResult(responseCode), params.getPurchaseToken());
    }

    private static PurchaseHistoryRecord record(Purchase purchase)
    {
        try
        {
            return new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature());
        }
        catch (org.json.JSONException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static Properties products()
    {
        Properties products = new Properties();
        try (InputStream in = BillingClient.class.getResourceAsStream("products.properties"))
        {
            products.load(in);
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
        return products;
    }

    public static class Builder
    {
        private PurchasesUpdatedListener m_listener;

        public Builder enablePendingPurchases()
        {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener)
        {
            m_listener = listener;
            return this;
        }

        public BillingClient build()
        {
            return new BillingClient(m_listener);
        }
    }
}
