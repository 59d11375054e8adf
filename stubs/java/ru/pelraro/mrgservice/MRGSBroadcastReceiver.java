// Stand-in for the MRGS SDK's install-referrer receiver (the maker's own SDK, served by no registry):
// logs the referrer.
package ru.pelraro.mrgservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MRGSBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(MRGService.TAG, "install referrer: " + intent.getStringExtra("referrer"));
    }
}
