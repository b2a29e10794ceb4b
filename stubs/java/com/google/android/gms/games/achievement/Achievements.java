package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play Games' achievements (a sign-in service, not had here): keeps each
 * achievement's steps and whether it is unlocked; the achievements screen's intent carries them in
 * EXTRA_STEPS (id to steps) and EXTRA_UNLOCKED (ids).
 */
public class Achievements
{
    public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String EXTRA_STEPS = "steps";
    public static final String EXTRA_UNLOCKED = "unlocked";

    private final Map<String, Integer> m_steps = new HashMap<>();
    private final Set<String> m_unlocked = new LinkedHashSet<>();

    public synchronized void setSteps(GoogleApiClient client, String id, int numSteps)
    {
        m_steps.put(id, numSteps);
    }

    public synchronized void unlock(GoogleApiClient client, String id)
    {
        m_unlocked.add(id);
    }

    public synchronized Intent getAchievementsIntent(GoogleApiClient client)
    {
        return new Intent(ACTION_SHOW)
                .putExtra(EXTRA_STEPS, new HashMap<>(m_steps))
                .putStringArrayListExtra(EXTRA_UNLOCKED, new ArrayList<>(m_unlocked));
    }
}
