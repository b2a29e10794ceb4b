/*
 * Keeps one connector per platform id and routes both lookups and activity lifecycle events to
 * them. Connectors are keyed by their own platform() value, so adding a second connector with the
 * same id replaces the first. A lookup for a platform that was never added falls back to the
 * default connector, the first one added. Lifecycle calls are forwarded to every stored connector
 * in HashMap order, which is not the order in which they were added.
 */
package com.welmelin.social;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class ConnectContainer
{
    // 第一个添加的变成默认Connect
    public BaseConnect add(BaseConnect connect)
    {
        // An existing entry with the same platform id is overwritten; the default id is kept, so
        // it then resolves to this newer instance.
        m_container.put(connect.platform(), connect);
        if (m_defaultConnect == Enum.Platform.Invalid)
        {
            m_defaultConnect = connect.platform();
        }
        return connect;
    }

    public BaseConnect get(int platform)
    {
        if (m_container.containsKey(platform))
        {
            return m_container.get(platform);
        }
        else
        {
            // Example: with Facebook (2) added before Google (4), get(Enum.Platform.Line) finds no
            // key 3 and returns the Facebook connector; with nothing added it returns null.
            return getDefaultConnect();
        }
    }

    public BaseConnect getDefaultConnect()
    {
        if (m_container.containsKey(m_defaultConnect))
        {
            return m_container.get(m_defaultConnect);
        }
        return null;
    }

    public void onResume()
    {
        for (Map.Entry<Integer, BaseConnect> entry : m_container.entrySet())
        {
            entry.getValue().onResume();
        }
    }

    public void onPause()
    {
        for (Map.Entry<Integer, BaseConnect> entry : m_container.entrySet())
        {
            entry.getValue().onPause();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every connector sees every activity result, so each one must filter by its own request
        // code, as GoogleConnect does with RC_SIGN_IN.
        for (Map.Entry<Integer, BaseConnect> entry : m_container.entrySet())
        {
            entry.getValue().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy()
    {
        for (Map.Entry<Integer, BaseConnect> entry : m_container.entrySet())
        {
            entry.getValue().onDestroy();
        }
    }

    public void onStart()
    {
        for (Map.Entry<Integer, BaseConnect> entry : m_container.entrySet())
        {
            entry.getValue().onStart();
        }
    }

    public void onStop()
    {
        for (Map.Entry<Integer, BaseConnect> entry : m_container.entrySet())
        {
            entry.getValue().onStop();
        }
    }

    public void onNewIntent(Intent intent)
    {
        for (Map.Entry<Integer, BaseConnect> entry : m_container.entrySet())
        {
            entry.getValue().onNewIntent(intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults)
    {
        for (Map.Entry<Integer, BaseConnect> entry : m_container.entrySet())
        {
            entry.getValue().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Invalid means nothing has been added yet; it is replaced once, by the first add, and never
     * changed after that.
     */
    private int m_defaultConnect = Enum.Platform.Invalid;
    /**
     * Keyed by each connector's platform() value; entries are replaced but never removed.
     */
    private HashMap<Integer, BaseConnect> m_container = new HashMap<>();

}
