// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: the configuration handed to SdkInitializationListener; the project reads nothing from it.
package com.applovin.sdk;

/**
 * Empty, unlike the MAX configuration.
 */
public class AppLovinSdkConfiguration {
}
