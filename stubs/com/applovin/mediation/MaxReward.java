// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: the reward that a rewarded ad grants; the project reads nothing from it.
package com.applovin.mediation;

public class MaxReward {
}
