/*
 * Provides a radio button that keeps its context and, when built with attributes, obtains the
 * CustomTextView styleable array. No value is read from it: outside edit mode it is only recycled.
 * A static map is created lazily by the two-argument constructor and shared by all instances.
 */
package com.zendavan.who.try_.unlock.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.zendavan.who.try_.unlock.Styleables;

import java.util.HashMap;
import java.util.Map;

public class MyRadioButton extends AppCompatRadioButton {
    private Context context;

    private static Map cache;

    public MyRadioButton(Context context) {
        super(context);
        this.context = context;
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if(cache == null)
            cache = new HashMap();
        initAttributes(context,attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, Styleables.CustomTextView);

        if (!isInEditMode()) {
            attributeArray.recycle();
        }
    }
}
