/*
 * Keeps the grid activity given at construction and hands every click to it; the clicked view is
 * ignored, so any number of views can share one instance.
 */
package com.zendavan.who.try_.unlock.activity;

import android.view.View;

/**
 * A click runs deleteSelected() on the activity.
 */
class AllIntruderDeleteClickListener implements View.OnClickListener {
    final Spicy_All_IntruderActivity activity;

    AllIntruderDeleteClickListener(Spicy_All_IntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.deleteSelected();
    }
}
