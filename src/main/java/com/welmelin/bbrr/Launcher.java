/*
 * The most derived activity in the chain Launcher, ChannelLauncher, SGPLauncher, SocialActivity.
 * It gives the game static queries for device data: user agent, device id, advertising id, app
 * version and network type. It also sends crash-report ids and log lines through Bugly. On first
 * creation it runs the runtime permission flow. checkPermissions gathers the permissions that are
 * not yet granted and either asks for them at once or shows an explanation dialog first. The
 * dialog's listeners either make the request or report a denial, and onRequestPermissionsResult
 * calls permissionDenied when any permission is denied.
 */
package com.welmelin.bbrr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Launcher extends ChannelLauncher {

    /**
     * Arrays.asList gives a fixed-size list, so it cannot be extended at runtime; channel
     * additions come from getExtraRequiredPermissions instead.
     */
    private static List<String> s_requiredPermissions = Arrays.asList(
            "android.permission.READ_PHONE_STATE"
    );

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static String getDeviceUUID() {
        // A value stored under "DeviceUUID" takes priority. The ANDROID_ID fallback is returned
        // but is not saved back.
        String deviceUUID = Cocos2dxHelper.getStringForKey("DeviceUUID", null);
        if (deviceUUID == null) {
            deviceUUID = Settings.Secure.getString(Launcher.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceUUID;
    }

    public static String getAdvertisingID() {
        // When Play services are unavailable or the lookup fails, the method returns the
        // four-letter string "null", not a Java null. The three lookup exceptions are swallowed
        // and end in the same result.
        int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(Launcher.getContext());
        if (code == ConnectionResult.SUCCESS) {
            AdvertisingIdClient.Info info = null;
            try {
                info = AdvertisingIdClient.getAdvertisingIdInfo(Launcher.getContext());
            } catch (IOException e) {
            } catch (GooglePlayServicesNotAvailableException e) {
            } catch (GooglePlayServicesRepairableException e) {
            }
            if (info == null) {
                return "null";
            }
            String advertisingID = info.getId();
            // Log type 0 falls through to the verbose branch of remoteLog.
            Launcher.remoteLog("getAdvertisingID: " + advertisingID, 0);
            return advertisingID;
        }
        return "null";
    }

    public static int getChannelID() {
        return ChannelLauncher.getChannelID();
    }


    public static String getAppVersion() {
        // The result is the version name, a dot, then the version code; for example, name "1.4"
        // and code 7 give "1.4.7".
        return Cocos2dxHelper.getCocos2dxVersionName() + "." + String.valueOf(Cocos2dxHelper.getCocos2dxVersionCode());
    }

    public static void setCrashReportUID(final String uniqueID) {
        CrashReport.setUserId(uniqueID);
    }

    /**
     * This requires getContext to be a Cocos2dxActivity, or the cast throws ClassCastException.
     */
    public static void promptQuit() {
        ((Cocos2dxActivity) getContext()).onPromptQuit();
    }

    public static void terminate() {
        doQuit();
    }

    public static void remoteLog(String remoteStr, int logType) {
        // The codes map 1 to debug, 2 to info, 3 to warn and 4 to error; 0 and any other value log
        // as verbose.
        switch (logType) {
            case 1:
                BuglyLog.d("RemoteLog", remoteStr);
                break;
            case 2:
                BuglyLog.i("RemoteLog", remoteStr);
                break;
            case 3:
                BuglyLog.w("RemoteLog", remoteStr);
                break;
            case 4:
                BuglyLog.e("RemoteLog", remoteStr);
                break;
            default:
                BuglyLog.v("RemoteLog", remoteStr);
        }
    }

    public static int networkReachability() {
        // -1 is kept when there is no ConnectivityManager, or when the active connection is
        // neither mobile nor Wi-Fi, for example Ethernet.
        int network = -1;

        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                // 0 means there is no active network or it is not connected; 1 below means Wi-Fi
                // and 2 means mobile.
                network = 0;
            } else {
                switch (info.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        network = 2;
                        break;

                    case ConnectivityManager.TYPE_WIFI:
                        network = 1;
                        break;
                }
            }
        }

        return network;
    }

    public static boolean isAppInstalled(String uri) {
        return Cocos2dxHelper.isAppInstalled(uri);
    }

    @Override
    protected void onCreateOnce(Bundle savedInstanceState) {
        // super runs first so SGPLauncher has built s_connect before the permission check can show
        // a dialog.
        super.onCreateOnce(savedInstanceState);
        checkPermissions();
    }

    protected void addPermission(List<String> permissionsList, List<String> nameList, String permission) {
        // Every ungranted permission is queued for the request. Its label goes into nameList only
        // when Android asks for a rationale. If the label lookup throws, the permission is still
        // requested but is not named in the dialog.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (shouldShowRequestPermissionRationale(permission)) {
                try {
                    PackageManager pm = this.getPackageManager();
                    PermissionInfo pi = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA);
                    String name = pi.loadLabel(pm).toString();
                    nameList.add(name);
                } catch (PackageManager.NameNotFoundException ex) {
                    // do nothing
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A single denied result is enough; the loop stops at the first one, so permissionDenied
        // runs at most once per result.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                permissionDenied();
                break;
            }
        }
    }

    /**
     * Asks for the ungranted permissions, through a dialog naming them when Android says to
     * explain them first.
     */
    protected void checkPermissions() {
        // Both lists are rebuilt on each call, so permissions granted since the last call are not
        // asked for again.
        List<String> permissionsList = new ArrayList<String>();
        List<String> nameList = new ArrayList<String>();
        for (String permission : s_requiredPermissions) {
            addPermission(permissionsList, nameList, permission);
        }
        for (String permission : getExtraRequiredPermissions()) {
            addPermission(permissionsList, nameList, permission);
        }
        // The dialog appears only when at least one permission needs a rationale. Its OK button
        // requests the whole list, including unlabeled entries, and cancelling it counts as a
        // denial. With no rationale the request goes out directly, and with an empty list nothing
        // happens.
        if (nameList.size() > 0) {
            new AlertDialog.Builder(this)
                    .setMessage("You need to grant access to " + TextUtils.join(", ", nameList))
                    .setPositiveButton(android.R.string.ok, new PermissionRequestListener(this, permissionsList))
                    .setOnCancelListener(new PermissionCancelListener(this))
                    .show();
        } else if (permissionsList.size() > 0) {
            // Request code 0 matches the code PermissionRequestListener uses, and
            // onRequestPermissionsResult does not check the code.
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 0);
        }
    }

    /**
     * Shared end point for both denial paths, the cancelled dialog and a denied result; its body
     * is empty.
     */
    final void permissionDenied() {
    }

    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        // Replacing the stored intent makes later getIntent calls return the newest intent instead
        // of the one that started the activity.
        setIntent(data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
