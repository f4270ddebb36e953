/*
 * Drives the sky-blend screen from a picked image file through to the image editor, checking the
 * views it shows at each step. A small PNG is written to a temporary folder and its file URI goes
 * in the "image" extra. The test then reads the drawables on the gradient and sky views, touches
 * an entry in the sky strip, moves both sliders, hides them again by tapping the frame and presses
 * done. The cropped picture travels on through the static AssetNames.cropBitmap, and the editor is
 * started for a result whose OK return finishes this screen.
 */
package forest.picnic.sky.cameraedited.filtersky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import forest.picnic.sky.cameraedited.filtersky.R;
import forest.picnic.sky.cameraedited.filtersky.views.HorizontalListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AssetNames;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void skyBlendFromPickToImageEditor() throws Exception {
        // TemporaryFolder removes the photo after the test. A solid 8 by 6 picture is enough,
        // because the test only checks that some drawable reaches the main image view.
        File photo = temp.newFile("photo.png");
        Bitmap pixels = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        pixels.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            pixels.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The activity reads the picture location from the "image" extra as a URI string, not as a
        // Uri parcelable.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("image", Uri.fromFile(photo).toString());
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, start).setup().visible().get();
        // Running the posted main-looper work gives the frame its laid-out size before the size is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();

        View frame = activity.findViewById(R.id.frm_main);
        ImageView gradient = activity.findViewById(R.id.iv_backgroundimg);
        ImageView sky = activity.findViewById(R.id.iv_sky);
        View sliders = activity.findViewById(R.id.ll_seekbar);
        assertTrue(frame.getWidth() > 0 && frame.getHeight() > 0);
        assertNotNull(((ImageView) activity.findViewById(R.id.rel_img)).getDrawable());
        // The screen opens on the gredient_18 and sky18 pair, with the sliders hidden.
        assertSame(state(activity, R.drawable.gredient_18), gradient.getDrawable().getConstantState());
        assertSame(state(activity, R.drawable.sky18), sky.getDrawable().getConstantState());
        assertEquals(View.GONE, sliders.getVisibility());

        HorizontalListView skies = activity.findViewById(R.id.hlv_frame);
        // The sky strip is expected to hold 26 entries.
        assertEquals(26, skies.getAdapter().getCount());
        View third = skies.getChildAt(3);
        // Left, right, top and bottom are in the strip's own coordinates, which is what
        // dispatchTouchEvent on the strip takes, so the point lands in the middle of the child at
        // index 3.
        float x = (third.getLeft() + third.getRight()) / 2f;
        float y = (third.getTop() + third.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap. It is expected to switch both
        // views to the gredient_17 and sky17 pair and to show the sliders.
        skies.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        skies.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertSame(state(activity, R.drawable.gredient_17), gradient.getDrawable().getConstantState());
        assertSame(state(activity, R.drawable.sky17), sky.getDrawable().getConstantState());
        assertNotSame(state(activity, R.drawable.gredient_18), gradient.getDrawable().getConstantState());
        assertEquals(View.VISIBLE, sliders.getVisibility());

        ((SeekBar) activity.findViewById(R.id.seek_opacity)).setProgress(100);
        ((SeekBar) activity.findViewById(R.id.seek_sideblur)).setProgress(40);
        // Each slider's progress becomes its view's image alpha unchanged: 100 on the opacity
        // slider gives the gradient alpha 100, and 40 on the other slider gives the sky alpha 40.
        assertEquals(100, gradient.getImageAlpha());
        assertEquals(40, sky.getImageAlpha());

        // A tap on the frame hides the sliders again.
        frame.performClick();
        assertEquals(View.GONE, sliders.getVisibility());

        activity.findViewById(R.id.iv_done).performClick();
        // Done stores a bitmap the exact size of the frame in AssetNames.cropBitmap, then starts
        // ImageEditActivity for a result with request code 11.
        assertEquals(frame.getWidth(), AssetNames.cropBitmap.getWidth());
        assertEquals(frame.getHeight(), AssetNames.cropBitmap.getHeight());
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult editor = shadow.getNextStartedActivityForResult();
        assertEquals(ImageEditActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(11, editor.requestCode);

        shadow.receiveResult(editor.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    /**
     * Drawables loaded from one resource share a ConstantState through the resources' cache, so
     * comparing states by identity shows which resource an ImageView holds without comparing
     * pixels.
     */
    private static Drawable.ConstantState state(Activity activity, int res) {
        return activity.getResources().getDrawable(res).getConstantState();
    }
}
