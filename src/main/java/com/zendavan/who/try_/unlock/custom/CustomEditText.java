/*
 * Provides an edit text that reads three pixel sizes from XML attributes and can show text with
 * extra spacing between letters. The constructors that receive attributes call initAttributes.
 * setSpacedText either uses the platform letter spacing or builds its own spaced, scaled text.
 */
package com.zendavan.who.try_.unlock.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zendavan.who.try_.unlock.Styleables;

public class CustomEditText extends AppCompatEditText {

    private Context context;
    /**
     * These defaults of 1 pixel stay in place when the view is built from code or when an
     * attribute is absent.
     */
    private int borderWidth = 1, cornerRadius = 1, strokeWidth = 1;

    public CustomEditText(Context context) {
        super(context);
        this.context = context;
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context,attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The indices read below are positions in the Styleables.CustomEditText array, not
        // attribute resource ids.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, Styleables.CustomEditText);

        borderWidth = attributeArray.getDimensionPixelSize(3, borderWidth);
        cornerRadius = attributeArray.getDimensionPixelSize(1, cornerRadius);
        strokeWidth = attributeArray.getDimensionPixelSize(2, strokeWidth);

        // In edit mode the typed array is left without recycle; otherwise it is returned to the
        // pool once the values are copied.
        if (!isInEditMode()) {
            attributeArray.recycle();
        }
    }

    private void setTheDrawable(GradientDrawable gd) {
        // setBackground exists from API 16, so older devices fall back to setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(gd);
        } else {
            setBackgroundDrawable(gd);
        }
    }

    /**
     * This is necessary for API level <21
     */
    public void setSpacedText(String s, float letterSpacing) {

        // On API 21 and later only the spacing is applied and s is not set as the text.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLetterSpacing(letterSpacing);
        }
        else {
            if (context == null || s == null) {
                return;
            }

            StringBuilder out = new StringBuilder();

            for (int i = 0; i < s.length(); i++) {
                // Each character is lowercased on its own and followed by a non-breaking space
                // unless it is the last; for example "Ab" becomes "a", space, "b" (length 3).
                out.append(("" + s.charAt(i)).toLowerCase());
                if (i + 1 < s.length()) {
                    out.append("\u00A0");
                }
            }
            SpannableString finalText = new SpannableString(out.toString());
            if (out.toString().length() > 1) {
                // Odd indices hold the inserted spaces, so only they are widened; with "Ab" and
                // spacing 0.5, index 1 gets a 1.5 horizontal scale.
                for (int i = 1; i < out.toString().length(); i += 2) {
                    finalText.setSpan(new ScaleXSpan(1.0F + letterSpacing), i, i + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            super.setText(finalText, TextView.BufferType.SPANNABLE);
        }
    }
}
