package com.facebook;

/**
 * Stand-in for the Facebook SDK's HTTP methods (the SDK can't be had here).
 */
public enum HttpMethod
{
    GET
}
