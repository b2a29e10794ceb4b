/*
 * Launches the game as Android would and prints the activity class, the connect class of each
 * platform 2, 3, 4 and 6, the last permission request and every native call so far. It asserts
 * nothing, so it fails only if the launch or a lookup throws.
 */
package com.welmelin.bbrr;

import static org.robolectric.Shadows.shadowOf;

import com.welmelin.social.ShadowJNIConnectBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The start: launches the game as Android does and prints what the launch did.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void launch() throws Exception
    {
        Launcher launcher = (Launcher) Launching.launchFromManifest().get();
        System.out.println("launched " + launcher.getClass().getName());
        for (int platform : new int[] {2, 3, 4, 6})
        {
            System.out.println("connect " + platform + ": " + launcher.getConnect(platform).getClass().getSimpleName());
        }
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        // Robolectric gives null when no permission was requested.
        System.out.println("permissions requested: " + (request == null ? "none" : Arrays.toString(request.requestedPermissions)));
        System.out.println("native calls: " + ShadowJNIConnectBase.calls());
    }
}
