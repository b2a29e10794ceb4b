/*
 * Connects to the Facebook SDK for login, photo sharing and Graph API profile, avatar and friend
 * queries, and reports every result through a FacebookConnectListener. The constructor initializes
 * the SDK and registers the share and login callbacks on one CallbackManager, which receives
 * results only when the host forwards onActivityResult here. Each public action moves to the UI
 * thread. An avatar, profile or friend query made while logged out is stored in m_pendingList and
 * login() is started, and the login success callback replays it.
 */
package com.welmelin.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.LinkedList;

public class FacebookConnect extends BaseConnect
{
    public static final String NAME = "FacebookConnect";
    /**
     * Read permissions requested at login. isLogined also requires each of them on the current
     * token, so adding one here makes existing sessions count as logged out until the user logs in
     * again.
     */
    private static final String[] PERMISSION = {"public_profile"};
    /**
     * Queries waiting for a login; push and pop both work at the head, so the replay runs them
     * newest first.
     */
    private LinkedList<PendingAction> m_pendingList = new LinkedList<>();
    /**
     * Shared by the share dialog and the LoginManager callbacks, and fed only through
     * onActivityResult.
     */
    private CallbackManager m_callbackManager;
    private ShareDialog m_shareDialog;

    private Activity m_activity;
    FacebookConnectListener m_listener;

    private String m_facebook_id;
    private String m_facebook_applink;
    private String m_facebook_prefix;

    public FacebookConnect(Activity activity, FacebookConnectListener listener, String facebook_id, String facebook_applink, String facebook_prefix)
    {
        m_activity = activity;
        m_listener = listener;
        m_facebook_id = facebook_id;
        m_facebook_applink = facebook_applink;
        m_facebook_prefix = facebook_prefix;
        // Must run after the fields are set, because it uses m_activity and registers callbacks
        // that call m_listener.
        initializeFacebook();
    }

    @Override
    public void login()
    {
        m_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // If an unexpired token with every required permission exists, success is reported
                // immediately and no login UI is shown. The user id is passed in the nickName
                // slot.
                if (isLogined())
                {
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    m_listener.onLogin(platform(), Enum.LoginStatus.Succeed, accessToken.getUserId(), accessToken.getToken());
                }
                else
                {
                    // The outcome arrives later through the LoginManager callback registered in
                    // initializeFacebook, once onActivityResult has forwarded the result.
                    LoginManager.getInstance().logInWithReadPermissions(m_activity, Arrays.asList(PERMISSION));
                }
            }
        });
    }

    @Override
    public void logout()
    {
        m_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                LoginManager.getInstance().logOut();
                // onLogout is sent right after logOut returns; no callback is awaited.
                m_listener.onLogout(platform());
            }
        });
    }

    @Override
    public boolean isLogined()
    {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A null or expired token fails before permissions are checked; for example, an unexpired
        // token granted only email fails because public_profile is missing.
        boolean isLogin = accessToken != null && !accessToken.isExpired();
        if (isLogin)
        {
            for (String str : PERMISSION)
            {
                if (!accessToken.getPermissions().contains(str))
                {
                    isLogin = false;
                    break;
                }
            }
        }
        return isLogin;
    }

    @Override
    public void sharePhoto(final String imagePath)
    {
        m_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Bitmap img = BitmapFactory.decodeFile(imagePath);
                SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(img).build();
                SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(sharePhoto).build();
                // The share outcome comes from the share callback registered in
                // initializeFacebook, not from show().
                m_shareDialog.show(content);
            }
        });
    }

    @Override
    public String getUserId()
    {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Returns an empty string when no token exists; an expired token still yields its user id
        // here, unlike isLogined.
        return accessToken != null ? accessToken.getUserId() : "";
    }

    @Override
    public void requestAvatar(final String userId)
    {
        m_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (isLogined())
                {
                    // The URL is built by concatenation and no request is made; the userId also
                    // fills the nickName argument.
                    m_listener.onGetAvatar(platform(), userId, "https://graph.facebook.com/" + userId + "/picture?type=large");
                }
                else
                {
                    // Run again once the login has completed
                    PendingAction pendingAction = new PendingAction();
                    pendingAction.m_type = EPendingActionType.ePAT_getAvatar;
                    pendingAction.m_param = userId;
                    m_pendingList.push(pendingAction);
                    // login() posts its own Runnable, so the login starts after this one returns;
                    // the stored action is replayed from the login success callback.
                    login();
                }
            }
        });
    }

    @Override
    public void requestProfile(final String userId)
    {
        m_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (isLogined())
                {
                    // The result is delivered through ProfileCallback, which reports only when the
                    // response has a JSON body.
                    new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + userId, null, HttpMethod.GET, new ProfileCallback(FacebookConnect.this)).executeAsync();
                }
                else
                {
                    // Run again once the login has completed
                    PendingAction pendingAction = new PendingAction();
                    pendingAction.m_type = EPendingActionType.ePAT_getProfile;
                    pendingAction.m_param = userId;
                    m_pendingList.push(pendingAction);
                    login();
                }
            }
        });
    }

    @Override
    public void requestFriends(String userId)
    {
        m_activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (isLogined())
                {
                    // Queries the current user's friends and does not read userId, so the pending
                    // action below needs no parameter and is replayed with null.
                    GraphRequest meRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/friends", null, HttpMethod.GET, new GraphRequest.Callback()
                    {
                        @Override
                        public void onCompleted(GraphResponse graphResponse)
                        {
                            JSONObject friends = graphResponse.getJSONObject();
                            // A response without a JSON object produces no onGetFriends call.
                            if (friends != null)
                            {
                                m_listener.onGetFriends(platform(), friends.toString());
                            }
                        }
                    });
                    meRequest.executeAsync();
                }
                else
                {
                    PendingAction pendingAction = new PendingAction();
                    pendingAction.m_type = EPendingActionType.ePAT_getFriends;
                    m_pendingList.push(pendingAction);
                    login();
                }
            }
        });
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Required for both login and share results: without this forward, neither registered
        // FacebookCallback fires.
        m_callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void initializeFacebook()
    {
        if (m_activity != null)
        {
            FacebookSdk.sdkInitialize(m_activity.getApplicationContext());
        }

        m_shareDialog = new ShareDialog(m_activity);
        m_callbackManager = CallbackManager.Factory.create();
        m_shareDialog.registerCallback(m_callbackManager, new FacebookCallback<Sharer.Result>()
        {
            public void onSuccess(Sharer.Result result)
            {
                Log.d(NAME, "Facebook share callback: success");
                m_listener.onShareResult(platform(), Enum.ShareStatus.Succeed);
            }

            public void onCancel()
            {
                Log.d(NAME, "Facebook share callback: cancel");
                m_listener.onShareResult(platform(), Enum.ShareStatus.Canceled);
            }

            public void onError(FacebookException error)
            {
                Log.d(NAME, "Facebook share callback: error");
                Log.e(NAME, error.getMessage());
                m_listener.onShareResult(platform(), Enum.ShareStatus.Failed);
            }
        });
        LoginManager.getInstance().registerCallback(m_callbackManager, new FacebookCallback<LoginResult>()
        {
            public void onSuccess(LoginResult result)
            {
                AccessToken accessToken = result.getAccessToken();
                // Sent before the pending queue is drained, so the listener already knows about
                // the login when the replayed results arrive.
                m_listener.onLogin(platform(), Enum.LoginStatus.Succeed, accessToken.getUserId(), accessToken.getToken());

                // Run the requests that were waiting for the login
                while (!m_pendingList.isEmpty())
                {
                    // The queue is emptied here, so each stored action is dispatched once; each
                    // replayed request checks isLogined again on the UI thread.
                    PendingAction pendingAction = m_pendingList.pop();
                    switch (pendingAction.m_type)
                    {
                        case ePAT_getFriends:
                            requestFriends(pendingAction.m_param);
                            break;

                        case ePAT_getAvatar:
                            requestAvatar(pendingAction.m_param);
                            break;

                        case ePAT_getProfile:
                            requestProfile(pendingAction.m_param);
                            break;

                        default:
                            break;
                    }
                }
            }

            public void onCancel()
            {
                // Cancel and error leave m_pendingList untouched, so queued requests wait for the
                // next successful login.
                m_listener.onLogin(platform(), Enum.LoginStatus.Canceled, null, null);
                Log.d(NAME, "Facebook login callback: cancel");
            }

            public void onError(FacebookException error)
            {
                m_listener.onLogin(platform(), Enum.LoginStatus.Failed, null, null);
                Log.e(NAME, error.getMessage());
            }
        });
    }

    @Override
    public int platform()
    {
        // The key under which ConnectContainer stores this connector, and the id sent with every
        // callback.
        return Enum.Platform.Facebook;
    }

    @Override
    public void shareStory(final String actionType, final String actionObjKey, final String objectType, final String title, final String desc, final String imagePath)
    {
    }

    //---------------------------------------------------------------------------------------------------------------------

    static public class PendingAction
    {
        /**
         * Selects which request to replay; ePAT_null falls to the default case and is dropped.
         */
        EPendingActionType m_type;
        /**
         * User id for avatar and profile replays; it stays null for friends.
         */
        String m_param;
    }

    public enum EPendingActionType
    {
        ePAT_null,
        ePAT_getFriends,
        ePAT_getAvatar,
        ePAT_getProfile,
    }

}
