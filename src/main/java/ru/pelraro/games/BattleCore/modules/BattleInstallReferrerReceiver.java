/*
 * Forwards every broadcast it receives to a newly created MRGSBroadcastReceiver, swallowing any
 * Exception it throws so the failure goes no further.
 */
package ru.pelraro.games.BattleCore.modules;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.pelraro.mrgservice.MRGSBroadcastReceiver;

public class BattleInstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            new MRGSBroadcastReceiver().onReceive(context, intent);
        }
        catch (Exception e) {
        }
    }
}
