/*
 * Click handler that sends every tap on its view to the main activity's openIntruderList.
 */
package com.zendavan.who.try_.unlock.activity;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final Spicy_MainActivity activity;

    MainClickListener(Spicy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openIntruderList();
    }
}
