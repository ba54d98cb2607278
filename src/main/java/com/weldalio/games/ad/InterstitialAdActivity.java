/*
 * Loads and shows AppLovin MAX interstitial ads and reports the outcome of each showing back to
 * the game. createInterstitialAd builds the ad and starts the first load. IsInterstitialValid
 * reports readiness and starts a reload when no ad is ready, and RequestAdInterstitial shows the
 * ad only if it is ready. Listener callbacks drive the rest: a successful load records the ad's
 * price in PangleAdHelper and resets the retry count, and a failed load retries after an
 * exponential delay. Hiding the ad or failing to display it notifies the game, clears the price
 * and loads the next ad.
 */
package com.weldalio.games.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.weldalio.games.ActivityInstance;
import com.weldalio.games.ad.pangle.PangleAdHelper;

import java.util.concurrent.TimeUnit;

public class InterstitialAdActivity extends Activity implements MaxAdListener {
    private static final String TAG = "MaxAD Inter";

    private static InterstitialAdActivity sharedSingleton;
    public static InterstitialAdActivity getInstance() {
        if (sharedSingleton == null) {
            sharedSingleton = new InterstitialAdActivity();
        }
        return sharedSingleton;
    }
    // Interstitial Ad
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive failed loads; it is reset to 0 on any successful load and sets the next
     * retry delay.
     */
    private int retryAttempt;
    /**
     * Set to true at showAd and back to false when the ad is hidden or fails to display.
     */
    private boolean isPlayingAdInterstitial = false;

    /**
     * 创建插屏广告
     */
    public void createInterstitialAd() {
        // Each call replaces the previous ad object, and the listener is attached before loadAd so
        // callbacks from the first load reach this class.
        interstitialAd = new MaxInterstitialAd(AndroidAdHelper.AdUID_Interstitial, ActivityInstance.getActivityClass());
        interstitialAd.setListener(this);
        // Load the first ad
        interstitialAd.loadAd();
    }
    /**
     * 是否能播放插屏广告
     */
    public boolean IsInterstitialValid(){
        if(interstitialAd == null) return false;
        boolean bReady = interstitialAd.isReady();
        Log.d(TAG, "JAVA  IsInterstitialValid: 广告是否准备好了"+ bReady);
        if(!bReady){
            //再次请求广告
            Log.d(TAG, "load ad again: 广告没准备好，重新加载广告");
            // A not-ready answer also starts a new load, so a later check may succeed, but this
            // caller still gets false.
            interstitialAd.loadAd();
        }
        return bReady;
    }
    /**
     * 请求播放插屏广告
     */
    public void RequestAdInterstitial() {
        // Needs createInterstitialAd to have run first, because interstitialAd is used here
        // without a null check.
        Log.d(TAG, "RequestAdInterstitial: 请求广告，广告准备好了吗？"+interstitialAd.isReady());
        // When no ad is ready, nothing is shown and no result is sent to the game.
        if (interstitialAd.isReady()) {
            isPlayingAdInterstitial = true;
            interstitialAd.showAd();
        }
    }

    public void OnApplicationResume(){
        Log.d(TAG, "OnApplicationResume: 切回前台");
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // An "undefined" precision stores a price of 0; otherwise revenue is scaled by 1000, so
        // revenue 0.0025 gives 2.5.
        if(ad.getRevenuePrecision().equals("undefined")){
            PangleAdHelper.getInstance().max_interstitial_price = 0;
        }else {
            PangleAdHelper.getInstance().max_interstitial_price = ad.getRevenue() *1000;
        }
        Log.d(TAG, "onAdLoaded: 广告加载成功 price:"+PangleAdHelper.getInstance().max_interstitial_price);
        Log.d(TAG, "onAdLoaded: 广告商:"+ad.getNetworkName());
        // 加载成功后重置重连尝试次数
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d(TAG, "onAdLoadFailed: 广告加载失败 retry to load ad: "+retryAttempt);
        // 加载失败后 以一个指数延迟（最长64秒）重新尝试加载广告
        retryAttempt++;
        // The delay is 2^min(6, attempts) seconds: attempt 1 waits 2 s, attempt 3 waits 8 s, and
        // attempt 6 or later waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );
        // A no-argument Handler uses the looper of the thread running this callback, so the
        // retried load runs on that thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Log.d(TAG, "run: 加载广告失败，延迟重新加载广告");
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d(TAG, "onAdDisplayFailed:广告显示失败 ");
        // 显示失败后加载新的广告，当前这个显示失败的不再显示
        showAdFailed();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.d(TAG, "onAdDisplayed: 广告显示成功");
        //游戏内广告播放时 暂停游戏
        AndroidAdHelper.getInstance().ShowInterstitialOrReward(false);
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d(TAG, "onAdClicked: 点击广告");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        Log.d(TAG, "onAdHidden: 广告隐藏完成");
       //游戏内广告播放完成 恢复游戏
        AndroidAdHelper.getInstance().HideInterstitialOrReward(false);
        hideAd();
    }

    /**
     * 广告隐藏完成，加载下一次的插屏广告
     */
    private void hideAd() {
        isPlayingAdInterstitial = false;
        // For interstitials, a hide always counts as success, however the user left the ad.
        AdInterstitialResult(true);
        //加载广告
        Log.d(TAG, "广告展示完成，加载新广告");
        interstitialAd.loadAd();
    }

    /**
     * 广告展示失败，加载下一次的插屏广告
     */
    private void showAdFailed() {
        isPlayingAdInterstitial = false;
        AdInterstitialResult(false);
        //加载广告
        Log.d(TAG, "广告展示失败， 加载新广告");
        interstitialAd.loadAd();
    }


    //插屏广告结果回调给游戏
    public void AdInterstitialResult(boolean bSucceed){
        // Clearing the price here leaves it at 0 until onAdLoaded records the price of the next
        // ad.
        PangleAdHelper.getInstance().max_interstitial_price = 0;
        // The game gets AdsCommon.onFullscreenAdsCompleted with true after a hide and false after
        // a display failure.
        ActivityInstance.instance.InvokeFuncToGame("AdsCommon", "onFullscreenAdsCompleted", bSucceed);
    }
}
