/*
 * Checks the analytics, logging, crash-report, quit and audio entry points of Launcher. Analytics
 * are read back from ShadowLog under the tags their helpers log with, so the message text is part
 * of what is checked.
 */
package com.welmelin.bbrr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.adjust.sdk.AdjustHelper;
import com.facebook.appevents.AppEventsLogger;
import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Analytics, crash report, quit and the audio engine.
 */
public class ServicesTest extends Launching
{
    @Test
    public void analyticsEventsReachTheirServicesWithTheirValues()
    {
        Launcher.adjustTrackEvent("level_up");
        Launcher.adjustTrackPurchase("buy_gems", 0.99, "USD");
        Launcher.fbTrackPurchase("buy_gems", 1.5, "EUR");
        Launcher.fbLogEvent("open_shop");
        Launcher.fbLogPurchase(2.5, "JPY");
        Launcher.fbLogRegistCompleted();
        Launcher.fbLogDungeonCompleted("d7");

        // AdjustHelper logs the name, then the price and currency joined by spaces.
        // Double.toString turns 0.99 into "0.99".
        assertEquals(Arrays.asList("level_up", "buy_gems 0.99 USD"), messages(AdjustHelper.TAG));
        // The Facebook currency travels in a Bundle as fb_currency, registration maps to
        // fb_mobile_complete_registration, and a finished dungeon maps to fb_mobile_level_achieved
        // with fb_level.
        assertEquals(Arrays.asList("buy_gems 1.5 Bundle[{fb_currency=EUR}]", "open_shop", "purchase 2.5 JPY",
                "fb_mobile_complete_registration", "fb_mobile_level_achieved Bundle[{fb_level=d7}]"), messages(AppEventsLogger.TAG));
    }

    @Test
    public void remoteLogUsesEachLevelsPriorityAndCrashReportKeepsTheUser()
    {
        // Levels 0 to 5 are sent so that one lies past the last known level.
        for (int level = 0; level <= 5; level++)
        {
            Launcher.remoteLog("message " + level, level);
        }
        List<Integer> priorities = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RemoteLog"))
        {
            priorities.add(item.type);
        }
        // Levels 0 to 4 map to VERBOSE through ERROR, and level 5 is expected to fall back to
        // VERBOSE.
        assertEquals(Arrays.asList(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.VERBOSE), priorities);

        Launcher.setCrashReportUID("user-7");
        assertEquals("user-7", CrashReport.getUserId());
    }

    @Test
    public void quitPromptIsShownAndTerminateFinishes()
    {
        // The prompt is expected to be posted to the main looper, so the looper is idled before
        // the dialog is checked.
        Launcher.promptQuit();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Showing the prompt alone must not finish the activity. Only terminate does.
        assertFalse(launcher.isFinishing());

        Launcher.terminate();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void audioEngineChoiceReachesTheEngine()
    {
        // The choice is read back from Cocos2dxHelper after each call, both ways.
        Launcher.setAudioEngine(true);
        assertTrue(Cocos2dxHelper.isUseCocos2dSound());
        Launcher.setAudioEngine(false);
        assertFalse(Cocos2dxHelper.isUseCocos2dSound());
    }

    private static List<String> messages(String tag)
    {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
        {
            messages.add(item.msg);
        }
        return messages;
    }
}
