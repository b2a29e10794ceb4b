/*
 * Checks Launcher's static device queries against Robolectric's simulated secure settings, shared
 * preferences, system properties, connectivity manager and package manager. Each test changes one
 * of these and reads the answer back.
 */
package com.welmelin.bbrr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Device identity, app info, network and installed apps.
 */
public class DeviceTest extends Launching
{
    @Test
    public void deviceIdentityPrefersTheStoredUUID()
    {
        // While no DeviceUUID is stored in the Cocos2dxPrefsFile preferences, ANDROID_ID is
        // expected to be the identity.
        Settings.Secure.putString(launcher.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        assertEquals("android-id-1", Launcher.getDeviceUUID());
        // commit() writes synchronously, so the next read already sees the stored UUID that now
        // wins over ANDROID_ID.
        launcher.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit().putString("DeviceUUID", "stored-uuid").commit();
        assertEquals("stored-uuid", Launcher.getDeviceUUID());

        String advertisingID = Launcher.getAdvertisingID();
        // The check is against the text "null", not a null reference, and a second call must give
        // the same id.
        assertNotEquals("null", advertisingID);
        assertEquals(advertisingID, Launcher.getAdvertisingID());

        System.setProperty("http.agent", "agent/1.0");
        // The user agent is expected to be the http.agent system property as it stands.
        assertEquals("agent/1.0", Launcher.getUserAgent());
    }

    @Test
    public void appInfoIsTheManifestVersionAndChannelZero()
    {
        // This version string has to match the test manifest's versionName.
        assertEquals("1.42.28927", Launcher.getAppVersion());
        assertEquals(0, Launcher.getChannelID());
    }

    @Test
    public void networkReachabilityTellsTheConnectionType()
    {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
        // Expected mapping: Wi-Fi gives 1, mobile gives 2, any other connected type such as
        // Ethernet gives -1, and no active network gives 0.
        assertEquals(1, Launcher.networkReachability());
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
        assertEquals(2, Launcher.networkReachability());
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_ETHERNET));
        assertEquals(-1, Launcher.networkReachability());
        connectivity.setActiveNetworkInfo(null);
        assertEquals(0, Launcher.networkReachability());
    }

    @Test
    public void onlyInstalledAppsAreInstalled()
    {
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        // Only this package is added to the simulated package manager, so any other name must be
        // reported missing.
        shadowOf(launcher.getPackageManager()).installPackage(line);
        assertTrue(Launcher.isAppInstalled("jp.naver.line.android"));
        assertFalse(Launcher.isAppInstalled("com.whatsapp"));
    }

    private static NetworkInfo network(int type)
    {
        // Builds a connected, available network of the given type for the mapping above.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }
}
