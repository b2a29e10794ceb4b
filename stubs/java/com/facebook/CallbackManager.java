package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager (the SDK can't be had here): ties a request code
 * to a callback and dispatches the activity result of that code to it. RESULT_OK gives onSuccess,
 * RESULT_CANCELED onCancel, any other code onError.
 */
public class CallbackManager
{
    /**
     * Makes the success value of a request from its result intent.
     */
    public interface ResultReader<T>
    {
        T read(Intent data);
    }

    public static class Factory
    {
        public static CallbackManager create()
        {
            return new CallbackManager();
        }
    }

    private final Map<Integer, Registration<?>> m_registrations = new HashMap<>();

    public <T> void register(int requestCode, FacebookCallback<T> callback, ResultReader<T> reader)
    {
        m_registrations.put(requestCode, new Registration<>(callback, reader));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Registration<?> registration = m_registrations.get(requestCode);
        if (registration == null)
        {
            return false;
        }
        registration.dispatch(resultCode, data);
        return true;
    }

    private static class Registration<T>
    {
        final FacebookCallback<T> callback;
        final ResultReader<T> reader;

        Registration(FacebookCallback<T> callback, ResultReader<T> reader)
        {
            this.callback = callback;
            this.reader = reader;
        }

        void dispatch(int resultCode, Intent data)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                callback.onSuccess(reader.read(data));
            }
            else if (resultCode == Activity.RESULT_CANCELED)
            {
                callback.onCancel();
            }
            else
            {
                callback.onError(new FacebookException("activity result " + resultCode));
            }
        }
    }
}
