// Stand-in for the MRGS SDK's push notifications (the maker's own SDK, served by no registry).
package ru.pelraro.mrgservice;

public class MRGSPushNotificationHandler {
    public interface MRGSPushNotificationDelegate {
        void receivedNotification(int id, String message, String title, boolean isOnline);

        void clickOnNotification(int id, String message, String title, boolean isOnline);
    }
}
