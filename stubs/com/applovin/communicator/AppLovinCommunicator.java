// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: hands each message published on a topic to the subscribers of that topic.
package com.applovin.communicator;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AppLovinCommunicator {
    private static AppLovinCommunicator instance;
    private final Map<String, Set<AppLovinCommunicatorSubscriber>> subscribers = new HashMap<>();

    public static AppLovinCommunicator getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinCommunicator();
        }
        return instance;
    }

    public void subscribe(AppLovinCommunicatorSubscriber subscriber, String topic) {
        subscribers.computeIfAbsent(topic, t -> new LinkedHashSet<>()).add(subscriber);
    }

    public void unsubscribe(AppLovinCommunicatorSubscriber subscriber, String topic) {
        subscribers.getOrDefault(topic, new LinkedHashSet<>()).remove(subscriber);
    }

    public void publish(AppLovinCommunicatorMessage message) {
        for (AppLovinCommunicatorSubscriber subscriber : new ArrayList<>(subscribers.getOrDefault(message.getTopic(), Set.of()))) {
            subscriber.onMessageReceived(message);
        }
    }
}
