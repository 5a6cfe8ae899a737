/*
 * Provides a text view that reads size and underline settings from XML attributes. It also offers
 * helpers that build a Spannable from a message and replace the shown text: color one character, a
 * range, the two halves around a separator or every piece, or underline a range or everything.
 * Each helper sets the whole text anew, so any spans from an earlier call are dropped.
 */
package com.zendavan.who.try_.unlock.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.zendavan.who.try_.unlock.Styleables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomTextView extends AppCompatTextView
{
    private Context context;
    private boolean underlined;
    private int cornerRadius = 1, borderWidth = 1, strokeWidth = 1;

    /**
     * Shared by all instances, and created only by the two-argument constructor.
     */
    private static Map cache;

    public CustomTextView(Context context)
    {
        super(context);
        this.context = context;
    }

    public CustomTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        if(cache == null)
            cache = new HashMap();
        initAttributes(context,attrs);

    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context,attrs);
    }

    /**
     * Joins with ", " between items, so ["a","b","c"] gives "a, b, c" and an empty list gives "".
     */
    private static String joinList(ArrayList<String> arrayList){
        StringBuilder sb = new StringBuilder();
        for(int i = 0 ; i < arrayList.size() ; i++){
            sb.append(arrayList.get(i));
            if(i + 1 == arrayList.size()){
                // no comma at the last.
            }
            else{
                // delimiter
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, Styleables.CustomTextView);

        borderWidth = attributeArray.getDimensionPixelSize(1, borderWidth);
        strokeWidth = attributeArray.getDimensionPixelSize(2, strokeWidth);
        cornerRadius = attributeArray.getDimensionPixelSize(3, cornerRadius);
        // Index 4 is the underline flag; when set, underline runs only outside edit mode.
        underlined = attributeArray.getBoolean(4, false);

        if (!isInEditMode())
        {
            if (underlined)
                underline();

            attributeArray.recycle();
        }
    }

    public void underline()
    {
        // OR keeps the existing paint flags and adds the underline bit.
        this.setPaintFlags(this.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * This is necessary for API level < 21
     */
    public void setSpacedText(String s, float letterSpacing)
    {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Log.e("letter spacing","Lollipop");
            setLetterSpacing(letterSpacing);
        }
        else
        {
            Log.e("letter spacing","below Lollipop");
            // Below API 21 the same spacing approach as CustomEditText is used: characters are
            // lowercased and joined by non-breaking spaces, and each space is scaled by 1 +
            // letterSpacing.
            if (context == null || s == null)
            {
                return;
            }

            StringBuilder out = new StringBuilder();

            for (int i = 0; i < s.length(); i++) {
                out.append(("" + s.charAt(i)).toLowerCase());
                if (i + 1 < s.length()) {
                    out.append("\u00A0");
                }
            }
            SpannableString finalText = new SpannableString(out.toString());
            if (out.toString().length() > 1)
            {
                for (int i = 1; i < out.toString().length(); i += 2)
                {
                    finalText.setSpan(new ScaleXSpan(1.0F + letterSpacing), i, i + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            super.setText(finalText, TextView.BufferType.SPANNABLE);
        }
    }

    public void setCharColor(String msg, int pos, int color)
    {
        Spannable spannable = new SpannableString(msg);
        // The span covers [pos, pos+1), one character; for example pos 2 in "hello" colors the
        // "l", and a pos outside the text makes setSpan throw IndexOutOfBoundsException.
        spannable.setSpan(
                new ForegroundColorSpan(color),
                pos,
                pos+1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        setText(spannable);
    }

    public void setRangeColor(String msg, int posFrom, int posTo, int color)
    {
        Spannable spannable = new SpannableString(msg);
        spannable.setSpan(
                new ForegroundColorSpan(color),
                posFrom,
                posTo+1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        setText(spannable);
    }

    /**
     * The splitter takes the first color when notSeparatorFirstColor is set, else the second.
     */
    public void setSplitColors(String msg, String splitter, int aColor, int bColor, boolean notSeparatorFirstColor)
    {
        // split treats splitter as a regular expression and drops trailing empty pieces, while the
        // splitter is later appended as literal text.
        String[] splitTexts = msg.split(splitter);

        int splitterColor = bColor;
        if(notSeparatorFirstColor)
            splitterColor = aColor;

        SpannableStringBuilder span = new SpannableStringBuilder();

        // Only a message that splits into exactly two pieces is shown; with no match, more matches
        // or an empty trailing piece, the text is left unchanged.
        if(splitTexts.length == 2)
        {
            try
            {

                //for first text
                SpannableString ssb = new SpannableString(splitTexts[0]);
                ssb.setSpan(new ForegroundColorSpan(aColor), 0, splitTexts[0].length(), 0);
                span.append(ssb);

                //for splitter
                ssb = new SpannableString(splitter);
                ssb.setSpan(new ForegroundColorSpan(splitterColor), 0, splitter.length(), 0);
                span.append(ssb);

                //for second text
                ssb = new SpannableString(splitTexts[1]);
                ssb.setSpan(new ForegroundColorSpan(bColor), 0, splitTexts[1].length(), 0);
                span.append(ssb);

                setText(span);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }


    public void setSplitColorArray(String msg, String splitter, int[] colors)
    {
        String[] splitTexts = msg.split(splitter);

        SpannableStringBuilder finalBuilder = new SpannableStringBuilder();

        for(int i = 0; i < splitTexts.length; i++)
        {
            try
            {
                int color;
                // A color list with one entry per piece colors each piece with its own entry;
                // otherwise the first color is used for all pieces, or blue when the array is
                // empty.
                if(splitTexts.length == colors.length)
                    color = colors [i];
                else if(colors.length >= 1)
                    color = colors[0];
                else
                    color = Color.BLUE;

                //for each text
                SpannableString ssb = new SpannableString(splitTexts[i]);
                ssb.setSpan(new ForegroundColorSpan(color), 0, splitTexts[i].length(), 0);
                finalBuilder.append(ssb);

                // The splitter goes between pieces, never after the last, and is left uncolored.
                if(splitTexts.length - 1 > i)
                    finalBuilder.append(new SpannableString(splitter));
                // The text is set after each piece, so when a later piece fails the pieces built
                // so far stay shown and the loop stops.
                setText(finalBuilder);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                break;
            }
        }



    }

    public void underlineRange(String msg, int start, int end)
    {
        SpannableString str = new SpannableString(msg);
        // end is inclusive, as in setRangeColor.
        str.setSpan(new UnderlineSpan(),start, end+1,0);

        setText(str);
    }


    public void setEntireTextUnderlined(String msg)
    {
        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new UnderlineSpan(), 0, msg.length(), 0);

        setText(spannableString);
    }
}
