package com.weldalio.games.common;

/**
 * Helper that the game reaches by name through ActivityInstance.CallFunctionFormGame.
 */
public class LocalStorageCommon {
    public static LocalStorageCommon instance;

    /**
     * It is made on the first call and, having no Clear, keeps that one object.
     */
    public static LocalStorageCommon getInstance() {
        if (instance == null) {
            instance = new LocalStorageCommon();
        }
        return instance;
    }
}
