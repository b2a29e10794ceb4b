/*
 * Builds the shared s_connect container on first creation, with Facebook, Google, Line and
 * WhatsApp connects, and registers this activity as the listener for all four. Each listener
 * callback is forwarded unchanged to the matching static JNIConnect method, so the native game
 * code receives login, logout, friends, profile, avatar, share, product and purchase results. The
 * AppsFlyer hooks have empty bodies.
 */
package com.welmelin.bbrr;

import android.os.Bundle;

import com.welmelin.social.ConnectContainer;
import com.welmelin.social.FacebookConnect;
import com.welmelin.social.FacebookConnectListener;
import com.welmelin.social.GoogleConnect;
import com.welmelin.social.GoogleConnectListener;
import com.welmelin.social.LineConnect;
import com.welmelin.social.LineConnectListener;
import com.welmelin.social.SocialActivity;
import com.welmelin.social.WhatsAppConnect;
import com.welmelin.social.WhatsAppConnectListener;
import com.google.android.gms.analytics.Tracker;

public class SGPLauncher extends SocialActivity implements FacebookConnectListener, GoogleConnectListener, LineConnectListener, WhatsAppConnectListener {
    private Tracker mTracker;

    @Override
    protected void onCreateOnce(Bundle savedInstanceState) {
        super.onCreateOnce(savedInstanceState);
        // The first connect added is the default one.
        s_connect = new ConnectContainer();
        // The Facebook app id, app link and prefix come from string resources, so changing them
        // needs no code change.
        s_connect.add(new FacebookConnect(this, this, getString(R.string.facebook_id), getString(R.string.facebook_applink), getString(R.string.facebook_prefix)));
        s_connect.add(new GoogleConnect(this, this, getString(R.string.server_client_id), true));
        s_connect.add(new LineConnect(this, this));
        s_connect.add(new WhatsAppConnect(this, this));
    }

    /**
     * Both AppsFlyer hooks have empty bodies, so calls to them record nothing.
     */
    public static void appsFlyerEventTrack(final String eventName) {
    }

    public static void appsFlyerPurchaseTrack(float fPrice, final String productId) {
    }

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
     * and signature map in order onto onGooglePay's state, rawData and signature.
     */
    @Override
    public void onGoolePay(int result, String purchaseData, String signature) {
        JNIConnect.onGooglePay(result, purchaseData, signature);
    }
}
