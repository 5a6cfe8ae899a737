/*
 * Reacts to device-admin events: it shows a toast on enable and disable, and tracks unlock
 * attempts through the "ShowIntruder" preferences file that Spicy_MainActivity also uses for its
 * switches. A failed password sets isFail and starts CaptureIntruderService. A later successful
 * one may start ShowIntruderService and stop AlarmService, depending on the switches stored in
 * that file.
 */
package com.zendavan.who.try_.unlock.activity;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.zendavan.who.try_.unlock.service.AlarmService;
import com.zendavan.who.try_.unlock.service.CaptureIntruderService;
import com.zendavan.who.try_.unlock.service.ShowIntruderService;

public class MyDevicePolicyReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {

        Toast.makeText(context, "Secret Eye Device Admin is now enabled", Toast.LENGTH_SHORT).show();

    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // The returned text is shown to the user as the warning when they ask to turn this admin
        // off.
        return "Requesting to disable Device Admin";

    }

    @Override
    public void onDisabled(Context context, Intent intent) {

        Toast.makeText(context, "Secret Eye's Device Admin Disabled",
                Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onPasswordFailed(Context context, Intent intent) {
        Log.e("passwordfail", "passwordfail");
        SharedPreferences preferences = context.getSharedPreferences("ShowIntruder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // commit writes synchronously, so the flag is stored before the service is started.
        editor.putBoolean("isFail", true);
        editor.commit();
        context.startService(new Intent(context,CaptureIntruderService.class));

    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent) {
        Log.e("passwordsuccess", "passwordsuccess");
        SharedPreferences preferences = context.getSharedPreferences("ShowIntruder", Context.MODE_PRIVATE);


        // isFail is cleared only when the direct-show switch is on; with that switch off the flag
        // stays true across successful unlocks.
        if(preferences.getBoolean("isFail", false)) {

            if (context.getSharedPreferences("ShowIntruder", Context.MODE_PRIVATE).getBoolean("isIntrudershowDerectActivate", false)) {

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("isFail", false);
                editor.commit();

                Log.e("1", "1");
                context.startService(new Intent(context, ShowIntruderService.class));

            }
        }

        // Runs whatever isFail holds: any successful unlock with the sound alert switch on resets
        // count to 0 and stops AlarmService.
        if(preferences.getBoolean("isSoundAleretActivate",false)){

            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("count",0);
            editor.commit();
            context.stopService(new Intent(context, AlarmService.class));

        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the broadcast to the callbacks above.
        super.onReceive(context, intent);

    }

}
