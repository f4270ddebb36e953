package forest.picnic.sky.cameraedited.filtersky;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import forest.picnic.sky.cameraedited.filtersky.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host here: builds the launcher activity from the real manifest, shows it
 * and writes a picture of its screen under target/. Not a test of a job; run it with
 * -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // setup() runs create, start and resume, and visible() attaches the window so the decor
        // view is laid out. Without a laid-out view its width and height are 0, and createBitmap
        // rejects a zero size.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come out only because the class runs in NATIVE graphics mode.
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and target/ has to exist already.
        File file = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("App started: " + activity.getClass().getName() + "; its screen is in " + file);
    }
}
