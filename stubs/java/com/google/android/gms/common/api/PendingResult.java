package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' pending result (Play services can't be had here): the stand-in's
 * calls are done when they return, so the result is ready at once.
 */
public class PendingResult<R>
{
    private final R m_result;

    public PendingResult(R result)
    {
        m_result = result;
    }

    public R await()
    {
        return m_result;
    }

    public void setResultCallback(ResultCallback<? super R> callback)
    {
        callback.onResult(m_result);
    }
}
