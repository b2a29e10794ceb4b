/*
 * Defines the common surface of every platform connector: login, sharing, profile and friend
 * queries, in-app product calls and activity lifecycle hooks. Each method here does nothing or
 * returns a neutral value, so a subclass overrides only what its platform supports and the rest
 * stay harmless no-ops. Results reach the caller through a listener, not through return values,
 * and startShare is the one shared helper that reports to that listener.
 */
package com.welmelin.social;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public class BaseConnect
{
    public void login()
    {
    }

    public boolean isLogined()
    {
        // Default is logged out, so callers that gate work on this see no session for a platform
        // that does not override it.
        return false;
    }

    public void logout()
    {
    }

    /**
     * Enum.Platform.Invalid is also ConnectContainer's "no default yet" marker.
     */
    public int platform()
    {
        return Enum.Platform.Invalid;
    }

    public void sharePhoto(final String imagePath)
    {
    }

    public void share(final String imagePath, final String title, final String content, final String url)
    {
    }

    public void shareText(final String text)
    {
    }

    public String getUserId()
    {
        // An empty string, not null, means no user here, while resolveProductPrice below returns
        // null by default, so callers must handle both neutral values.
        return "";
    }

    public void requestAvatar(final String userId)
    {
    }

    public void requestProfile(final String userId)
    {
    }

    public void requestFriends(final String userId)
    {
    }

    public void requestProducts(final String productIds)
    {
    }

    public void refreshTransaction()
    {
    }

    public String resolveProductPrice(final String productId)
    {
        return null;
    }

    public void finishTransaction(final String purchaseToken)
    {
    }

    public void onResume()
    {
    }

    public void onPause()
    {
    }

    public void onNewIntent(Intent intent)
    {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    public void onDestroy()
    {
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults)
    {
    }

    public void onStart()
    {
    }

    public void onStop()
    {
    }

    public void shareStory(final String actionType, final String actionObjKey, final String objectType, final String title, final String desc, final String imagePath)
    {
    }

    /**
     * Hands a share to another app: Succeed once it is started, NotInstalled when no app takes it.
     */
    protected void startShare(Activity activity, BaseConnectListener listener, Intent intent)
    {
        try
        {
            activity.startActivity(intent);
            // platform() is dispatched to the subclass, so the listener receives that connector's
            // id rather than Invalid.
            listener.onShareResult(platform(), Enum.ShareStatus.Succeed);
        }
        catch (ActivityNotFoundException e)
        {
            listener.onShareResult(platform(), Enum.ShareStatus.NotInstalled);
        }
    }
}
