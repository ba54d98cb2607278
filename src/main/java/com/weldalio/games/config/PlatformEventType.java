package com.weldalio.games.config;

/**
 * Channels of the events that the Java side sends to the game.
 */
public class PlatformEventType {
    //广告播放状态变化 参数：[是否正在播放, 是否激励广告]
    public static final String Ads_Play_State_Change = "Ads_Play_State_Change";
}
