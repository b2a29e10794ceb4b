package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' tracker (Play services can't be had here).
 */
public class Tracker
{
}
