/*
 * Robolectric tests for Spicy_All_IntruderActivity, the picture grid. Before each test the static
 * storage folder is pointed at a temporary folder holding three time-stamped PNGs written out of
 * order, and storage read access is granted. Each test opens the grid, idles the main looper and
 * then drives the grid through its views and package-visible fields. The tests cover newest-first
 * order in two columns with thumbnails, the empty and refused-permission states, long-press
 * selection with delete, the select-all box, and opening a single picture.
 */
package com.zendavan.who.try_.unlock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendavan.who.try_.unlock.R;
import com.zendavan.who.try_.unlock.config.StorageConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntruderGridTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * This is the same application the activities run in, so permissions granted or denied on it
     * are the ones the grid checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private File older, newer, newest;

    /** Writes a small PNG picture, as the capture service stores them. */
    static File picture(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40x30 ARGB bitmap, so every test picture decodes to that size;
            // DisplayImageTest asserts it.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Before
    public void pictures() throws Exception {
        // Set before any activity is opened. The static value stays until the next test's @Before
        // overwrites it.
        StorageConfig.storageDir = folder.getRoot().getPath() + "/";
        // The files are written out of time order, so the grid's order can't come from creation
        // order.
        newer = picture(folder.getRoot(), "IMG_20261201_100000_000.png");
        older = picture(folder.getRoot(), "IMG_20261130_100000_000.png");
        newest = picture(folder.getRoot(), "IMG_20261214_100000_000.png");
        // One test later denies this permission to reach the refused state.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static Spicy_All_IntruderActivity open() {
        Spicy_All_IntruderActivity grid = Robolectric.setupActivity(Spicy_All_IntruderActivity.class);
        // Idles so that the work the activity posted during setup has run before any check.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    private static View item(Spicy_All_IntruderActivity grid, int position) {
        // getChildAt counts laid-out child views. It equals the list position only while every
        // item is on screen and nothing is scrolled, which holds for three pictures.
        return grid.recyclerView.getChildAt(position).findViewById(R.id.thumbnail);
    }

    private static String label(Spicy_All_IntruderActivity grid, int position) {
        return ((TextView) grid.recyclerView.getChildAt(position).findViewById(R.id.label)).getText().toString();
    }

    @Test
    public void showsPicturesNewestFirstInTwoColumnsWithThumbnails() throws Exception {
        Spicy_All_IntruderActivity grid = open();
        assertEquals(View.VISIBLE, grid.recyclerView.getVisibility());
        assertEquals(View.GONE, grid.emptyText.getVisibility());
        assertEquals(2, ((GridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.recyclerView.getChildCount());
        // Labels are the file names without IMG_ and .png; the name with the largest digits is the
        // newest and comes first.
        assertEquals("20261214_100000_000", label(grid, 0));
        assertEquals("20261201_100000_000", label(grid, 1));
        assertEquals("20261130_100000_000", label(grid, 2));

        ImageView thumbnail = (ImageView) item(grid, 0);
        // The thumbnail is set asynchronously, so the loop waits in real time in 100 ms steps,
        // idling the looper after each, for about 5 s at most.
        for (int round = 0; round < 50 && thumbnail.getDrawable() == null; round++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(thumbnail.getDrawable());
    }

    @Test
    public void emptyFolderOrRefusedPermissionShowsEmptyText() throws Exception {
        // Empties the folder that @Before filled, so the grid finds no picture.
        for (File file : folder.getRoot().listFiles())
            file.delete();
        Spicy_All_IntruderActivity grid = open();
        assertEquals(View.VISIBLE, grid.emptyText.getVisibility());
        assertEquals(View.GONE, grid.recyclerView.getVisibility());

        // Denies read access and then adds a picture, so an empty grid can only come from the
        // refusal.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        picture(folder.getRoot(), "IMG_1.png");
        grid = open();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(grid).getLastRequestedPermission().requestedPermissions[0]);
        // The refusal is delivered with result -1, PackageManager.PERMISSION_DENIED.
        grid.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals(View.VISIBLE, grid.emptyText.getVisibility());

        // once refused, the system asks for a rationale: the permission is still requested
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        grid = open();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(grid).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void deletesTheSelectedPicturesAndReloads() {
        Spicy_All_IntruderActivity grid = open();
        // A long press starts selection with item 0; while selecting, a plain click toggles
        // another item instead of opening it.
        item(grid, 0).performLongClick();
        item(grid, 2).performClick();
        assertEquals(View.VISIBLE, grid.deleteButton.getVisibility());

        grid.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newest.exists());
        assertFalse(older.exists());
        assertTrue(newer.exists());
        // Deletion also sends a media scanner broadcast; only the first broadcast's action is
        // checked.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The grid reloads from disk, and only the middle picture by time is left.
        assertEquals(1, grid.recyclerView.getChildCount());
        assertEquals("20261201_100000_000", label(grid, 0));

        // nothing stays selected: a new selection ends when its only picture is tapped again
        item(grid, 0).performLongClick();
        item(grid, 0).performClick();
        assertEquals(View.GONE, grid.deleteButton.getVisibility());
    }

    @Test
    public void selectAllSelectsAndClearsEveryPicture() {
        Spicy_All_IntruderActivity grid = open();
        // The long press enters selection first; ticking the box then selects all three pictures.
        item(grid, 0).performLongClick();
        grid.selectAllCheckbox.setChecked(true);
        assertEquals(3, grid.selectedPaths.size());

        // deselecting one picture unticks the box and leaves the others selected
        item(grid, 1).performClick();
        assertFalse(grid.selectAllCheckbox.isChecked());
        assertEquals(2, grid.selectedPaths.size());

        // Ticking and then unticking clears every selection, so the delete click after it removes
        // nothing.
        grid.selectAllCheckbox.setChecked(true);
        grid.selectAllCheckbox.setChecked(false);
        assertTrue(grid.selectedPaths.isEmpty());
        grid.deleteButton.performClick();
        assertTrue(newest.exists());
    }

    @Test
    public void tapOutsideSelectionOpensThePicture() {
        Spicy_All_IntruderActivity grid = open();
        // With nothing selected, a tap opens the viewer on that picture; position 1 holds the
        // middle file, newer.
        item(grid, 1).performClick();
        Intent view = shadowOf(grid).getNextStartedActivity();
        assertEquals(Spicy_Display_ImageActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), view.getStringExtra("imagePath"));
        assertTrue(grid.isFinishing());
    }
}
