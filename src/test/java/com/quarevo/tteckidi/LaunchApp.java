/*
 * Runs the start sequence as one test: the backend is started first and stopped in finally even
 * when a step fails, and the activity's decor view is rendered with native graphics into a PNG
 * file.
 */
package com.quarevo.tteckidi;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quarevo.tteckidi.ui.activity.LoginActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: the backend stand-in on loopback, the app started, the login screen
 * opened and drawn to target/login-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void openLoginScreen() throws Exception {
        TestBackend backend = TestBackend.start();
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            View decor = activity.getWindow().getDecorView();
            // The bitmap size comes from the laid-out decor view and so follows the screen
            // qualifiers in @Config; a zero width or height would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The target directory must already exist, or FileOutputStream throws; compress
            // returns false when the PNG cannot be written.
            try (OutputStream out = new FileOutputStream("target/login-screen.png")) {
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
            System.out.println("Login screen against the stand-in at " + backend.address() + ": target/login-screen.png");
        } finally {
            backend.stop();
        }
    }
}
