// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: initialisation is reported at once, on the main thread.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    private static final String TAG = "AppLovinSdk";
    private static AppLovinSdk instance;
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        AppLovinSdkUtils.runOnUiThread(() -> {
            Log.d(TAG, "SDK initialized, mediation provider: " + getInstance(context).mediationProvider);
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public void showMediationDebugger() {
        // Only logs here; the MAX SDK opens its mediation debugger screen.
        Log.d(TAG, "showMediationDebugger: the mediation debugger opens");
    }
}
