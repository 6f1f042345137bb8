/*
 * One test that starts the shared server, builds the launcher activity visible, lets the main
 * looper run for two seconds, then prints the visible texts of the window and of any showing
 * dialog and draws the window into a PNG.
 */
package yl.hw.com.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): launches the app as Android does, TApplication from the manifest and then
 * the launcher MainActivity, with the server stand-in answering; prints what the screen shows and
 * writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // This reuses a running server or starts one, which also points the JVM's HTTP proxy at
        // it, so it must come before the activity sends its first requests.
        Screens.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        long until = System.currentTimeMillis() + 2000;
        // The condition turns true only after 2000 ms, so the main looper keeps being idled for
        // about two seconds and delivers any network answers. This is well under the 10 s timeout,
        // so the wait does not fail.
        Screens.waitFor(() -> System.currentTimeMillis() > until);
        View screen = main.getWindow().getDecorView();
        System.out.println("=== screen ===\n" + Screens.shown(screen));
        // The latest dialog may be null or already dismissed, hence both checks.
        if (Screens.dialog() != null && Screens.dialog().isShowing()) {
            System.out.println("=== dialog ===\n" + Screens.shown(Screens.dialog().getWindow().getDecorView()));
        }
        screen.findViewById(R.id.headImge).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // At xhdpi, 1 dp is 2 px, so a full-screen decor view is 720 by 1280 pixels. A zero size,
        // as before layout, would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
