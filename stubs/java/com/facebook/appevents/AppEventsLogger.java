package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for the Facebook SDK's event logger (Facebook's analytics is a server): logs each event
 * with its values under the tag TAG.
 */
public class AppEventsLogger
{
    public static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context)
    {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName)
    {
        Log.i(TAG, eventName);
    }

    public void logEvent(String eventName, Bundle parameters)
    {
        Log.i(TAG, eventName + " " + parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters)
    {
        Log.i(TAG, eventName + " " + valueToSum + " " + parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency)
    {
        Log.i(TAG, "purchase " + purchaseAmount + " " + currency.getCurrencyCode());
    }
}
