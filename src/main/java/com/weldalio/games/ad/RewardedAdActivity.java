/*
 * Loads and shows AppLovin MAX rewarded video ads and tells the game whether the player earned the
 * reward. createRewardedAd gets the MaxRewardedAd for the configured unit id, attaches this
 * listener and starts loading. IsRewardedValid reports readiness and starts a new load when no ad
 * is ready; RequestAdRewarded clears the reward flag and then shows a ready ad. onUserRewarded
 * sets that flag, and when the ad is hidden the game receives the flag's value, while a display
 * failure reports false. Each result is followed by a load of the next ad, and failed loads retry
 * after an exponential delay.
 */
package com.weldalio.games.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.weldalio.games.ActivityInstance;

import java.util.concurrent.TimeUnit;

public class RewardedAdActivity extends Activity implements MaxRewardedAdListener {
    private static final String TAG = "MaxAD Rewarded";
    private static RewardedAdActivity sharedSingleton;
    public static RewardedAdActivity getInstance() {
        if (sharedSingleton == null) {
            sharedSingleton = new RewardedAdActivity();
        }
        return sharedSingleton;
    }
    /**
     * Counts consecutive failed loads; it is reset on a successful load and sets the retry delay.
     */
    private int retryAttempt;
    // Rewarded Ad
    private MaxRewardedAd rewardedAd;
    /**
     * True from showAd until the ad is hidden or fails to display.
     */
    private boolean isPlayingAdRewarded = false;
    // 本次播放是否已获得奖励
    private boolean isRewardEarned = false;

    /**
     * 创建激励视频
     */
    public void createRewardedAd () {
        // The ad object comes from the SDK's getInstance factory, and the listener is set before
        // the first load so its callbacks reach this class.
        rewardedAd = MaxRewardedAd.getInstance( AndroidAdHelper.AdUID_Rewarded, ActivityInstance.getActivityClass() );
        rewardedAd.setListener( this );
        // Load the first rewarded ad
        rewardedAd.loadAd();
    }


    /**
     * 能不能播放激励视频
     */
    public boolean IsRewardedValid() {
        if(rewardedAd == null) return false;
        boolean bReady = rewardedAd.isReady();
        Log.d(TAG, "IsRewardedValid: 广告是否准备好了"+ bReady);
        if(!bReady){
            Log.d(TAG, "load ad again: 广告没准备好，重新加载广告");
            // The caller still gets false this time, but the load started here may make a later
            // check succeed.
            rewardedAd.loadAd();
        }
        return bReady;
    }
    /**
     * 请求播放激励视频
     */
    public void RequestAdRewarded() {
        // Needs createRewardedAd to have run first, because rewardedAd is used here without a null
        // check.
        Log.d(TAG, "RequestAdRewarded: 请求广告，广告准备好了吗？"+rewardedAd.isReady());
        if (rewardedAd.isReady()) {
            isPlayingAdRewarded = true;
            // Clearing the flag before each show stops a reward from an earlier ad from counting
            // for this one.
            isRewardEarned = false;
            rewardedAd.showAd();
        }
    }

    public void OnApplicationResume(){
        Log.d(TAG, "OnApplicationResume: 切回前台");
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.d(TAG, "onAdLoaded: 广告加载成功");
        // 加载成功后重置重连尝试次数
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d(TAG, "onAdLoadFailed: 广告加载失败 retry to load ad: "+retryAttempt+ "message:"+error.getMessage());

        // 加载失败后以指数延迟重新尝试
        retryAttempt = retryAttempt + 1;
        // Same schedule as interstitials: 2, 4, 8, 16 and 32 s, then 64 s for attempt 6 and
        // beyond.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );
        // The retry runs on the looper of the thread that delivered this callback.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Log.d(TAG, "run: 加载广告失败，延迟重新加载广告");
                rewardedAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d(TAG, "onAdDisplayFailed:广告显示失败 "+ error.getMessage());
        // 显示失败后加载新的广告
        showAdFailed();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.d(TAG, "onAdDisplayed: 广告显示成功");
        //游戏内广告播放时 暂停游戏
        AndroidAdHelper.getInstance().ShowInterstitialOrReward(true);
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d(TAG, "onAdClicked: 点击广告");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        Log.d(TAG, "onAdHidden: 广告隐藏完成");
        //游戏内广告播放完成 恢复游戏
        AndroidAdHelper.getInstance().HideInterstitialOrReward(true);
        hideAd();
    }

    /**
     * 广告隐藏完成，加载下一次的激励视频
     */
    private void hideAd() {
        isPlayingAdRewarded  = false;
        // Success only when onUserRewarded came before the hide; closing early reports failure.
        AdRewardResult(isRewardEarned);
        //加载广告
        Log.d(TAG, "广告展示完成，加载新广告");
        rewardedAd.loadAd();
    }

    /**
     * 广告显示失败，加载下一次的激励视频
     */
    private void showAdFailed() {
        isPlayingAdRewarded = false;
        // A display failure always reports false and does not consult isRewardEarned.
        AdRewardResult(false);

        //加载广告
        Log.d(TAG, "广告展示失败， 加载新广告");
        rewardedAd.loadAd();
    }

    /**
     * Video start and completion are only logged; finishing the video does not by itself mark the
     * reward as earned.
     */
    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {Log.d(TAG, "onRewardedVideoStarted: 激励广告开始");}

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {Log.d(TAG, "onRewardedVideoCompleted: 激励广告完成");}

    /**
     * Marks the reward as earned. The result sent to the game comes from onAdHidden or onAdDisplayFailed.
     */
    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {Log.d(TAG, "onUserRewarded: 激励广告！！！"); isRewardEarned = true;}


    //激励广告结果回调给游戏
    private void AdRewardResult(boolean bSucceed){
        // The game gets AdsCommon.onVideoCompleted with the earned flag after a hide, or false
        // after a display failure.
        ActivityInstance.instance.InvokeFuncToGame("AdsCommon", "onVideoCompleted", bSucceed);
    }
}
