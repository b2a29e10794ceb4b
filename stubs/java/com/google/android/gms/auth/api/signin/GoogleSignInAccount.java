package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a Google Sign-In account (a sign-in service, not had here).
 */
public class GoogleSignInAccount
{
    private final String m_id;
    private final String m_idToken;

    public GoogleSignInAccount(String id, String idToken)
    {
        m_id = id;
        m_idToken = idToken;
    }

    public String getId()
    {
        return m_id;
    }

    public String getIdToken()
    {
        return m_idToken;
    }
}
