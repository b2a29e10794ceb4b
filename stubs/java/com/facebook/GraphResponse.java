package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for a Graph API response (the Graph API is a server): its JSON body.
 */
public class GraphResponse
{
    private final JSONObject m_json;

    GraphResponse(JSONObject json)
    {
        m_json = json;
    }

    public JSONObject getJSONObject()
    {
        return m_json;
    }
}
