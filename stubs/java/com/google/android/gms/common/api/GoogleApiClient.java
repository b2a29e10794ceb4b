package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' API client (Play services can't be had here): connect()
 * connects at once and posts onConnected to the main looper; it never fails.
 */
public class GoogleApiClient
{
    public interface ConnectionCallbacks
    {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener
    {
        void onConnectionFailed(ConnectionResult result);
    }

    private final ConnectionCallbacks m_callbacks;
    private volatile boolean m_connected;

    private GoogleApiClient(ConnectionCallbacks callbacks)
    {
        m_callbacks = callbacks;
    }

    public void connect()
    {
        // Connected at once, before onConnected runs; in Play services isConnected stays false
        // until the connection completes.
        m_connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (m_callbacks != null)
                {
                    m_callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect()
    {
        m_connected = false;
    }

    public boolean isConnected()
    {
        return m_connected;
    }

    public static final class Builder
    {
        private ConnectionCallbacks m_callbacks;

        public Builder(Context context)
        {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks)
        {
            m_callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener)
        {
            // The listener is dropped, so no failure is reported; the Play services client calls
            // it when a connection fails.
            return this;
        }

        public Builder addApi(Api<?> api)
        {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options)
        {
            return this;
        }

        public Builder addScope(Scope scope)
        {
            return this;
        }

        public GoogleApiClient build()
        {
            return new GoogleApiClient(m_callbacks);
        }
    }
}
