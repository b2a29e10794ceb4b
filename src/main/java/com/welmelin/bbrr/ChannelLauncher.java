/*
 * Static entry points for the game code on this channel, plus lifecycle overrides that only pass
 * through to SGPLauncher. The channel id is 0 and no extra permissions are added, and the
 * notification hooks do nothing. The Google methods post work to the UI thread and reach the
 * GoogleConnect held in the shared s_connect container that SGPLauncher fills. The analytics
 * methods forward event names, prices and currency codes to Adjust and Facebook AppEventsLogger,
 * and setAudioEngine switches the Cocos2d sound engine.
 */
package com.welmelin.bbrr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.welmelin.social.Enum;
import com.welmelin.social.GoogleConnect;
import com.adjust.sdk.AdjustHelper;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ChannelLauncher extends SGPLauncher {

    /**
     * Launcher.getChannelID delegates here, so the value returned here is what callers of Launcher
     * see.
     */
    public static int getChannelID() {
        return 0;
    }

    /**
     * Launcher.checkPermissions walks this list after its own fixed list, so anything returned
     * here is checked and requested the same way.
     */
    public static List<String> getExtraRequiredPermissions() {
        return Collections.emptyList();
    }

    /**
     * These notification hooks have empty bodies, so calls to them have no effect on this channel.
     */
    public static void initNotification(final String accountID, final String serverID) {
    }

    public static void cleanNotification() {
    }

    public static void cancelNotification(final String id){
    }

    public static void pushNotification(final String id, final String content, final float delay) {
    }

    public static void uninitNotification() {
    }

    /**
     * The Google slot of s_connect must hold a GoogleConnect, or the cast throws a ClassCastException on
     * the UI thread. getContext() must return an Activity for runOnUiThread.
     */
    public static void GooglePay(final String productId, final String developerPayload) {
        // The purchase runs later on the UI thread, so this method returns before the purchase has
        // started.
        Context context = getContext();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((GoogleConnect) s_connect.get(Enum.Platform.Google)).purchase(productId, developerPayload);
            }
        });
    }



    /**
     * Same rule as GooglePay: the context must be an Activity and the Google slot a GoogleConnect.
     */
    public static void GoogleUnlockAchievement(final String achievementID, final float percent) {
        // The percent value is passed to GoogleConnect.unlockAchievement unchanged.
        Context context = getContext();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((GoogleConnect) s_connect.get(Enum.Platform.Google)).unlockAchievement(achievementID, percent);
            }
        });
    }

    public static void GoogleShowAchievements() {
        Context context = getContext();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((GoogleConnect) s_connect.get(Enum.Platform.Google)).showAchievements();
            }
        });
    }



    /**
     * The event name is printed to standard output before it is forwarded, so each call leaves a
     * trace in the device log.
     */
    public static void adjustTrackEvent(final String eventName) {
        System.out.println("adjustTrackEvent " + eventName);
        AdjustHelper.trackEvent(eventName);
    }

    public static void adjustTrackPurchase(String eventName, double dPrice, String strCurrencyCode) {
        AdjustHelper.trackPurchase(eventName, dPrice, strCurrencyCode);
    }

    /**
     * The currency code travels as the "fb_currency" parameter, and the price is logged as the
     * event's value to sum.
     */
    public static void fbTrackPurchase(String eventName, double fPrice, String strCurrencyCode) {
        AppEventsLogger logger = AppEventsLogger.newLogger(ChannelLauncher.getContext());
        Bundle params = new Bundle();
        params.putString("fb_currency", strCurrencyCode);
        logger.logEvent(eventName, fPrice, params);
    }

    public static void fbLogEvent(String eventName) {
        AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
        logger.logEvent(eventName);
    }

    /**
     * Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
     * code, and NullPointerException for null. BigDecimal.valueOf goes through Double.toString, so
     * a price of 0.99 arrives as 0.99 rather than its long binary expansion.
     */
    public static void fbLogPurchase(double price, String currencyUnit) {
        AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
        logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currencyUnit));
    }

    public static void fbLogRegistCompleted() {
        AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
        logger.logEvent("fb_mobile_complete_registration");
    }

    /**
     * The dungeon id is sent as the "fb_level" parameter of the standard level-achieved event.
     */
    public static void fbLogDungeonCompleted(String dungeonId) {
        AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
        Bundle params = new Bundle();
        params.putString("fb_level", dungeonId);
        logger.logEvent("fb_mobile_level_achieved", params);
    }

    static public void setAudioEngine(final boolean useNativeSound) {
        Cocos2dxHelper.enableUseCocos2dSound(useNativeSound);
    }

    /**
     * Launcher calls this before checkPermissions, so SGPLauncher has filled s_connect before any
     * permission dialog appears.
     */
    @Override
    protected void onCreateOnce(Bundle savedInstanceState) {
        super.onCreateOnce(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }
}
