package com.facebook.share;

/**
 * Stand-in for the Facebook SDK's sharer (the SDK can't be had here): the result of a share.
 */
public interface Sharer
{
    class Result
    {
    }
}
