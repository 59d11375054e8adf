// Stand-in for the MRGS SDK's service core (the maker's own SDK, served by no registry): keeps what
// the game hands it and logs it.
package ru.pelraro.mrgservice;

import android.content.Context;
import android.util.Log;

public class MRGService {
    static final String TAG = "MRGS";
    private static MRGService instance;

    private MRGSPushNotificationHandler.MRGSPushNotificationDelegate pushDelegate;

    public static void service(Context context, MRGSServerData.MRGSServerDataDelegate delegate, String appId, String secret) {
        instance = new MRGService();
        Log.i(TAG, "service started for app " + appId);
    }

    public static MRGService instance() {
        return instance;
    }

    public void initPush(MRGSPushNotificationHandler.MRGSPushNotificationDelegate delegate) {
        pushDelegate = delegate;
        Log.i(TAG, "push initialised");
    }

    public static void markUserAsCheater(int want, int have) {
        Log.i(TAG, "user marked as cheater: want " + want + ", have " + have);
    }
}
