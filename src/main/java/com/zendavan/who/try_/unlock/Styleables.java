/*
 * Static attribute id arrays, one per custom text widget; because values are read by position,
 * inserting or moving an entry shifts every index after it.
 */
package com.zendavan.who.try_.unlock;

/**
 * Attribute sets of the custom widgets, each in ascending id order as obtainStyledAttributes needs.
 * The widgets read them by index.
 */
public class Styleables
{
    public static final int[] CustomTextView = {
            R.attr.customFont, R.attr.borderWidth, R.attr.strokeWidth, R.attr.cornerRadius, R.attr.underlined
    };

    public static final int[] CustomEditText = {
            R.attr.editFont, R.attr.editCornerRadius, R.attr.editStrokeWidth, R.attr.editBorderWidth
    };
}
