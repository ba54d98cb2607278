/*
 * Hosts the game. onCreate sets the four MAX ad unit ids on AndroidAdHelper, then builds the
 * ActivityInstance bridge and starts its ads and analytics. onResume forwards resumes to the ad
 * helper, and onDestroy tears the bridge down before the activity goes. Each of the two public
 * methods turns its argument array into a JSON array with Gson and hands it to
 * UnityPlayer.UnitySendMessage, so {true, 3} arrives as "[true,3]".
 */
package com.belrelor.hreolegionmerge;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;
import com.weldalio.games.ActivityInstance;
import com.weldalio.games.ad.AndroidAdHelper;

/**
 * The game's activity: builds ActivityInstance and takes its calls to the game, which
 * ActivityInstance looks up here by reflection.
 */
public class MainActivity extends Activity {
    //游戏内接收平台事件的对象
    private static final String EVENT_RECEIVER = "PlatformEventType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //InitAD之前设置广告位ID
        AndroidAdHelper.AdUID_Interstitial = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID";
        AndroidAdHelper.AdUID_Rewarded = "YOUR_MAX_REWARDED_AD_UNIT_ID";
        AndroidAdHelper.AdUID_MRECs = "YOUR_MAX_MREC_AD_UNIT_ID";
        AndroidAdHelper.AdUID_Banners1 = "YOUR_MAX_BANNER_AD_UNIT_ID";

        // The new object is not kept in a local; the next line reaches it through
        // ActivityInstance.instance.
        new ActivityInstance(this, true);
        ActivityInstance.instance.InitADGA();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidAdHelper.getInstance().OnApplicationResume();
    }

    @Override
    protected void onDestroy() {
        // Destroy runs before super.onDestroy, while the activity is still alive; GameBridgeTest
        // expects it to clear the activity and context and stop revenue messages.
        ActivityInstance.instance.Destroy();
        super.onDestroy();
    }

    public void InvokeFuncToGame(String id, String projectKey, Object[] objects) {
        UnityPlayer.UnitySendMessage(id, projectKey, new Gson().toJson(objects));
    }

    /**
     * The receiver is always EVENT_RECEIVER and only the channel varies, e.g. channel
     * Ads_Play_State_Change with {false, "x"} sends [false,"x"].
     */
    public void SengEventMessageToGame(String channel, Object[] objects) {
        UnityPlayer.UnitySendMessage(EVENT_RECEIVER, channel, new Gson().toJson(objects));
    }
}
