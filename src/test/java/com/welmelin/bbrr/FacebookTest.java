/*
 * Drives the Facebook connect (platform 2). Each login or share starts an activity for a result,
 * and answer() feeds that result back. A successful answer carries the user id, token and expiry
 * extras that loggedIn() builds. The current access token is static, so each test logs out
 * afterwards.
 */
package com.welmelin.bbrr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Date;

/**
 * Facebook login, profile, avatar and friends, and photo share.
 */
public class FacebookTest extends Launching
{
    /**
     * The expected avatar call for user 1001: result 2 followed by the large graph picture URL of
     * that id.
     */
    private static final String AVATAR = "onGetAvatar 2 1001 https://graph.facebook.com/1001/picture?type=large";

    @After
    public void logOut()
    {
        // The current access token is static state and would make the next test start logged in.
        LoginManager.getInstance().logOut();
    }

    @Test
    public void loginSucceedsAndLogoutEndsIt()
    {
        Launcher.login(2);
        // RESULT_OK with the extras gives onLogin with code 0, the user id and the token.
        answer(Activity.RESULT_OK, loggedIn());
        assertTrue(Launcher.isLogined(2));
        assertEquals("1001", Launcher.getUserId(2));

        Launcher.logout(2);
        assertFalse(Launcher.isLogined(2));
        // After logout the user id is expected to be an empty string, not null.
        assertEquals("", Launcher.getUserId(2));
        assertEquals(Arrays.asList("onLogin 2 0 1001 token-1", "onLogout 2"), received());
    }

    @Test
    public void loginCanceledOrFailedReachesTheGameThroughTheDefaultConnect()
    {
        // Platform 99 has no connect of its own, so its result is expected as platform 2's,
        // through the default connect.
        Launcher.login(99);
        answer(Activity.RESULT_CANCELED, null);
        Launcher.login(2);
        answer(Activity.RESULT_FIRST_USER, null);
        assertFalse(Launcher.isLogined(2));
        // Codes traced: RESULT_CANCELED gives 1 and RESULT_FIRST_USER gives 2, and neither leaves
        // a login.
        assertEquals(Arrays.asList("onLogin 2 1 null null", "onLogin 2 2 null null"), received());
    }

    @Test
    public void profileAvatarAndFriendsAnswerAtOnceWhenLoggedIn()
    {
        Launcher.login(2);
        answer(Activity.RESULT_OK, loggedIn());
        Launcher.requestProfile(2, "1001");
        Launcher.requestAvatar(2, "1001");
        Launcher.requestFriends(2);
        // The expected order puts the avatar ahead of the profile even though it was requested
        // after it.
        assertEquals(Arrays.asList("onLogin 2 0 1001 token-1", AVATAR, "onGetProfile 2 {\"id\":\"1001\"}", "onGetFriends 2 {\"data\":[]}"), received());
    }

    @Test
    public void requestsWhileLoggedOutWaitForTheLogin()
    {
        Launcher.requestProfile(2, "1001");
        Launcher.requestAvatar(2, "1001");
        Launcher.requestFriends(2);
        // Nothing reaches the game yet, although the requests must have started a login, because
        // answer() below finds one.
        assertTrue(received().isEmpty());

        answer(Activity.RESULT_OK, loggedIn());
        // After the login the waiting requests are answered in the order avatar, friends, profile.
        assertEquals(Arrays.asList("onLogin 2 0 1001 token-1", AVATAR, "onGetFriends 2 {\"data\":[]}", "onGetProfile 2 {\"id\":\"1001\"}"), received());
    }

    @Test
    public void anExpiredTokenLogsInAgain()
    {
        // An expiry of Date(0) lies in the past, so the token does not count as a login.
        AccessToken.setCurrentAccessToken(new AccessToken("token-0", "1001", Arrays.asList("public_profile"), new Date(0)));
        assertFalse(Launcher.isLogined(2));
        Launcher.requestAvatar(2, "1001");
        answer(Activity.RESULT_OK, loggedIn());
        assertEquals(Arrays.asList("onLogin 2 0 1001 token-1", AVATAR), received());
    }

    @Test
    public void photoShareReportsEachOutcome()
    {
        // Each share is answered before the next starts, giving one result per outcome in order:
        // 0, 1, 2.
        for (int resultCode : new int[] {Activity.RESULT_OK, Activity.RESULT_CANCELED, Activity.RESULT_FIRST_USER})
        {
            Launcher.sharePhoto(2, "/sdcard/shot.png");
            answer(resultCode, null);
        }
        assertEquals(Arrays.asList("onShareResult 2 0", "onShareResult 2 1", "onShareResult 2 2"), received());
    }

    private static Intent loggedIn()
    {
        // Expires one hour (3600000 ms) from now, so the new token counts as valid.
        return new Intent().putExtra(LoginManager.EXTRA_USER_ID, "1001").putExtra(LoginManager.EXTRA_TOKEN, "token-1")
                .putExtra(LoginManager.EXTRA_EXPIRES, System.currentTimeMillis() + 3600000);
    }

    /**
     * Answers the oldest activity the game started for a result.
     */
    private void answer(int resultCode, Intent data)
    {
        // getNextStartedActivityForResult takes the oldest pending start. If none was started, the
        // intent access throws.
        shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, resultCode, data);
    }
}
