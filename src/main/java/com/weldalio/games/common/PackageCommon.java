package com.weldalio.games.common;

/**
 * Helper that the game reaches by name through ActivityInstance.CallFunctionFormGame.
 */
public class PackageCommon {
    public static PackageCommon instance;

    public static PackageCommon getInstance() {
        if (instance == null) {
            instance = new PackageCommon();
        }
        return instance;
    }

    //退出游戏时清理，下一次getInstance重新创建
    public void Clear() {
        // Anyone who kept the old object still holds it. getInstance hands out a new one.
        instance = null;
    }
}
