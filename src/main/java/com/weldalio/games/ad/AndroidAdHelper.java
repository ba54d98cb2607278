/*
 * Starts AppLovin MAX mediation and then creates the interstitial, rewarded, banner and MREC ads.
 * InitAD sets the mediation provider and initializes the SDK; the SDK's callback sets bInitEnd and
 * calls createAds. createAds loads the interstitial and rewarded ads on the calling thread and
 * posts banner and MREC creation to the UI thread. The static AdUID_* strings hold the ad unit ids
 * the ad classes read when they build their ads, so they must be set before createAds runs. The
 * Show/Hide methods tell the game that a full-screen ad has started or finished, so it can pause
 * or resume.
 */
package com.weldalio.games.ad;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.weldalio.games.ActivityInstance;
import com.weldalio.games.ad.banner.BannerCommon;
import com.weldalio.games.config.PlatformEventType;

public class AndroidAdHelper {
    static final String TAG = "MaxAD AndroidAdHelper";

    private static  AndroidAdHelper instance;

    /**
     * InterstitialAdActivity, RewardedAdActivity and MRECAdActivity read these ids only when they
     * build their ad objects, so a later change affects only ads created afterwards.
     */
    public static String AdUID_Banners1                 = "";
    public static String AdUID_Banners2                 = "";
    public static String AdUID_Banners3                 = "";
    public static String AdUID_MRECs                    = "";
    public static String AdUID_Native_Banner1           = "";
    public static String AdUID_Native_Banner2           = "";
    public static String AdUID_Native_Banner3           = "";
    public static String AdUID_Interstitial             = "";
    public static String AdUID_Rewarded                 = "";
    public static String AdUID_Banners_Fyber       = "";

    //聚合平台初始化的标记
    public boolean bInitEnd;
    public boolean bEnableAd = true;

    public static AndroidAdHelper getInstance() {
        if (instance == null) {
            instance = new AndroidAdHelper();
        }
        return instance;
    }

    /**
     * Passes the app-resume signal to the interstitial and rewarded singletons, and each of them
     * only logs it.
     */
    public void OnApplicationResume(){
        InterstitialAdActivity.getInstance().OnApplicationResume();
        RewardedAdActivity.getInstance().OnApplicationResume();
    }

    public void InitAD(){
        AppLovinSdk.getInstance(ActivityInstance.getActivityClass()).setMediationProvider("max");
        AppLovinSdk.initializeSdk(ActivityInstance.getActivityClass(),
                new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                        // bInitEnd is set before createAds, so code that checks it can see the SDK
                        // as ready while the ads are still being built.
                        bInitEnd= true;
                        createAds();
                    }
                }
                );
    }

    //聚合平台回调初始化完成之后调用
    public void createAds(){
        InterstitialAdActivity.getInstance().createInterstitialAd();
        RewardedAdActivity.getInstance().createRewardedAd();

        // Banner在主线程创建
        ActivityInstance.currActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BannerCommon.CreateBannerAd();
                MRECAdActivity.getInstance().createMrecAd();
            }
        });
    }

    public void showMediationDebugger(){
        AppLovinSdk.getInstance(ActivityInstance.getActivityClass()).showMediationDebugger();
    }

    //游戏内广告播放时 暂停游戏
    public  void ShowInterstitialOrReward(boolean isRewarded){
        // The true flag marks an ad as playing, and isRewarded tells the game whether it is a
        // rewarded or an interstitial ad.
        ActivityInstance.instance.SengEventMessageToGame(PlatformEventType.Ads_Play_State_Change,true,isRewarded);
    }

    //游戏内广告播放完成 恢复游戏
    public  void HideInterstitialOrReward(boolean isRewarded){
        // Sends the same event type with false, so the game can pair it with the earlier show
        // event.
        ActivityInstance.instance.SengEventMessageToGame(PlatformEventType.Ads_Play_State_Change,false,isRewarded);
    }
}
