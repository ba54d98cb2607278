/*
 * Builds at most one MAX banner per activity and attaches it to the bottom of the activity's
 * content view. CreateBannerAd returns early while a banner is held, and Init drops that reference
 * so the next activity gets its own. The height is the adaptive banner size in dp converted to
 * pixels, the width fills the parent, and loading starts only after the view is attached.
 */
package com.weldalio.games.ad.banner;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.weldalio.games.ActivityInstance;
import com.weldalio.games.ad.AndroidAdHelper;

/**
 * The banner of AdUID_Banners1, full width at the bottom of the current activity's content.
 */
public class BannerCommon {
    private static final String TAG = "MaxAD Banner";

    /**
     * Static, so it outlives any one activity; without Init clearing it, CreateBannerAd would keep
     * returning early for a new activity.
     */
    private static MaxAdView bannerAdView;

    //每个新的ActivityInstance调用，忘掉上一个Activity的Banner
    public static void Init() {
        bannerAdView = null;
    }

    //在主线程创建，放在屏幕底部
    public static void CreateBannerAd() {
        if (bannerAdView != null) return;
        Activity activity = ActivityInstance.getActivityClass();
        bannerAdView = new MaxAdView(AndroidAdHelper.AdUID_Banners1, MaxAdFormat.BANNER, activity);
        // The adaptive height is in dp; e.g. 50 dp at a screen density of 2 becomes 100 px on the
        // next line.
        int dp = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(activity, dp);
        bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM));

        // The content view is a FrameLayout, which is why the FrameLayout.LayoutParams with
        // Gravity.BOTTOM place the banner at the bottom.
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        rootView.addView(bannerAdView);
        Log.d(TAG, "CreateBannerAd: banner attached, height px:" + heightPx);
        bannerAdView.loadAd();
    }
}
