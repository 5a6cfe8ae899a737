/*
 * Button handler for a dialog on the main screen. It asks the activity for device admin, then
 * closes the dialog it was built with.
 */
package com.zendavan.who.try_.unlock.activity;

import android.app.Dialog;
import android.view.View;

class MainDialogClickListener implements View.OnClickListener {
    final Spicy_MainActivity activity;
    private final Dialog dialog;

    MainDialogClickListener(Spicy_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The admin request comes first, so the dialog is dismissed only after that call returns.
        activity.requestDeviceAdmin();
        dialog.dismiss();
    }
}
