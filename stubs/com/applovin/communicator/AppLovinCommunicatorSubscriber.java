// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: a subscriber of AppLovinCommunicator's topics.
package com.applovin.communicator;

public interface AppLovinCommunicatorSubscriber {
    void onMessageReceived(AppLovinCommunicatorMessage message);

    String getCommunicatorId();
}
