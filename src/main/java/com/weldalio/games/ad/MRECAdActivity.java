/*
 * Creates, shows and hides an AppLovin MAX MREC ad placed just above the bottom banner.
 * createMrecAd builds a 300 by 180 dp view, positions it with a top margin and starts loading. The
 * listener sets isAdLoaded when a load succeeds; on load failure, display failure or collapse it
 * clears the flag and hides the view. RequestAdMrec runs on the UI thread and does one of three
 * things: it adds the view to the activity's content root the first time, shows it again later,
 * or, if no ad is loaded, removes and destroys the view and builds a new one. isAdLoaded and
 * isAddView are static flags that describe the singleton's current view.
 */
package com.weldalio.games.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.weldalio.games.ActivityInstance;

public class MRECAdActivity extends Activity implements MaxAdViewAdListener {
    private static final String TAG = "MRECAdActivity";

    private static MRECAdActivity sharedSingleton;

    public static MRECAdActivity getInstance() {
        if (sharedSingleton == null) {
            sharedSingleton = new MRECAdActivity();
        }
        return sharedSingleton;
    }

    // MRECAd Ad
    private MaxAdView adView;
    /**
     * Set by a successful load and cleared by failures; RequestAdMrec uses it to decide between
     * showing the view and rebuilding it.
     */
    public static boolean isAdLoaded;
    /**
     * True once the current adView has been attached to rootView; it goes back to false whenever a
     * new view is built.
     */
    public static boolean isAddView;
    /**
     * Kept so that a rebuild can remove the view from the same parent it was added to.
     */
    private ViewGroup rootView;

    public void createMrecAd() {
        adView = new MaxAdView(AndroidAdHelper.AdUID_MRECs, MaxAdFormat.MREC, ActivityInstance.getActivityClass());
        // 新的View还没有添加到界面上
        isAddView = false;
        adView.setListener(this);
        adView.setBackgroundColor(Color.WHITE);
        // MREC宽300dp，高180dp
        int widthPx = AppLovinSdkUtils.dpToPx(ActivityInstance.getActivityClass(), 300);
        int heightPx = AppLovinSdkUtils.dpToPx(ActivityInstance.getActivityClass(), 180);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ActivityInstance.getActivityClass().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);//获取屏幕的宽和高

        // Adaptive banner height, converted to pixels on the next line, so the MREC can sit above
        // the banner.
        int dp = MaxAdFormat.BANNER.getAdaptiveSize(ActivityInstance.getActivityClass()).getHeight();
        int pixels = AppLovinSdkUtils.dpToPx(ActivityInstance.getContext(), dp);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthPx, heightPx, Gravity.CENTER_HORIZONTAL);

        // 放在屏幕底部的Banner上方
        layoutParams.topMargin = displayMetrics.heightPixels - heightPx - pixels - 5;

        adView.setLayoutParams(layoutParams);
        adView.loadAd();
    }

    public void RequestAdMrec() {
        if(adView == null) return;
        // All view changes happen inside the Runnable, which reads adView and the flags when it
        // runs, not when it is posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdLoaded){
                    if (!isAddView){
                        isAddView = true;
                        rootView = ActivityInstance.getActivityClass().findViewById(android.R.id.content);
                        rootView.addView( adView );
                    }else {
                        adView.setVisibility(View.VISIBLE);
                        // A re-shown view restarts the auto-refresh that HideAdMrec stopped.
                        adView.startAutoRefresh();
                    }
                }else {
                    // The old view is removed and destroyed; the new one is not shown until a later request.
                    if (isAddView) rootView.removeView(adView);
                    adView.destroy();
                    // createMrecAd resets isAddView to false, so the next request after a
                    // successful load attaches the new view.
                    createMrecAd();
                }
            }
        });
    }

    public void HideAdMrec() {
        if(adView == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.GONE);
                // Stopping refresh keeps a hidden view from cycling ads until RequestAdMrec starts
                // it again.
                adView.stopAutoRefresh();
            }
        });
    }

    /**
     * Success changes nothing here; failure clears the loaded flag and hides the view, so the next
     * request rebuilds it.
     */
    private void AdMrecResult(boolean success){
        if (!success){
            isAdLoaded = false;
            HideAdMrec();
        }
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.d(TAG, "onAdLoaded::" + ad);
        isAdLoaded = true;
        AdMrecResult(true);
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d(TAG, "onAdLoadFailed::adUnitId:" + adUnitId + ",error:" + error);
        AdMrecResult(false);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d(TAG, "onAdLoadFailed::maxAd:" + ad + ",error:" + error);
        AdMrecResult(false);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d(TAG, "onAdClicked::" + ad);
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
    }

    @Override
    public void onAdExpanded(final MaxAd ad) {
        Log.d(TAG, "onAdExpanded::" + ad);
    }

    @Override
    public void onAdCollapsed(final MaxAd ad) {
        Log.d(TAG, "onAdCollapsed::" + ad);
        // A collapse is handled like a failure: the MREC is hidden and the next request rebuilds
        // it.
        AdMrecResult(false);
    }

}
