/*
 * Shows the saved images from StorageConfig.storageDir in a two-column grid in reverse name order,
 * and lets the user open one image or select several and delete them. onCreate sets up views and
 * ads, then loads files only once read-storage permission is granted, either at once or later from
 * onRequestPermissionsResult. The adapter is handed imagePaths, and each record's enabled flag is
 * its selection state. onItemChanged mirrors that flag into selectedPaths, which drives the delete
 * button, the select-all box and deleteSelected. Back goes to Spicy_MainActivity rather than the
 * previous screen.
 */
package com.zendavan.who.try_.unlock.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zendavan.who.try_.unlock.R;
import com.zendavan.who.try_.unlock.adapter.ImageAdapter;
import com.zendavan.who.try_.unlock.adapter.SelectionListener;
import com.zendavan.who.try_.unlock.config.StorageConfig;
import com.zendavan.who.try_.unlock.custom.CustomTextView;
import com.zendavan.who.try_.unlock.model.UserRecord;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Spicy_All_IntruderActivity extends AppCompatActivity implements SelectionListener {

    private static final int REQUEST_STORAGE_PERMISSION = 1;

    RecyclerView recyclerView;
    CustomTextView emptyText;

    /**
     * Holds one record per file in the storage directory, in display order; positions from the
     * adapter index into this list.
     */
    ArrayList<UserRecord> imagePaths;

    /**
     * Absolute paths of the selected files, kept in step with the records' enabled flags by
     * onItemChanged.
     */
    ArrayList<String> selectedPaths;
    ImageAdapter adapter;

    ImageView deleteButton;
    CheckBox selectAllCheckbox;
    AdView adView;
    InterstitialAd interstitialAd;
    RelativeLayout headerLayout;
    RelativeLayout toolbarLayout;

    RelativeLayout footerLayout;
    RelativeLayout adContainer;
    SharedPreferences prefs;

    /**
     * Appends to imagePaths without clearing it, so callers must clear the list first or files
     * appear twice. Any exception while listing is printed and leaves whatever was already added.
     * With no files the grid is hidden, the empty text is shown and adapter.setItems is skipped.
     */
    private void loadImages() {

        try {
            File filesDir = new File(StorageConfig.storageDir);
            File[] files = filesDir.listFiles();
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                imagePaths.add(new UserRecord(files[i].getAbsolutePath()));
            }

            // Names carry the capture time, so reversing the sorted listing puts the newest first.
            Collections.reverse(imagePaths);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (imagePaths.size() > 0) {
            adapter.setItems(imagePaths);
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * The display screen reads the path from the "imagePath" extra. Because this screen finishes,
     * the display screen's back action starts a fresh gallery instead of returning here.
     */
    final void openImage(int position) {

        String path = imagePaths.get(position).getName();
        Intent i = new Intent(Spicy_All_IntruderActivity.this, Spicy_Display_ImageActivity.class);
        i.putExtra("imagePath", path);
        startActivity(i);

        // show the interstitial ad when it is ready
        if (interstitialAd.isLoaded())
            interstitialAd.show();

        finish();

    }

    private boolean hasStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    /**
     * The result comes back in onRequestPermissionsResult under REQUEST_STORAGE_PERMISSION.
     */
    private void requestStoragePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    /**
     * Starts the home screen explicitly and finishes, so back never leaves this screen on the
     * stack.
     */
    private void returnToMain() {
        Intent intent = new Intent(Spicy_All_IntruderActivity.this, Spicy_MainActivity.class);



        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        returnToMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_intruder);

        deleteButton = (ImageView) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new AllIntruderDeleteClickListener(this));
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyText = (CustomTextView) findViewById(R.id.emptyText);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_container);
        adView = (AdView) findViewById(R.id.m_ad_view);
        footerLayout = (RelativeLayout) findViewById(R.id.footer_container);
        adContainer = (RelativeLayout) findViewById(R.id.adContainer);
        selectAllCheckbox = (CheckBox) findViewById(R.id.select_all);



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(getResources().getColor(R.color.bgcolor));

        // Records "Intruder" under the "flow" key in the shared preferences file; the home screen
        // writes "Home" under the same key.
        prefs = getSharedPreferences("ShowIntruder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("flow", "Intruder");
        editor.commit();



        // Both lists must exist before the adapter is built and before any load or selection
        // callback runs.
        imagePaths = new ArrayList<>();
        selectedPaths = new ArrayList<>();

        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AllIntruderAdListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AllIntruderAdActionListener(this));
        loadInterstitialAd();

        // Starts in the empty, non-selecting state; loadImages and onItemChanged switch the views
        // later.
        recyclerView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        selectAllCheckbox.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter is given the same imagePaths list, so records added to it later are the ones
        // it shows.
        adapter = new AllIntruderGridAdapter(this,Spicy_All_IntruderActivity.this,imagePaths,this);
        recyclerView.setAdapter(adapter);

        if (hasStoragePermission()) {
            loadImages();
        } else {
            requestStoragePermission();
        }

        // The select-all listener is attached last; onItemChanged detaches it and attaches a new
        // one when it changes the box from code.
        selectAllCheckbox.setOnCheckedChangeListener(new AllIntruderSelectAllListener(this));

    }

    final void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:

                // If the user denies, nothing loads and the empty text set in onCreate stays.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                }

                break;
        }
    }

    /**
     * Clears imagePaths first because loadImages appends. Each selected path is deleted if it
     * still exists, and every path goes to the media scanner whether or not deletion succeeded.
     * The list is then rebuilt from disk.
     */
    final void deleteSelected() {

        imagePaths.clear();

        for (String path : selectedPaths) {



            File imageFile = new File(path);

            if (imageFile.exists()) {
                if (imageFile.delete())
                {
                    System.out.println("file Deleted :" + path); Log.e("file Deleted",path);
                }

                else
                { System.out.println("file not Deleted :" + path); Log.e("file not Deleted",path);}
            }
                scanMedia(Uri.fromFile(imageFile));
             }

        selectedPaths.clear();
        loadImages();
        // When no files remain, loadImages skips setItems, so this call is what makes the grid
        // drop the deleted entries.
        adapter.setItems(imagePaths);
        // Leaves selection mode and unticks select-all, since selectedPaths is now empty.
        adapter.setSelectionMode(false);
        selectAllCheckbox.setChecked(false);
    }

    /**
     * From KitKat on, only the given file is scanned; on older releases a media-mounted broadcast
     * for the whole external storage directory is sent instead.
     */
    public void scanMedia(Uri fileUri) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(fileUri);
        sendBroadcast(mediaScanIntent);

    } else {
        sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_MOUNTED,
                Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }

}
    @Override
    public void onItemChanged(int position) {

       // Selecting adds the path. Deselecting removes it and leaves the select-all box checked
       // only when the counts still match. The box's listener is off meanwhile, so unticking it
       // here deselects no other item.
       if (imagePaths.get(position).isEnabled()) {
            selectedPaths.add(imagePaths.get(position).getName());
        } else {
            selectedPaths.remove(imagePaths.get(position).getName());
            selectAllCheckbox.setOnCheckedChangeListener(null);
            if (selectedPaths.size() == imagePaths.size())
                selectAllCheckbox.setChecked(true);
            else
                selectAllCheckbox.setChecked(false);
            selectAllCheckbox.setOnCheckedChangeListener(new AllIntruderSelectAllListener(this));
        }

        // Example: one item selected and then tapped again gives a size of 0, so selection mode
        // ends and both controls hide; any nonzero count shows them.
        if (selectedPaths.size() < 1) {
            adapter.setSelectionMode(false);
            deleteButton.setVisibility(View.GONE);
            selectAllCheckbox.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            selectAllCheckbox.setVisibility(View.VISIBLE);
        }

    }
}
