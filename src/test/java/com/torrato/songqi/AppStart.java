package com.torrato.songqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on its host. Robolectric launches the manifest's launcher activity against the
 * server that deliver.service.url and deliver.socket.url name (this machine's 8080 and 8081 by
 * default), follows the screens the app opens, prints the one in front and saves a screenshot
 * (deliver.screenshot, target/deliver-start.png by default). README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppDriver {

    @Test
    public void start() throws IOException {
        Activity front = launch();
        Activity next;
        while ((next = followWithin(front, 5000)) != null) {
            front = next;
        }
        System.out.println("Screen in front: " + front.getClass().getName());

        View root = front.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("deliver.screenshot", "target/deliver-start.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /** The next screen the app starts within the time, started; null when it starts none. */
    private static Activity followWithin(Activity from, long millis) {
        long until = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < until) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return start(next);
            }
            idleBriefly();
        }
        return null;
    }
}
