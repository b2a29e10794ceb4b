/*
 * Checks sharing to LINE (platform 3) and WhatsApp (platform 6). The intents are read in start
 * order, and the results are expected right after each start.
 */
package com.welmelin.bbrr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/**
 * LINE and WhatsApp shares start the app's intent, or report it missing.
 */
public class ShareTest extends Launching
{
    @Test
    public void lineSharesTextAndPhoto()
    {
        assertSharesTextAndPhoto(3, "jp.naver.line.android");
    }

    @Test
    public void whatsAppSharesTextAndPhoto()
    {
        assertSharesTextAndPhoto(6, "com.whatsapp");
    }

    @Test
    public void missingAppIsReportedNotInstalled()
    {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves, and each share is then expected to report code 3.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Launcher.shareText(3, "hello");
        Launcher.sharePhoto(6, "/sdcard/shot.png");
        assertEquals(Arrays.asList("onShareResult 3 3", "onShareResult 6 3"), received());
    }

    private void assertSharesTextAndPhoto(int platform, String appPackage)
    {
        Launcher.shareText(platform, "hello");
        // getNextStartedActivity takes the oldest started intent, so text and photo are read in
        // the order they were shared.
        Intent text = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals(appPackage, text.getPackage());
        assertEquals("text/plain", text.getType());
        assertEquals("hello", text.getStringExtra(Intent.EXTRA_TEXT));

        Launcher.sharePhoto(platform, "/sdcard/shot.png");
        Intent photo = shadowOf(launcher).getNextStartedActivity();
        assertEquals(appPackage, photo.getPackage());
        assertEquals("image/*", photo.getType());
        // The photo path is expected as a file Uri in EXTRA_STREAM.
        assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), photo.getParcelableExtra(Intent.EXTRA_STREAM));
        // Both shares report 0 as soon as their intent starts, without waiting for a result.
        assertEquals(Arrays.asList("onShareResult " + platform + " 0", "onShareResult " + platform + " 0"), received());
    }
}
