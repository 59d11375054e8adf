// Stand-in for the MRGS SDK's users (the maker's own SDK, served by no registry): the users known on
// this device, kept in memory, and the one authorised.
package ru.pelraro.mrgservice;

import android.util.Log;

public class MRGSUsers {
    private static final MRGSUsers instance = new MRGSUsers();
    private final MRGSMap users = new MRGSMap();
    private String currentUserId;

    public static MRGSUsers instance() {
        return instance;
    }

    public MRGSMap getUsersInfo() {
        return users;
    }

    public void registerNewUser(String userId) {
        MRGSMap user = new MRGSMap();
        user.put("userId", userId);
        users.put(userId, user);
        Log.i(MRGService.TAG, "user registered: " + userId);
    }

    public void authorizationUserWithId(String userId) {
        currentUserId = userId;
        Log.i(MRGService.TAG, "user authorised: " + userId);
    }

    public void logoutCurrentUser() {
        Log.i(MRGService.TAG, "user logged out: " + currentUserId);
        currentUserId = null;
    }
}
