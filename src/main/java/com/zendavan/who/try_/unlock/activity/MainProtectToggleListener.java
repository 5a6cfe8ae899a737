/*
 * Click handler for the main screen's protection toggle. With admin active, it shows the
 * unprotected icon, colours and label, removes the device admin and clears adminActive. Otherwise
 * it only calls showInfoDialog.
 */
package com.zendavan.who.try_.unlock.activity;

import android.os.Build;
import android.view.View;
import android.view.Window;

import com.zendavan.who.try_.unlock.R;

class MainProtectToggleListener implements View.OnClickListener {
    final Spicy_MainActivity activity;

    MainProtectToggleListener(Spicy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.adminActive){
            activity.toggleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.sc_unprotected));
            activity.actionButton.setTextColor(activity.getResources().getColor(R.color.main_header_color));
            // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
            // status bar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.setStatusBarColor(activity.getResources().getColor(R.color.main_header_color_dark_70));
            }
            activity.devicePolicyManager.removeActiveAdmin(activity.adminComponent);
            activity.toggleText.setText("Turn ON");
            // Only this branch changes adminActive here. The else branch leaves the flag and the
            // UI as they are.
            activity.adminActive = false;
        }else{
            activity.showInfoDialog();
        }
    }
}
