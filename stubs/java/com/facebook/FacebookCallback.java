package com.facebook;

/**
 * Stand-in for the Facebook SDK's callback (the SDK can't be had here).
 */
public interface FacebookCallback<RESULT>
{
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
