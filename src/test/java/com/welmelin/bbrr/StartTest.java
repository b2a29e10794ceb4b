/*
 * Checks what the launch sets up: the connect of each platform, the permission request and its
 * rationale dialog, and how the activity's new intent and lifecycle reach the connects. The
 * rationale test changes the package manager and then launches new activities, because the request
 * is made during the launch.
 */
package com.welmelin.bbrr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.os.Looper;

import com.welmelin.social.FacebookConnect;
import com.welmelin.social.GoogleConnect;
import com.welmelin.social.LineConnect;
import com.welmelin.social.WhatsAppConnect;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;

/**
 * The connects the start registers, the permissions it asks for, and the activity's lifecycle
 * reaching the connects.
 */
public class StartTest extends Launching
{
    /**
     * The permissions the launch is expected to request, in this order.
     */
    private static final String[] PHONE_STATE = {"android.permission.READ_PHONE_STATE"};

    @Test
    public void startRegistersEachConnectWithFacebookAsDefault()
    {
        assertTrue(launcher.getConnect(2) instanceof FacebookConnect);
        assertTrue(launcher.getConnect(3) instanceof LineConnect);
        assertTrue(launcher.getConnect(4) instanceof GoogleConnect);
        assertTrue(launcher.getConnect(6) instanceof WhatsAppConnect);
        // Platform 9 has no connect of its own and is expected to get the default Facebook one.
        assertTrue(launcher.getConnect(9) instanceof FacebookConnect);
    }

    @Test
    public void startRequestsUngrantedPermissionsDirectly()
    {
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertArrayEquals(PHONE_STATE, request.requestedPermissions);
        assertEquals(0, request.requestCode);
        // Robolectric does not ask for a rationale by default, so the request is made directly
        // with code 0 and no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rationaleDialogRequestsOnOkAndNothingOnCancel() throws Exception
    {
        PermissionInfo phoneState = new PermissionInfo();
        phoneState.name = PHONE_STATE[0];
        // The dialog takes its wording from this label.
        phoneState.nonLocalizedLabel = "read phone status";
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addPermissionInfo(phoneState);
        packageManager.setShouldShowRequestPermissionRationale(PHONE_STATE[0], true);

        // A fresh launch is needed because the rationale check runs while the activity starts.
        Launcher asked = (Launcher) launchFromManifest().get();
        assertNull(shadowOf(asked).getLastRequestedPermission());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to grant access to read phone status", shadowOf(dialog).getMessage().toString());
        // The request is expected only after the positive button is clicked and the main looper
        // has run what it posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(PHONE_STATE, shadowOf(asked).getLastRequestedPermission().requestedPermissions);

        Launcher cancelled = (Launcher) launchFromManifest().get();
        // Cancelling the dialog must leave no permission request.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(cancelled).getLastRequestedPermission());
    }

    @Test
    public void lifecycleReachesConnectsAndNewIntentBecomesTheIntent()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        controller.newIntent(intent);
        // The new intent is expected to replace the activity's own, so later getIntent calls see
        // it.
        assertSame(intent, launcher.getIntent());

        Launcher.login(2);
        // The login result is delivered before the teardown. The teardown must add no native call
        // of its own.
        shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        controller.pause().stop().destroy();
        assertEquals(Collections.singletonList("onLogin 2 1 null null"), received());
    }
}
