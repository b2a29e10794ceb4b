package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Stand-in for the Facebook SDK's login manager (the SDK and its sign-in service can't be had
 * here): a login starts the login activity for a result with LOGIN_REQUEST_CODE. A RESULT_OK result
 * carries the user id, token and expiry (milliseconds since the epoch) in the extras EXTRA_USER_ID,
 * EXTRA_TOKEN and EXTRA_EXPIRES; its token, with the requested permissions, becomes the current one.
 */
public class LoginManager
{
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_EXPIRES = "expires";
    public static final int LOGIN_REQUEST_CODE = 0xFB0;

    private static final LoginManager s_instance = new LoginManager();

    private ArrayList<String> m_permissions = new ArrayList<>();

    public static LoginManager getInstance()
    {
        return s_instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions)
    {
        m_permissions = new ArrayList<>(permissions);
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, m_permissions);
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void logOut()
    {
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback)
    {
        callbackManager.register(LOGIN_REQUEST_CODE, callback, new CallbackManager.ResultReader<LoginResult>()
        {
            @Override
            public LoginResult read(Intent data)
            {
                AccessToken accessToken = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID), m_permissions,
                        new Date(data.getLongExtra(EXTRA_EXPIRES, 0)));
                AccessToken.setCurrentAccessToken(accessToken);
                return new LoginResult(accessToken);
            }
        });
    }
}
