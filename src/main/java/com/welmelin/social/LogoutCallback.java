/*
 * Result handler for GoogleConnect sign-out calls; it ignores the Status and always reports
 * onLogout with the connector's platform id.
 */
package com.welmelin.social;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class LogoutCallback implements ResultCallback<Status>
{
    final GoogleConnect connect;

    LogoutCallback(final GoogleConnect connect)
    {
        this.connect = connect;
    }

    @Override
    public void onResult(Status status)
    {
        connect.m_listener.onLogout(connect.platform());
    }
}
