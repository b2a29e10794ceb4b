/*
 * Adds the native Google Play purchase callback that SGPLauncher.onGoolePay forwards to.
 */
package com.welmelin.bbrr;

import com.welmelin.social.JNIConnectBase;

public class JNIConnect extends JNIConnectBase {

    public static native void onGooglePay(int state, String rawData, String signature);
}
