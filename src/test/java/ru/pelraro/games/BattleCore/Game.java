package ru.pelraro.games.BattleCore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the game as Android would and waits for its threads. */
public final class Game {
    /** Launches the activity up to resumed, after setting the engine's stand-in back to a new game. */
    public static ActivityController<BattleCoreActivity> launch() {
        NativeEngine.calls.clear();
        NativeEngine.characterLevel = 1;
        NativeEngine.registrationTimestamp = 0;
        NativeEngine.playerOnDefaultLocation = true;
        return Robolectric.buildActivity(BattleCoreActivity.class).setup();
    }

    public static BattleCoreActivity start() {
        return launch().get();
    }

    /** Runs what is posted to the UI thread, then waits until the game thread has run its queue. */
    public static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        BattleCoreActivity.getActivity().runOnGLThread(done::countDown);
        done.await(5, TimeUnit.SECONDS);
    }

    /** Every log line so far, as "TAG: message". */
    public static String logs() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            text.append(item.type == Log.ERROR ? "E/" : "").append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return text.toString();
    }
}
