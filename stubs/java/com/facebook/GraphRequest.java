package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a Graph API request (the Graph API is a server): answers on the main looper with
 * JSON built from the path. "/me/friends" gives an empty friend list, "/<id>" the profile of that id.
 */
public class GraphRequest
{
    public interface Callback
    {
        void onCompleted(GraphResponse response);
    }

    private final String m_graphPath;
    private final Callback m_callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback)
    {
        m_graphPath = graphPath;
        m_callback = callback;
    }

    public void executeAsync()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                m_callback.onCompleted(new GraphResponse(answer()));
            }
        });
    }

    private JSONObject answer()
    {
        try
        {
            if (m_graphPath.endsWith("/friends"))
            {
                return new JSONObject().put("data", new JSONArray());
            }
            return new JSONObject().put("id", m_graphPath.substring(1));
        }
        catch (JSONException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
