// Stand-in for CropImageActivity of the Android-Image-Cropper library. It asks for a picture with a
// chooser (gallery ACTION_GET_CONTENT, camera ACTION_IMAGE_CAPTURE), centre-crops it to the aspect
// ratio asked, writes it as a JPEG file in the cache dir and shows it with the crop button; the button
// returns RESULT_OK with the file's Uri. A picture that can't be read returns
// CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error; leaving returns RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int PICK_REQUEST_CODE = 1;
    // Longest side of a picture decoded from the gallery, to keep the bitmap small.
    private static final int MAX_SIDE = 2048;

    private ImageView ivPreview;
    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ivPreview = new ImageView(this);
        root.addView(ivPreview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button btnCrop = new Button(this);
        CharSequence title = getIntent().getCharSequenceExtra(CropImage.EXTRA_TITLE);
        btnCrop.setText(title != null ? title : getText(android.R.string.ok));
        btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (output != null) {
                    setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_URI, output));
                    finish();
                }
            }
        });
        root.addView(btnCrop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        if (savedInstanceState == null) {
            Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            Intent chooser = Intent.createChooser(gallery, null);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            startActivityForResult(chooser, PICK_REQUEST_CODE);
        } else {
            showOutput((Uri) savedInstanceState.getParcelable(CropImage.EXTRA_URI));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CropImage.EXTRA_URI, output);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_REQUEST_CODE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        try {
            // The gallery answers with a Uri; the camera, given no output file, with a small bitmap.
            Bitmap picture = data.getData() != null ? decode(data.getData()) : (Bitmap) data.getParcelableExtra("data");
            if (picture == null) {
                throw new IOException("无法读取图片");
            }
            showOutput(write(crop(picture)));
        } catch (IOException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
            finish();
        }
    }

    private void showOutput(Uri uri) {
        output = uri;
        try {
            ivPreview.setImageBitmap(uri != null ? decode(uri) : null);
        } catch (IOException e) {
            ivPreview.setImageBitmap(null);
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * The largest centred part of the picture with the asked aspect ratio, or the whole picture
     * when none was asked.
     */
    private Bitmap crop(Bitmap picture) {
        int aspectX = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        if (aspectX <= 0 || aspectY <= 0) {
            return picture;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        if ((long) width * aspectY > (long) height * aspectX) {
            width = Math.max(1, (int) ((long) height * aspectX / aspectY));
        } else {
            height = Math.max(1, (int) ((long) width * aspectY / aspectX));
        }
        return Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
    }

    private Uri write(Bitmap bitmap) throws IOException {
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
