/*
 * Provides a checkbox that keeps the context it was built with. A static map is created lazily by
 * the two-argument constructor and is shared by all instances.
 */
package com.zendavan.who.try_.unlock.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

public class MyCheckbox extends AppCompatCheckBox {
    private static Map cache;
    private Context context;

    public MyCheckbox(Context context) {
        super(context);
        this.context = context;
    }

    public MyCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if(cache == null)
            cache = new HashMap();
    }

    public MyCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
