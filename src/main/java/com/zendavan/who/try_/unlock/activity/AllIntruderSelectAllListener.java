package com.zendavan.who.try_.unlock.activity;

import android.widget.CompoundButton;

import com.zendavan.who.try_.unlock.model.UserRecord;

class AllIntruderSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final Spicy_All_IntruderActivity activity;

    AllIntruderSelectAllListener(Spicy_All_IntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Checks or unchecks every record and mirrors its name into selectedPaths; setItems then
        // redraws the grid.
        if(isChecked){
            for(UserRecord record: activity.imagePaths){
                // Records already selected are in selectedPaths once and stay so.
                if(!record.isEnabled())
                    activity.selectedPaths.add(record.getName());
                record.setEnabled(true);
            }
            activity.adapter.setItems(activity.imagePaths);

        }else{
            for(UserRecord record: activity.imagePaths){
                record.setEnabled(false);
                activity.selectedPaths.remove(record.getName());
            }
            activity.adapter.setItems(activity.imagePaths);

        }
    }
}
