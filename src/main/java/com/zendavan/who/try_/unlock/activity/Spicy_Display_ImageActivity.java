/*
 * Shows one saved image full-size with a banner ad, and lets the user share it or return to the
 * gallery. onCreate wires the views, then readIntentExtras must run before showImage, which builds
 * imageFile and fileName for shareImage to reuse later. Back, by key or by icon, always starts a
 * new Spicy_All_IntruderActivity.
 */
package com.zendavan.who.try_.unlock.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zendavan.who.try_.unlock.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class Spicy_Display_ImageActivity extends Spicy_CommonActivity implements View.OnClickListener {


    private ImageView imageView;
    private ImageView shareButton;
    private ImageView backButton;
    private String imagePath;
    File imageFile;
    private AdView bottomAdView;
    AdView topAdView;
    RelativeLayout infoLayout;
    LinearLayout buttonsLayout;



    /**
     * Display name derived from the file name; it stays empty until showImage runs.
     */
    String fileName = "";

    private void readIntentExtras() {

        imagePath = getIntent().getStringExtra("imagePath");
        Log.e("path",imagePath);

    }

    private void showImage() {

        imageFile = new File(imagePath);
        // Every "IMG_" and ".png" is removed, so "IMG_abc.png" becomes "abc".
        fileName = imageFile.getName().replace("IMG_", "").replace(".png", "");
        // A missing file leaves the view blank; an existing one is decoded at full size with no
        // sampling.
        if (imageFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            imageView.setImageBitmap(bitmap);
        }

    }

    private void shareImage() {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // The stream is a file URI built from imageFile, so sharing relies on showImage having
        // run; the text carries the stripped name.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
        intent.putExtra(Intent.EXTRA_TEXT, fileName);
        startActivity(Intent.createChooser(intent, "Share Image"));

    }

    /**
     * Starts the gallery anew, because the gallery finished itself when it opened this screen.
     */
    private void returnToGallery() {
        startActivity(new Intent(Spicy_Display_ImageActivity.this, Spicy_All_IntruderActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        returnToGallery();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_icon:
                returnToGallery();
                break;

            case R.id.btn_share:
                shareImage();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);

        buttonsLayout = (LinearLayout) findViewById(R.id.buttons_container);
        infoLayout = (RelativeLayout) findViewById(R.id.info_layout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(getResources().getColor(R.color.bgcolor));

        imageView = (ImageView) findViewById(R.id.img_view);
        shareButton = (ImageView) findViewById(R.id.btn_share);
        backButton = (ImageView) findViewById(R.id.back_icon);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        bottomAdView = (AdView) findViewById(R.id.m_ad_view);

        bottomAdView.loadAd(new AdRequest.Builder().build());
        bottomAdView.setAdListener(new DisplayImageAdListener(this));

        // Order matters: showImage reads the imagePath set here.
        readIntentExtras();
        showImage();

    }
}
