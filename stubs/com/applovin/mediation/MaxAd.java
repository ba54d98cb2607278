// Stand-in for the AppLovin MAX SDK, an ad service that is not rebuilt here: a loaded ad, carrying the revenue that the stand-in is set to.
package com.applovin.mediation;

public class MaxAd {
    private static double testRevenue = 0;
    private static String testRevenuePrecision = "undefined";

    private final String adUnitId;
    private final MaxAdFormat format;
    private final double revenue = testRevenue;
    private final String revenuePrecision = testRevenuePrecision;

    /** Sets the revenue and its precision of the ads loaded from now on; only tests call it. */
    public static void setTestRevenue(double revenue, String revenuePrecision) {
        testRevenue = revenue;
        testRevenuePrecision = revenuePrecision;
    }

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        // This is fixed at "AppLovin" here, while the SDK names the network that served the ad.
        return "AppLovin";
    }

    public double getRevenue() {
        return revenue;
    }

    public String getRevenuePrecision() {
        return revenuePrecision;
    }
}
