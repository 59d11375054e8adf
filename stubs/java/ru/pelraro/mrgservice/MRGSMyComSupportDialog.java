// Stand-in for the MRGS SDK's support dialog (a page on the maker's server, which is not here): as no
// page can load, show() shows the error dialog that the caller set up.
package ru.pelraro.mrgservice;

import android.app.Activity;
import android.app.AlertDialog;

public class MRGSMyComSupportDialog {
    private final Activity activity;
    private String errorTitle;
    private String errorMessage;
    private String errorButton;

    public MRGSMyComSupportDialog(Activity activity, String appKey) {
        this.activity = activity;
    }

    public void setRequestRationalDialogParams(String title, String message, int theme) {
    }

    public void setRequestSettingsDialogParams(String title, String message, String cancelledMessage, int theme) {
    }

    public void setErrorMessage(String message) {
        errorMessage = message;
    }

    public void setErrorTitle(String title) {
        errorTitle = title;
    }

    public void setErrorButton(String button) {
        errorButton = button;
    }

    public void setFullscreen(boolean fullscreen) {
    }

    public void show() {
        new AlertDialog.Builder(activity).setTitle(errorTitle).setMessage(errorMessage)
                .setPositiveButton(errorButton, null).show();
    }
}
