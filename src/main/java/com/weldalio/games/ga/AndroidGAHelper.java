/*
 * Lazily creates one shared helper whose InitGA starts GameAnalytics with a fixed game key and
 * secret key on the activity that ActivityInstance currently holds, so it must run after that
 * activity is set.
 */
package com.weldalio.games.ga;

import com.gameanalytics.sdk.GameAnalytics;
import com.weldalio.games.ActivityInstance;

/**
 * Starts GameAnalytics on the current activity.
 */
public class AndroidGAHelper {
    private static AndroidGAHelper instance;

    public static AndroidGAHelper getInstance() {
        if (instance == null) {
            instance = new AndroidGAHelper();
        }
        return instance;
    }

    public void InitGA() {
        GameAnalytics.initialize(ActivityInstance.getActivityClass(), "YOUR_GA_GAME_KEY", "YOUR_GA_SECRET_KEY");
    }
}
