/*
 * Robolectric tests for Spicy_Display_ImageActivity. Each test opens the viewer on a 40x30 PNG
 * that IntruderGridTest.picture writes into a temporary folder, passed as the "imagePath" extra
 * the way ShowIntruderService passes it. One test checks that the file is decoded at its full size
 * and that back leads to the picture list. The other checks that sharing goes through a chooser
 * wrapping an ACTION_SEND of that file.
 */
package com.zendavan.who.try_.unlock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.zendavan.who.try_.unlock.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisplayImageTest {

    /**
     * Gives a fresh folder for each test, deleted afterwards, so pictures never carry over between
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Spicy_Display_ImageActivity open(File picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Spicy_Display_ImageActivity.class);
        intent.putExtra("imagePath", picture.getAbsolutePath());
        // setup runs the start-up lifecycle, so the views can be looked up at once.
        return Robolectric.buildActivity(Spicy_Display_ImageActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePictureAndGoesBackToTheGrid() throws Exception {
        Spicy_Display_ImageActivity viewer = open(IntruderGridTest.picture(folder.getRoot(), "IMG_42.png"));
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) viewer.findViewById(R.id.img_view)).getDrawable();
        // 40x30 is the size picture writes, so the shown bitmap is the file itself, not scaled.
        assertEquals(40, shown.getBitmap().getWidth());
        assertEquals(30, shown.getBitmap().getHeight());

        viewer.findViewById(R.id.back_icon).performClick();
        assertEquals(Spicy_All_IntruderActivity.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void sharesThePictureWithItsShortName() throws Exception {
        File picture = IntruderGridTest.picture(folder.getRoot(), "IMG_42.png");
        Spicy_Display_ImageActivity viewer = open(picture);
        viewer.findViewById(R.id.btn_share).performClick();

        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // Expects a file Uri of the picture's absolute path.
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text is the file name without IMG_ and .png: IMG_42.png gives 42.
        assertEquals("42", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
