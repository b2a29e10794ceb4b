package com.welmelin.bbrr;

import com.welmelin.social.ShadowJNIConnectBase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native library (the engine can't be had here): the purchase callback,
 * kept with the others of ShadowJNIConnectBase.
 */
@Implements(JNIConnect.class)
public class ShadowJNIConnect extends ShadowJNIConnectBase
{
    @Implementation
    protected static void onGooglePay(int state, String rawData, String signature)
    {
        receive("onGooglePay", state, rawData, signature);
    }
}
