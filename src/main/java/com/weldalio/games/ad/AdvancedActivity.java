/*
 * Forwards ad revenue events from the AppLovin communicator's "max_revenue_events" topic to
 * Singular as ad revenue records. The activity subscribes itself in one of two ways: in onCreate
 * with its application context, or in startSubscribe with the context from ActivityInstance.
 * onDestroy and destorySubscribe remove the matching subscription. getInstance hands out a shared
 * static instance, and onCreate replaces it with the running activity, so startSubscribe and
 * destorySubscribe act on whichever instance was stored last.
 */
package com.weldalio.games.ad;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;
import com.weldalio.games.ActivityInstance;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

public class AdvancedActivity extends Activity implements AppLovinCommunicatorSubscriber {

    private static final String TAG = "AdvancedActivity";

    private static AdvancedActivity sharedSingleton;
    public static AdvancedActivity getInstance() {
        if (sharedSingleton == null) {
            sharedSingleton = new AdvancedActivity();
        }
        return sharedSingleton;
    }

    public void startSubscribe()
    {
        AppLovinCommunicator.getInstance( ActivityInstance.getActivityClass() ).subscribe( getInstance(), "max_revenue_events" );
    }
    public void destorySubscribe()
    {
        AppLovinCommunicator.getInstance( ActivityInstance.getActivityClass() ).unsubscribe( getInstance(), "max_revenue_events" );
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // Storing this instance lets later getInstance callers reach the activity the system
        // created rather than building another one.
        sharedSingleton = this;
        AppLovinCommunicator.getInstance( getApplicationContext() ).subscribe( this, "max_revenue_events" );
    }
    @Override
    protected void onDestroy() {
        AppLovinCommunicator.getInstance( getApplicationContext() ).unsubscribe( this, "max_revenue_events" );
        super.onDestroy();
    }
    @Override
    public void onMessageReceived(final AppLovinCommunicatorMessage message) {
        // Only the revenue topic is handled; messages on any other topic are dropped without
        // action.
        if ( "max_revenue_events".equals( message.getTopic() ) )
        {
            final Bundle extraParameters = message.getMessageData();

            final String networkName = extraParameters.getString( "network_name" );
            final String adUnitId = extraParameters.getString( "max_ad_unit_id" );
            final String adFormat = extraParameters.getString( "ad_format" );

            // Revenue is read as a double and reported in USD with "AppLovin" as the source;
            // Bundle.getDouble yields 0.0 when the "revenue" key is absent.
            final SingularAdData adData = new SingularAdData( "AppLovin", "USD", extraParameters.getDouble( "revenue" ) );
            // The ad unit, network and format strings are passed on unchanged, and each is null if
            // the bundle lacks its key.
            adData.withAdUnitId(adUnitId)
                    .withNetworkName(networkName)
                    .withAdType(adFormat);

            Singular.adRevenue( adData );
        }
    }
    // NOTE: This is NOT your SDK key. This  is an internal implementation ID of your choice.
    @Override
    public String getCommunicatorId() {
        return "your_company_name_in_snake_case";
    }
}
