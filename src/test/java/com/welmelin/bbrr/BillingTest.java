/*
 * Checks the Google connect's store (platform 4) through Launcher's static entry points by reading
 * the native calls the game receives. Prices come from the products that BillingClient loads, and
 * a launched purchase flow ends cancelled because the client takes no payment. A paid purchase is
 * simulated by adding it to BillingClient's owned list and calling the connect's purchase listener
 * directly. That list is static, so it outlives each test and is cleared after it.
 */
package com.welmelin.bbrr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.welmelin.social.GoogleConnect;
import com.welmelin.social.GoogleProductDelegate;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * Product list, purchase, restore and finish through the Play Billing stand-in.
 */
public class BillingTest extends Launching
{
    private static final String JSON = "{\"productId\":\"gem_pack_small\",\"purchaseToken\":\"token-1\"}";

    @After
    public void clearAccount()
    {
        // Without this, a purchase added by one test would still be owned in the next, because the
        // list lives in a static field.
        BillingClient.ownedPurchases().clear();
    }

    @Test
    public void productListGivesPricesOfKnownProducts() throws Exception
    {
        // Ids are joined by '|'. The answer is read through awaitCall because it may arrive from a
        // worker thread.
        Launcher.requestProducts(4, "gem_pack_small|gem_pack_large");
        assertEquals("onProductsReady 4 true", awaitCall("onProductsReady"));
        assertEquals("$0.99", Launcher.resolveProductPrice(4, "gem_pack_small"));
        assertEquals("$9.99", Launcher.resolveProductPrice(4, "gem_pack_large"));
    }

    @Test
    public void productListOfUnknownProductIsNotReady() throws Exception
    {
        Launcher.requestProducts(4, "no_such_product");
        assertEquals("onProductsReady 4 false", awaitCall("onProductsReady"));
        // querySkuDetailsAsync skips ids that are missing from products.properties, so the list
        // comes back empty and no price is known.
        assertNull(Launcher.resolveProductPrice(4, "no_such_product"));
    }

    @Test
    public void purchaseOfProductNeverFetchedFails()
    {
        // No details were fetched, so code 2 is expected at once, with no waiting.
        Launcher.GooglePay("gem_pack_small", "payload");
        assertEquals(Collections.singletonList("onGooglePay 2 null null"), received());
    }

    @Test
    public void unpaidPurchaseIsCanceled() throws Exception
    {
        Launcher.requestProducts(4, "gem_pack_small");
        awaitCall("onProductsReady");
        Launcher.GooglePay("gem_pack_small", "payload");
        // Code 1 matches BillingResponseCode.USER_CANCELED, which launchBillingFlow always
        // reports.
        assertEquals("onGooglePay 1 null null", awaitCall("onGooglePay"));
    }

    @Test
    public void paidPurchaseSucceedsAndIsConsumed() throws Exception
    {
        Purchase purchase = new Purchase(JSON, "signature-1");
        BillingClient.ownedPurchases().add(purchase);
        // The listener is called by hand because launchBillingFlow never reports OK. The purchase
        // must already be owned, or consuming it would find no matching token.
        productDelegate().onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK), Collections.singletonList(purchase));
        assertEquals(Collections.singletonList("onGooglePay 0 " + JSON + " signature-1"), received());
        // The list is empty because consumeAsync removed the purchase whose token matched token-1,
        // the purchaseToken in JSON.
        assertTrue(BillingClient.ownedPurchases().isEmpty());
    }

    @Test
    public void refreshReportsOwnedPurchaseAndFinishConsumesIt() throws Exception
    {
        BillingClient.ownedPurchases().add(new Purchase(JSON, "signature-1"));
        Launcher.refreshTransaction(4);
        assertEquals(Collections.singletonList("onGooglePay 0 " + JSON + " signature-1"), received());
        Launcher.finishTransaction(4, "token-1");
        assertTrue(BillingClient.ownedPurchases().isEmpty());
    }

    private GoogleProductDelegate productDelegate() throws Exception
    {
        // Reflection reaches the private delegate of the platform-4 connect, so renaming that
        // field breaks this test.
        Field delegate = GoogleConnect.class.getDeclaredField("m_googleProductDelegate");
        delegate.setAccessible(true);
        return (GoogleProductDelegate) delegate.get(launcher.getConnect(4));
    }
}
