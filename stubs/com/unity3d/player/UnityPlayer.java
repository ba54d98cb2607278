// Stand-in for the Unity engine, the game's side, which is not rebuilt here: it prints each
// message sent to the game and keeps it in messages, where a run can read it.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static final List<String> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Only recorded here; no game object receives it.
        String line = gameObject + "." + methodName + "(" + message + ")";
        System.out.println("UnitySendMessage " + line);
        messages.add(line);
    }
}
