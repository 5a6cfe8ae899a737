/*
 * Mirrors the notification switch in the prefs flag isNotificationActivate and in the activity's
 * notificationEnabled field.
 */
package com.zendavan.who.try_.unlock.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class MainNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final Spicy_MainActivity activity;

    MainNotificationSwitchListener(Spicy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if(isChecked){
            // As with the other switches, the field takes the opposite of the stored flag: checked
            // stores true and sets notificationEnabled false.
            activity.notificationEnabled = false;
            SharedPreferences.Editor edit1 = activity.prefs.edit();
            edit1.putBoolean("isNotificationActivate", true);
            // Only switching on resets the stored count to 0. Switching off leaves count
            // unchanged.
            edit1.putInt("count", 0);
            edit1.commit();
        }
        else{
            activity.notificationEnabled = true;
            SharedPreferences.Editor edit1 = activity.prefs.edit();
            edit1.putBoolean("isNotificationActivate", false);
            edit1.commit();
        }

    }
}
