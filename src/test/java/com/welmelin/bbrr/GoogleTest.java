/*
 * Drives the Google Play Games connect (platform 4). The login answers from another thread, so its
 * calls are awaited, while the failure dialog and the achievements screen are read from
 * Robolectric's shadows.
 */
package com.welmelin.bbrr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.achievement.Achievements;
import com.welmelin.social.GoogleConnect;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.Map;

/**
 * Google Play Games login and achievements.
 */
public class GoogleTest extends Launching
{
    @Test
    public void playGamesLoginGivesPlayerAndAuthCodeAndLogoutEndsIt() throws Exception
    {
        Launcher.login(4);
        String login = awaitCall("onLogin");
        // The login line must carry the current user id and a non-blank auth code with no spaces.
        assertTrue(login, login.matches("onLogin 4 0 " + Launcher.getUserId(4) + " \\S+"));

        Launcher.logout(4);
        assertEquals("onLogout 4", awaitCall("onLogout"));
        assertEquals("", Launcher.getUserId(4));
    }

    @Test
    public void failedConnectionShowsTheDialog()
    {
        ((GoogleConnect) launcher.getConnect(4)).onConnectionFailed(new ConnectionResult());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A failed connection is expected to show this dialog message and send nothing to the
        // game.
        assertEquals("Google Play Games Login failed", shadowOf(dialog).getMessage().toString());
        assertTrue(received().isEmpty());
    }

    @Test
    public void achievementProgressSetsStepsUnlocksAtFullAndShowsTheScreen() throws Exception
    {
        Launcher.login(4);
        awaitCall("onLogin");
        // Progress is a fraction scaled to steps out of 100: 0.5 gives 50 steps, 1.0 gives 100
        // steps and an unlock, and 0 sets no steps.
        Launcher.GoogleUnlockAchievement("half", 0.5f);
        Launcher.GoogleUnlockAchievement("full", 1.0f);
        Launcher.GoogleUnlockAchievement("none", 0f);
        Launcher.GoogleShowAchievements();

        // The achievements screen is started for a result, and its intent extras carry the
        // recorded steps and unlocks.
        ShadowActivity.IntentForResult screen = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Achievements.ACTION_SHOW, screen.intent.getAction());
        Map<?, ?> steps = (Map<?, ?>) screen.intent.getSerializableExtra(Achievements.EXTRA_STEPS);
        assertEquals(50, steps.get("half"));
        assertEquals(100, steps.get("full"));
        assertFalse(steps.containsKey("none"));
        assertEquals(Collections.singletonList("full"), screen.intent.getStringArrayListExtra(Achievements.EXTRA_UNLOCKED));
    }
}
