package com.welmelin.bbrr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Top activity class; its public statics are the entry points native code calls.
 */
public class Launcher extends ChannelLauncher {

    private static List<String> s_requiredPermissions = Arrays.asList(
            "android.permission.READ_PHONE_STATE"
    );

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    /**
     * A stored "DeviceUUID" wins. Otherwise ANDROID_ID is read on every call and never saved back.
     */
    public static String getDeviceUUID() {
        String deviceUUID = Cocos2dxHelper.getStringForKey("DeviceUUID", null);
        if (deviceUUID == null) {
            deviceUUID = Settings.Secure.getString(Launcher.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceUUID;
    }

    /**
     * Returns the literal string "null", not null, when Play services is missing or the lookup
     * fails. The three exceptions are swallowed for that reason. Blocking call: keep it off the
     * main thread.
     */
    public static String getAdvertisingID() {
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
            // logType 0 falls to the verbose branch of remoteLog.
            Launcher.remoteLog("getAdvertisingID: " + advertisingID, 0);
            return advertisingID;
        }
        return "null";
    }

    /**
     * Static method, so this hides ChannelLauncher's version rather than overriding it; the
     * channel id stays 0.
     */
    public static int getChannelID() {
        return ChannelLauncher.getChannelID();
    }


    /**
     * Name and code joined with a dot, e.g. name "1.4" and code 7 give "1.4.7".
     */
    public static String getAppVersion() {
        return Cocos2dxHelper.getCocos2dxVersionName() + "." + String.valueOf(Cocos2dxHelper.getCocos2dxVersionCode());
    }

    public static void setCrashReportUID(final String uniqueID) {
        CrashReport.setUserId(uniqueID);
    }

    public static void promptQuit() {
        ((Cocos2dxActivity) getContext()).onPromptQuit();
    }

    public static void terminate() {
        doQuit();
    }

    /**
     * 1 debug, 2 info, 3 warn, 4 error; any other value, including 0, logs at verbose.
     */
    public static void remoteLog(String remoteStr, int logType) {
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

    /**
     * -1 when no ConnectivityManager is available or a connected type is neither mobile nor Wi-Fi
     * (e.g. ethernet). 0 offline, 1 Wi-Fi, 2 mobile.
     */
    public static int networkReachability() {
        int network = -1;

        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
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
    protected native void onCreateOnce(Bundle savedInstanceState);

    /**
     * Only ungranted permissions are queued. A label is added only when a rationale should be
     * shown and the lookup succeeds, so nameList can be shorter than permissionsList.
     */
    protected void addPermission(List<String> permissionsList, List<String> nameList, String permission) {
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

        // At most one denial callback per result, however many entries were denied. An empty
        // grantResults from a cancelled request triggers none.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                permissionDenied();
                break;
            }
        }
    }

    protected native void checkPermissions();

    final void permissionDenied() {
    }

    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        // Lets getIntent() return the newest intent instead of the one that started the activity.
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
