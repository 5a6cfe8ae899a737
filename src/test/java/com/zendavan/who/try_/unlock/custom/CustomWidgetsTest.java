/*
 * Checks under Robolectric that the custom text widgets apply letter spacing, colour and underline
 * spans and the underline paint flag, and that the custom check box and radio button take text and
 * checked state from XML attributes. Each test drives the view field, then colours() and
 * underlines() turn the resulting spans into strings of offsets. JUnit builds a new instance for
 * every test, so each one starts with a fresh activity and view.
 */
package com.zendavan.who.try_.unlock.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import com.zendavan.who.try_.unlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomWidgetsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Built with an empty attribute set, so no XML attribute is applied; the XML test relies on
     * this view having no underline flag.
     */
    private final CustomTextView view = new CustomTextView(activity, Robolectric.buildAttributeSet().build());

    /** The "start-end:colour" of each colour span of the view's text, end exclusive. */
    private String colours() {
        // The cast throws ClassCastException if the view's text is not Spanned.
        Spanned text = (Spanned) view.getText();
        StringBuilder out = new StringBuilder();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class))
            out.append(text.getSpanStart(span)).append('-').append(text.getSpanEnd(span)).append(':')
                    .append(Integer.toHexString(span.getForegroundColor())).append(' ');
        // trim drops the trailing space; text without colour spans gives an empty string.
        return out.toString().trim();
    }

    private String underlines() {
        Spanned text = (Spanned) view.getText();
        // Only the first underline span is read, and the array access throws when the text has
        // none.
        UnderlineSpan span = text.getSpans(0, text.length(), UnderlineSpan.class)[0];
        return text.getSpanStart(span) + "-" + text.getSpanEnd(span);
    }

    @Test
    public void spacedTextSetsLetterSpacing() {
        view.setSpacedText("abc", 0.2f);
        assertEquals(0.2f, view.getLetterSpacing(), 0f);
        CustomEditText edit = new CustomEditText(activity, Robolectric.buildAttributeSet().build());
        edit.setSpacedText("abc", 0.3f);
        assertEquals(0.3f, edit.getLetterSpacing(), 0f);
    }

    @Test
    public void charAndRangeColoursIncludeTheirLastChar() {
        view.setCharColor("hello", 1, Color.RED);
        // A single char at index 1 becomes the span 1-2, with an exclusive end.
        assertEquals("1-2:ffff0000", colours());
        view.setRangeColor("hello", 1, 3, Color.BLUE);
        // The range 1 to 3 becomes 1-4, so the end index counts as included; only one span is
        // listed, so the red span is gone.
        assertEquals("1-4:ff0000ff", colours());
    }

    @Test
    public void splitColoursNeedExactlyTwoParts() {
        view.setSplitColors("ab:cd", ":", Color.RED, Color.BLUE, true);
        assertEquals("ab:cd", view.getText().toString());
        // With true, the separator at 2-3 takes the first colour (red); the false call below gives
        // it the second colour (blue).
        assertEquals("0-2:ffff0000 2-3:ffff0000 3-5:ff0000ff", colours());
        view.setSplitColors("ab:cd", ":", Color.RED, Color.BLUE, false);
        assertEquals("0-2:ffff0000 2-3:ff0000ff 3-5:ff0000ff", colours());

        view.setSplitColors("a:b:c", ":", Color.RED, Color.BLUE, true);
        // With three parts the text is still "ab:cd" from the call before, so nothing was set.
        assertEquals("ab:cd", view.getText().toString());
    }

    @Test
    public void splitColourArrayPairsColoursOnlyWhenCountsMatch() {
        view.setSplitColorArray("a,b,c", ",", new int[]{Color.RED, Color.GREEN, Color.BLUE});
        assertEquals("a,b,c", view.getText().toString());
        // Three parts and three colours pair up in order; the commas at 1-2 and 3-4 get no span.
        assertEquals("0-1:ffff0000 2-3:ff00ff00 4-5:ff0000ff", colours());
        view.setSplitColorArray("a,b,c", ",", new int[]{Color.GREEN, Color.BLUE});
        // With two colours for three parts, every part takes the first colour, green.
        assertEquals("0-1:ff00ff00 2-3:ff00ff00 4-5:ff00ff00", colours());
    }

    @Test
    public void underlineRangeWholeTextAndFlag() {
        view.underlineRange("hello", 0, 2);
        // End index 2 is included, which gives 0-3.
        assertEquals("0-3", underlines());
        view.setEntireTextUnderlined("hello");
        // underlines() now reads 0-5, the whole of "hello".
        assertEquals("0-5", underlines());

        view.underline();
        assertTrue((view.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertFalse((view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void underlinedAttributeFromXml() {
        assertFalse((view.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        AttributeSet underlined = Robolectric.buildAttributeSet().addAttribute(R.attr.underlined, "true").build();
        CustomTextView fromXml = new CustomTextView(activity, underlined);
        // R.attr.underlined set to "true" makes the constructor set the flag that the unstyled
        // view lacks.
        assertTrue((fromXml.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }

    @Test
    public void checkBoxAndRadioButtonFromXml() {
        // Only framework attributes are used, so the two-argument constructors must pass the
        // attribute set on for the text and checked state to show.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Alarm").addAttribute(android.R.attr.checked, "true").build();
        MyCheckbox box = new MyCheckbox(activity, attrs);
        assertEquals("Alarm", box.getText().toString());
        assertTrue(box.isChecked());
        MyRadioButton radio = new MyRadioButton(activity, attrs);
        assertEquals("Alarm", radio.getText().toString());
        assertTrue(radio.isChecked());
    }
}
