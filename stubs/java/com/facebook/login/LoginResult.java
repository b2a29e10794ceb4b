package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for the Facebook SDK's login result (the SDK can't be had here).
 */
public class LoginResult
{
    private final AccessToken m_accessToken;

    LoginResult(AccessToken accessToken)
    {
        m_accessToken = accessToken;
    }

    public AccessToken getAccessToken()
    {
        return m_accessToken;
    }
}
