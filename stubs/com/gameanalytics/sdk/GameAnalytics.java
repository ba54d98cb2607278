// Stand-in for the GameAnalytics SDK, an analytics service that is not rebuilt here: initialize
// keeps the keys it was given and reports success.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    public static String gameKey;
    public static String secretKey;

    /**
     * Only stores the keys; no session starts.
     */
    public static void initialize(Activity activity, String gameKey, String secretKey) {
        GameAnalytics.gameKey = gameKey;
        GameAnalytics.secretKey = secretKey;
        Log.d("GameAnalytics", "initialized, game key " + gameKey);
    }
}
