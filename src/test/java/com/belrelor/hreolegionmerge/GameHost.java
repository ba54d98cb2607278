package com.belrelor.hreolegionmerge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weldalio.games.ActivityInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The host that starts the game: mvn test -Dtest=GameHost [-Dcalls=FILE]. It launches MainActivity,
 * lets the SDKs initialise and load, then passes each line of FILE to CallFunctionFormGame.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    @Test
    public void run() throws Exception {
        // Android log lines print to the console.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // This runs the posted SDK start-up and ad loads before any call is made.
        shadowOf(Looper.getMainLooper()).idle();

        String calls = System.getProperty("calls");
        // Without -Dcalls the host only launches and destroys. A missing file throws and fails the
        // run.
        if (calls != null) {
            for (String line : Files.readAllLines(Paths.get(calls))) {
                System.out.println("call:   " + line);
                System.out.println("answer: " + ActivityInstance.instance.CallFunctionFormGame(line));
            }
        }
        // This runs onDestroy, so the teardown is exercised as well.
        controller.destroy();
    }
}
