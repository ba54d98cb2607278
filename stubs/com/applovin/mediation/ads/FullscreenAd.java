// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: what interstitial and rewarded ads share. A load succeeds for a set ad unit id and fails
// for an empty one; showing a ready ad displays it, publishes its revenue and closes it.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.function.Consumer;

abstract class FullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Context context;
    MaxAdListener listener;
    private MaxAd readyAd;

    FullscreenAd(String adUnitId, MaxAdFormat format, Context context) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.context = context;
    }

    /** Posts the outcome of one load to the listener, if there is one. */
    static void load(String adUnitId, MaxAdFormat format, MaxAdListener listener, Consumer<MaxAd> loaded) {
        // Any non-empty id loads here, while the SDK can fail for lack of fill.
        AppLovinSdkUtils.runOnUiThread(() -> {
            if (adUnitId.isEmpty()) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError("the ad unit id is empty"));
                return;
            }
            MaxAd ad = new MaxAd(adUnitId, format);
            loaded.accept(ad);
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public void loadAd() {
        load(adUnitId, format, listener, ad -> readyAd = ad);
    }

    public boolean isReady() {
        return readyAd != null;
    }

    public void showAd() {
        MaxAd ad = readyAd;
        if (ad == null) {
            Log.d("AppLovinSdk", "showAd: no ad is ready for " + adUnitId);
            return;
        }
        readyAd = null;
        AppLovinSdkUtils.runOnUiThread(() -> {
            listener.onAdDisplayed(ad);
            Bundle revenue = new Bundle();
            revenue.putString("network_name", ad.getNetworkName());
            revenue.putString("max_ad_unit_id", ad.getAdUnitId());
            revenue.putString("ad_format", ad.getFormat().getLabel());
            revenue.putDouble("revenue", ad.getRevenue());
            AppLovinCommunicator.getInstance(context).publish(new AppLovinCommunicatorMessage(revenue, "max_revenue_events"));
            onShown(ad);
            // The ad is closed at once here, while the SDK waits for the user.
            listener.onAdHidden(ad);
        });
    }

    void onShown(MaxAd ad) {
    }
}
