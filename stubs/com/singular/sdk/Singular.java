// Stand-in for the Singular attribution SDK, a service that is not rebuilt here: it starts a session with the config's key and timeout, and keeps and logs each ad revenue.
package com.singular.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Singular {
    private static final String TAG = "Singular";
    public static SingularConfig sessionConfig;
    public static final List<SingularAdData> adRevenues = new ArrayList<>();

    public static boolean init(Context context, SingularConfig config) {
        sessionConfig = config;
        Log.d(TAG, "session started, key " + config.apiKey + ", timeout " + config.sessionTimeoutSec + " s");
        // Always true here; Singular returns false when init fails.
        return true;
    }

    public static void adRevenue(SingularAdData adData) {
        adRevenues.add(adData);
        Log.d(TAG, "adRevenue: " + adData);
    }
}
