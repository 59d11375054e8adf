/*
 * Starts the game. onCreate stores the instance in a static field and starts the GLThread
 * HandlerThread with a Handler on its looper. It then initialises StatisticsManager, creates the
 * SuperSonicHelper and, if FBTrackingModule.isEnabled(), registers one with the shared dispatcher.
 * Resume and pause are passed on to the helpers, and onDestroy ends the game thread.
 */
package ru.pelraro.games.BattleCore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import ru.pelraro.games.BattleCore.messages.SharedMessageDispatcher;
import ru.pelraro.games.BattleCore.modules.FBTrackingModule;
import ru.pelraro.games.BattleCore.modules.supersonic.SuperSonicHelper;

/**
 * The game's activity: starts the SDK helpers and runs the native engine's callbacks on its game
 * thread.
 */
public class BattleCoreActivity extends Activity {
    public static final String TAG = "BattleCore";
    /**
     * Set in onCreate and never cleared, so the static getters return null before the first
     * onCreate.
     */
    private static BattleCoreActivity activity;

    private HandlerThread glThread;
    private Handler glHandler;
    private StatisticsManager statisticsManager;
    private SuperSonicHelper superSonicHelper;

    public static BattleCoreActivity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return activity;
    }

    public SuperSonicHelper getSuperSonicHelper() {
        return superSonicHelper;
    }

    /**
     * Runs the runnable on the game thread, where native code may be called; never on the UI thread.
     */
    public void runOnGLThread(Runnable runnable) {
        // glHandler exists only after onCreate, so posting earlier throws a NullPointerException.
        glHandler.post(runnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        glThread = new HandlerThread("GLThread");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());

        statisticsManager = new StatisticsManager();
        statisticsManager.init(this);

        superSonicHelper = new SuperSonicHelper();

        if (FBTrackingModule.isEnabled()) {
            SharedMessageDispatcher.getInstance().registerReceiver(new FBTrackingModule());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        superSonicHelper.onResume();
    }

    @Override
    protected void onPause() {
        statisticsManager.onPause();
        superSonicHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // quitSafely still runs messages that are already due, then ends the thread; later posts
        // return false and are dropped.
        glThread.quitSafely();
        super.onDestroy();
    }
}
