package com.welmelin.bbrr;

import android.os.Bundle;

import com.welmelin.social.FacebookConnectListener;
import com.welmelin.social.GoogleConnectListener;
import com.welmelin.social.LineConnectListener;
import com.welmelin.social.SocialActivity;
import com.welmelin.social.WhatsAppConnectListener;
import com.google.android.gms.analytics.Tracker;

/**
 * Social SDK callbacks are forwarded unchanged to the native side through JNIConnect.
 */
public class SGPLauncher extends SocialActivity implements FacebookConnectListener, GoogleConnectListener, LineConnectListener, WhatsAppConnectListener {
    private Tracker mTracker;

    @Override
    protected native void onCreateOnce(Bundle savedInstanceState);

    public static void appsFlyerEventTrack(final String eventName) {
    }

    public static void appsFlyerPurchaseTrack(float fPrice, final String productId) {
    }

    /**
     * The channel argument tells native code which social SDK raised the callback, since all
     * listeners share these methods.
     */
    @Override//------------------------------- FacebookConnectListener
    public void onLogin(int channel, int resultCode, String openId, String token) {
        JNIConnect.onLogin(channel, resultCode, openId, token);
    }

    @Override
    public void onLogout(int channel) {
        JNIConnect.onLogout(channel);
    }

    @Override
    public void onGetFriends(int channel, String jsonStr) {
        JNIConnect.onGetFriends(channel, jsonStr);
    }

    @Override
    public void onGetProfile(int channel, String jsonStr) {
        JNIConnect.onGetProfile(channel, jsonStr);
    }

    @Override
    public void onGetAvatar(int channel, String openId, String filePath) {
        JNIConnect.onGetAvatar(channel, openId, filePath);
    }

    @Override
    public void onShareResult(int channel, int resultCode) {
        JNIConnect.onShareResult(channel, resultCode);
    }

    @Override
    public void onProductsReady(int channel, boolean result) {
        JNIConnect.onProductsReady(channel, result);
    }

    /**
     * The listener method name is kept as declared by GoogleConnectListener. Result, purchase data
     * and SKU map in order onto onGooglePay's state, rawData and itemID.
     */
    @Override
    public void onGoolePay(int result, String purchaseData, String skuID) {
        JNIConnect.onGooglePay(result, purchaseData, skuID);
    }
}
