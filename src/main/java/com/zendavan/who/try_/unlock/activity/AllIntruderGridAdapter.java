/*
 * Grid adapter for the all-intruder screen. It keeps ImageAdapter's construction from a context, a
 * list of UserRecord items and a SelectionListener, and only changes what a tap on an item does:
 * the tap goes to the activity's openImage.
 */
package com.zendavan.who.try_.unlock.activity;

import android.content.Context;
import android.view.View;

import com.zendavan.who.try_.unlock.adapter.ImageAdapter;
import com.zendavan.who.try_.unlock.adapter.SelectionListener;
import com.zendavan.who.try_.unlock.model.UserRecord;

import java.util.List;

class AllIntruderGridAdapter extends ImageAdapter {
    final Spicy_All_IntruderActivity activity;

    AllIntruderGridAdapter(Spicy_All_IntruderActivity activity, Context context, List<UserRecord> items,
                           SelectionListener listener) {
        super(context, items, listener);
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v) {
        // Only the tapped position is forwarded, and the clicked view v is ignored.
        activity.openImage(position);
    }
}
