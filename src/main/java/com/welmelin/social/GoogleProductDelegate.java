/*
 * Wraps the Play Billing client for one activity: the constructor starts an asynchronous
 * connection, and onBillingSetupFinished sets the flag that every product fetch requires. Product
 * details come back through SkuDetailsForwarder, which fills the shared price and details maps
 * under m_mutex. purchase can start a billing flow only for a product already found in those maps.
 * Completed purchases and purchase history records reach the single GoogleProductDelegateListener
 * through notifyListener. Purchases that are not yet acknowledged are then consumed
 * asynchronously, and the outcome of that is only logged in onConsumeResponse.
 */
package com.welmelin.social;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class GoogleProductDelegate implements BillingClientStateListener,ConsumeResponseListener, PurchasesUpdatedListener
{
	public static final String NAME = "GoogleProductDelegate";
	
    /**
     * Pairs a purchase's JSON with its signature; queryPurchase fills these from purchase history
     * records.
     */
    class PurchaseEntry {
        public String           m_purchaseData;
        public String           m_signature;
        public PurchaseEntry(String purchaseData, String signature) {
            m_purchaseData = purchaseData;
            m_signature = signature;
        }
    }
	
	private BillingClient billingClient;
	
	/**
	 * Lock shared with SkuDetailsForwarder, which writes m_gpProductPrice and m_gpProductInfo
	 * under it from the billing callback; getPrice and purchase read those maps under the same
	 * lock.
	 */
	final Object m_mutex = new Object();

    /**
     * Maps a product id to its price string. It is package-private because SkuDetailsForwarder
     * writes to it, and it is cleared at the start of each fetch.
     */
    HashMap<String, String>                 m_gpProductPrice = new HashMap<String, String>();
    private HashMap<String, PurchaseEntry>  m_ownedProducts = new HashMap<String, PurchaseEntry>();
    
    /**
     * Becomes true only when onBillingSetupFinished gets an OK result; while it is false, both
     * fetch methods do nothing.
     */
    private boolean                         isBillingConnected = false;
    
    /**
     * Maps a product id to its full details. Unlike the price map, this one is not cleared between
     * fetches, and purchase needs an entry here to build a billing flow.
     */
    HashMap<String, SkuDetails> m_gpProductInfo = new HashMap<String, SkuDetails>();
    
    private HashMap<String, String>         m_gpPayload = new HashMap<String, String>();
	
	private Activity                        m_activity;
    private GoogleProductDelegateListener m_listener;
    
    private static final int RC_BUY = 2;
    
    public static final int RESULT_OK           = BillingClient.BillingResponseCode.OK;                 // must be 0
    public static final int RESULT_USER_CANCELED        = BillingClient.BillingResponseCode.USER_CANCELED;                // cancel button before payment
    /**
     * RESULT_OK and RESULT_USER_CANCELED take the billing library's own codes; the rest are fixed
     * values handed to the listener, as purchase does with RESULT_ITEM_UNAVAILABLE.
     */
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ITEM_UNAVAILABLE     = 4;
    public static final int RESULT_DEVELOPER_ERROR      = 5;
    public static final int RESULT_ERROR                = 6;
    public static final int RESULT_ITEM_ALREADY_OWNED   = 7;
    public static final int RESULT_ITEM_NOT_OWNED = 8;
    
    public GoogleProductDelegate(Activity activity, GoogleProductDelegateListener delegateListener) 
    {
        super();
        m_activity = activity;
        m_listener = delegateListener;
        // The connection starts during construction, so any fetch called before setup reports OK
        // is dropped without notice.
        this.initPurchase();
    }
    
    // fetch a price list of the products separated by '|' in productIds
    public void fetchProductList(String productIds) {
        if( isBillingConnected ) {
            // Splits on a literal bar, so "a|b|c" gives three ids; String.split drops trailing
            // empty strings, so "a|b|" gives two.
            ArrayList<String> productList = new ArrayList<String>(Arrays.asList(productIds.split("\\|")));
            m_gpProductPrice.clear();
            // No listener is passed, so the response reaches only the maps, through
            // SkuDetailsForwarder.
            requestProductList(productList, BillingClient.SkuType.INAPP, null);
        }

	}

    /**
     * Works like fetchProductList, but listener also gets the raw response after the maps are
     * updated; it is never called when billing is not connected.
     */
    public void fetchProductListAsync(String productIds, final SkuDetailsResponseListener listener)
    {
    	 if( isBillingConnected ) {
             ArrayList<String> productList = new ArrayList<String>(Arrays.asList(productIds.split("\\|")));
             m_gpProductPrice.clear();
             requestProductList(productList, BillingClient.SkuType.INAPP, listener);
         }
    }
    
    /**
     * Queries history for one-time products and then for subscriptions; each record found is
     * passed to the listener as an OK result.
     */
    public void refreshTransaction() {
        this.queryPurchase(BillingClient.SkuType.INAPP);
        this.queryPurchase(BillingClient.SkuType.SUBS);
    }
    
    /**
     * Returns the live map, so callers see later fetches, including the clear at the start of each
     * one.
     */
    public HashMap<String, String> getProductPrice() {
        return m_gpProductPrice;
    }
    
    /**
     * Returns null for an id that has not come back from a fetch since the last clear.
     */
    public String getPrice(String productCode)
    {
    	synchronized(m_mutex)
    	{
    		if (m_gpProductPrice.containsKey(productCode)) {
                return m_gpProductPrice.get(productCode);
            }
    		else {
    			return null;
    		}
    	}
    }
    
    /**
     * Puts each frame on its own line, followed by a newline, so an empty array gives an empty
     * string.
     */
    public static String formatStackTrace(StackTraceElement[] objects)
	{
		StringBuilder buf = new StringBuilder();
		for( StackTraceElement o : objects ) {
			buf.append(o).append('\n');
		}
		return buf.toString();
	}
	
	public static String formatCurrentStacktrace()
	{
	    return formatStackTrace(Thread.currentThread().getStackTrace());    
	}
    
    /*
     * forwards a purchase result to the listener
     */
    private void notifyListener(final int responseCode, final String purchaseData, final String signature)
    {
    	m_listener.purchaseResult(responseCode, purchaseData, signature);
    }

    /*
     * Query product details from google.
     */
    private void requestProductList(List<String> productList, String skuType, final SkuDetailsResponseListener responseListener)
    {
        // The forwarder fills the shared maps first and then passes the response to
        // responseListener, which may be null.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(productList).setType(skuType).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsForwarder(this, responseListener));
    }

    /*--------------------- inner implement ---------------------*/
    
    /*
     * handle purchase result
     */
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
	{
		// A successful update can carry several purchases, and each is handled on its own. An OK
		// code with a null list falls through to the last branch and reaches the listener as OK
		// with null data.
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
	    	for (Purchase purchase : purchases) {
	    		this.handlePurchase(purchase);
	    	}
	    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
	        // Handle an error caused by a user cancelling the purchase flow.
	    	notifyListener(billingResult.getResponseCode(), null, null);
	    } else {
	        // Handle any other error codes.
	    	notifyListener(billingResult.getResponseCode(), null, null);
	    }
	}

    void handlePurchase(Purchase purchase) {
    	// Pending and other non-purchased states are skipped, so the listener hears nothing about
    	// them here.
    	if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
    		this.notifyListener(BillingClient.BillingResponseCode.OK, purchase.getOriginalJson(), purchase.getSignature());

            // Consume the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                // This object is the ConsumeResponseListener, so the result of consuming only
                // reaches the log in onConsumeResponse.
                billingClient.consumeAsync(consumeParams, this);
            }
        }
    }
	
	private void initPurchase()
    {
    	// This object is registered as the PurchasesUpdatedListener, so every launched billing
    	// flow reports back in onPurchasesUpdated.
    	this.billingClient = BillingClient.newBuilder(m_activity).enablePendingPurchases().setListener(this).build();
    	isBillingConnected = false;
    	// start setup. this is asynchronous and the specified listener
        // will be called once setup completes BillingClientStateListener.onBillingSetupFinished
        this.billingClient.startConnection(this);
    }
	
	private void queryPurchase(String type) {
		m_ownedProducts.clear();
		this.billingClient.queryPurchaseHistoryAsync(type, new PurchaseHistoryResponseListener() {
			
			@Override
			public void onPurchaseHistoryResponse(BillingResult billingResult,
					List<PurchaseHistoryRecord> purchaseHistoryRecordsList) {
				// Each owned purchase is reported again, so the game can grant what it missed.
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchaseHistoryRecordsList != null) {
					for (PurchaseHistoryRecord record : purchaseHistoryRecordsList) {
						// Entries are keyed by product id, so a later record for the same product
						// replaces the earlier one.
						m_ownedProducts.put(record.getSku(), new PurchaseEntry(record.getOriginalJson(), record.getSignature()));
						notifyListener(BillingClient.BillingResponseCode.OK, record.getOriginalJson(), record.getSignature());
					}
				}
			}
			
		});
	}
	
	/**
     * Called to notify that setup is complete.
     *
     */
	@Override
	public void onBillingSetupFinished(BillingResult billingResult)
	{
		// Only an OK result enables fetching; any other code is logged and leaves fetching
		// disabled.
		if( billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ){
			// The billing client is ready. You can query purchases here.
			Log.i(NAME, "billing service connected");
			isBillingConnected = true;
		}
		else {
			Log.i(NAME, "billing service connect failed:" + billingResult.getResponseCode());
			isBillingConnected = false;
		}
	}
	
	/**
     * Called when the connection to the billing service is lost.
     *
     */
    @Override
    public void onBillingServiceDisconnected() {
    	Log.e(NAME, "Can not connect to billing service");
    	// From here on, fetch calls are ignored until a setup result reports OK.
    	isBillingConnected = false;
    }

	@Override
	public void onConsumeResponse(BillingResult billingResult, String outToken) {
		// Logs every outcome, success included, at error level; no caller is told the result.
		Log.e(NAME, "onConsumeResponse:" + billingResult.getResponseCode() + ", " + outToken);
	}

	/**
	 * Only a product whose details were fetched can be bought; any other gets
	 * RESULT_ITEM_UNAVAILABLE.
	 */
	public void purchase(String productId, String developerPayload)
	{
		SkuDetails skuDetails;
		// The details are read under the lock because SkuDetailsForwarder writes them from the
		// billing callback.
		synchronized(m_mutex)
		{
			skuDetails = m_gpProductInfo.get(productId);
		}
		if (skuDetails == null) {
			notifyListener(RESULT_ITEM_UNAVAILABLE, null, null);
			return;
		}
		m_gpPayload.put(productId, developerPayload);
		BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
		// The result of the flow arrives later in onPurchasesUpdated, not as a return value here.
		billingClient.launchBillingFlow(m_activity, flowParams);
	}
	
	public void consumePurchase(String purchaseToken)
	{
		ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
		// The outcome is only logged by onConsumeResponse; the caller gets no result.
		billingClient.consumeAsync(consumeParams, this);
	}

	public void destroy()
	{
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}
}
