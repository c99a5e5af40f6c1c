/*
 * Displays one image in a zoomable PhotoView and shows the "date" extra as the navigation title.
 * Glide loads the image from the URL that APIManager.getFullUrl builds from the "imageurl" extra.
 * The layout comes from getLayoutId, and the navigation-action and other-click hooks do nothing on
 * this screen.
 */
package com.torrato.songqi.common.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.service.core.APIManager;
import com.torrato.songqi.deliver.R;

public class ImagePreviewActivity extends BaseNavActivity {
    @BindView(R.id.ivPhoto)
    PhotoView ivPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void processNavAction() {

    }

    @Override
    protected void processOtherClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imagePath = getIntent().getStringExtra("imageurl");
        // Relies on super.onCreate having set the layout and bound ivPhoto. Glide loads the image
        // asynchronously, so the view may stay empty until loading finishes.
        Glide.with(this).load(APIManager.getFullUrl(imagePath)).into(ivPhoto);
        String date = getIntent().getStringExtra("date");
        lblNavTitle.setText(date);
    }

}
