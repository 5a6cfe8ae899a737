package com.zendavan.who.try_.unlock.activity;

import android.widget.CompoundButton;

import com.zendavan.who.try_.unlock.model.UserRecord;

class AllIntruderSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final Spicy_All_IntruderActivity activity;

    AllIntruderSelectAllListener(Spicy_All_IntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean is) {
        // Checks or unchecks every record and mirrors its name into selectedPaths; setItems then
        // redraws the grid.
        if(is){
            for(UserRecord a: activity.imagePaths){
                // Records already selected are in selectedPaths once and stay so.
                if(!a.isEnabled())
                    activity.selectedPaths.add(a.getName());
                a.setEnabled(true);
            }
            activity.adapter.setItems(activity.imagePaths);

        }else{
            for(UserRecord a: activity.imagePaths){
                a.setEnabled(false);
                activity.selectedPaths.remove(a.getName());
            }
            activity.adapter.setItems(activity.imagePaths);

        }
    }
}
