/*
 * Base activity that inflates the common toolbar layout and makes its toolbar the support action
 * bar.
 */
package com.zendavan.who.try_.unlock.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.zendavan.who.try_.unlock.R;

public class Spicy_CommonActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_toolbar);

        // Subclasses get this action bar by calling super.onCreate.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

    }
}
