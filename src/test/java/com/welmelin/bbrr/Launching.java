package com.welmelin.bbrr;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welmelin.social.ShadowJNIConnectBase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Launches the activity of the manifest's launcher intent, as Android does, and reads what the
 * game's native code has received since.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Launching
{
    protected ActivityController<? extends Activity> controller;
    protected Launcher launcher;
    private int m_seen;

    @Before
    public void launch() throws Exception
    {
        m_seen = ShadowJNIConnectBase.calls().size();
        controller = launchFromManifest();
        launcher = (Launcher) controller.get();
    }

    static ActivityController<? extends Activity> launchFromManifest() throws ClassNotFoundException
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /**
     * The native calls since the launch.
     */
    protected List<String> received()
    {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = ShadowJNIConnectBase.calls();
        return calls.subList(m_seen, calls.size());
    }

    /**
     * The first native call since the launch that starts with prefix, waited for when it comes
     * from a worker thread.
     */
    protected String awaitCall(String prefix) throws InterruptedException
    {
        for (int i = 0; i < 500; i++)
        {
            for (String call : received())
            {
                if (call.startsWith(prefix))
                {
                    return call;
                }
            }
            Thread.sleep(10);
        }
        fail("no native call " + prefix + " in " + received());
        return null;
    }
}
