/*
 * Mirrors the sound-alert switch in the prefs flag isSoundAleretActivate and in the activity's
 * soundAlertEnabled field.
 */
package com.zendavan.who.try_.unlock.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class MainSoundAlertSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final Spicy_MainActivity activity;

    MainSoundAlertSwitchListener(Spicy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The field is the inverse of the stored flag. Checked stores true and sets
        // soundAlertEnabled false, and unchecked stores false and sets it true.
        if(isChecked){
            activity.soundAlertEnabled = false;
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putBoolean("isSoundAleretActivate",true);
            // commit() writes synchronously, so the flag is saved before the callback returns.
            edit.commit();
        }
        else{
            activity.soundAlertEnabled = true;
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putBoolean("isSoundAleretActivate",false);
            edit.commit();
        }

    }
}
