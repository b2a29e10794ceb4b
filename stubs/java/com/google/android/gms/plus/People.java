/*
 * Unlike Play services, every call ignores its arguments and answers at once with an empty result
 * or a person with an empty id.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * Stand-in for Google+ people (Play services can't be had here): no people are known.
 */
public class People
{
    public static class LoadPeopleResult
    {
    }

    public static class Person
    {
        public String getId()
        {
            return "";
        }
    }

    public PendingResult<LoadPeopleResult> load(GoogleApiClient client, String... personIds)
    {
        return new PendingResult<>(new LoadPeopleResult());
    }

    public PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient client, String pageToken)
    {
        return new PendingResult<>(new LoadPeopleResult());
    }

    public Person getCurrentPerson(GoogleApiClient client)
    {
        return new Person();
    }
}
