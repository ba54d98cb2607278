// Stand-in for the Pangle ad SDK, an ad service that is not rebuilt here: init keeps the app id and reports success on the main thread.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {
    public static String appId;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        appId = config.appId;
        // Always reports success here; fail is never called.
        new Handler(Looper.getMainLooper()).post(callback::success);
    }
}
