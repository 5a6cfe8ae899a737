/*
 * Keeps the main activity given at construction; every click, from whichever view, opens that
 * activity's info dialog and nothing else.
 */
package com.zendavan.who.try_.unlock.activity;

import android.view.View;

class MainHelpClickListener implements View.OnClickListener {
    final Spicy_MainActivity activity;

    MainHelpClickListener(Spicy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The help button shows the same info dialog as the protection toggle.
        activity.showInfoDialog();
    }
}
