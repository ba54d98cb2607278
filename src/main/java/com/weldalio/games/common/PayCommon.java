package com.weldalio.games.common;

/**
 * Helper that the game reaches by name through ActivityInstance.CallFunctionFormGame.
 */
public class PayCommon {
    public static PayCommon instance;

    /**
     * The game can also call the inherited equals and hashCode by name.
     */
    public static PayCommon getInstance() {
        if (instance == null) {
            instance = new PayCommon();
        }
        return instance;
    }

    //退出游戏时清理，下一次getInstance重新创建
    public void Clear() {
        instance = null;
    }
}
