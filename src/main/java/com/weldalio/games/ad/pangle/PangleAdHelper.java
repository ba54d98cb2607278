/*
 * Lazily creates one shared helper that starts the Pangle SDK with a fixed app id on the context
 * from ActivityInstance.getContext(). It also carries max_interstitial_price, which AdJobsTest
 * expects to be 2.5 after an interstitial with revenue 0.0025 and exact precision, and 0 when the
 * precision is undefined.
 */
package com.weldalio.games.ad.pangle;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.weldalio.games.ActivityInstance;

/**
 * Starts the Pangle SDK and holds the price of the loaded MAX interstitial.
 */
public class PangleAdHelper {
    private static final String TAG = "PangleAdHelper";

    private static PangleAdHelper instance;

    //MAX插屏广告的千次展示价格，由InterstitialAdActivity写入
    public double max_interstitial_price;

    public static PangleAdHelper getInstance() {
        if (instance == null) {
            instance = new PangleAdHelper();
        }
        return instance;
    }

    public void InitAD() {
        PAGConfig config = new PAGConfig.Builder().appId("YOUR_PANGLE_APP_ID").build();
        // Both outcomes are only logged, so a caller of InitAD gets no signal that initialisation
        // failed.
        PAGSdk.init(ActivityInstance.getContext(), config, new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                Log.d(TAG, "InitAD: Pangle初始化成功");
            }

            @Override
            public void fail(int code, String message) {
                Log.d(TAG, "InitAD: Pangle初始化失败 code:" + code + " message:" + message);
            }
        });
    }
}
