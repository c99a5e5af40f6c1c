/*
 * Shows a bare spinner in a dialog. show clears the window background so only the ProgressBar
 * appears, makes the dialog uncancelable and returns it. The caller must dismiss it when the
 * request ends.
 */
package com.torrato.songqi.common.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A modal spinner shown while a request runs.
 */
public class ProgressHUD extends Dialog {

    private ProgressHUD(Context context) {
        super(context);
    }

    public static ProgressHUD show(Context context) {
        ProgressHUD hud = new ProgressHUD(context);
        hud.setContentView(new ProgressBar(context));
        hud.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        hud.setCancelable(false);
        hud.show();
        return hud;
    }
}
