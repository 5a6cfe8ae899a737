/*
 * Mirrors the direct-show switch in two places: the prefs flag isIntrudershowDerectActivate and
 * the activity's intruderShowEnabled field.
 */
package com.zendavan.who.try_.unlock.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class MainDirectShowSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final Spicy_MainActivity activity;

    MainDirectShowSwitchListener(Spicy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The field always holds the opposite of the stored flag. Checking stores true and sets
        // intruderShowEnabled false, and unchecking does the reverse.
        if(isChecked){
            activity.intruderShowEnabled = false;
            SharedPreferences.Editor edit2 = activity.prefs.edit();
            edit2.putBoolean("isIntrudershowDerectActivate",true);
            // commit() writes synchronously, so the flag is saved before the callback returns.
            edit2.commit();
        }
        else{
            activity.intruderShowEnabled = true;
            SharedPreferences.Editor edit2 = activity.prefs.edit();
            edit2.putBoolean("isIntrudershowDerectActivate",false);
            edit2.commit();
        }

    }
}
