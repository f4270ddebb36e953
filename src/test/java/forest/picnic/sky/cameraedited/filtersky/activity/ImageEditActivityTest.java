/*
 * Exercises the image editor's tools on a known grey picture handed in through
 * AssetNames.cropBitmap. The tools covered are the brightness and contrast previews and bake, the
 * frames strip, the GPU lookup effects, the text dialog and its styles, placing, moving and
 * deleting stickers, and saving. Pickers and the share screen are not run. Their results are
 * delivered through Robolectric's ShadowActivity, and the sticker choice is passed in through the
 * statics StickerSelection and NewStickerActivity.active. Saving runs its background work on a
 * paused executor, so the test can check the screen before the write and the outcome after it.
 */
package forest.picnic.sky.cameraedited.filtersky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import forest.picnic.sky.cameraedited.filtersky.R;
import forest.picnic.sky.cameraedited.filtersky.creation.activity.SaveActivity;
import forest.picnic.sky.cameraedited.filtersky.views.HorizontalListView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.AssetNames;
import unnamed.Constants;
import unnamed.CustomThemeAdapter;
import unnamed.EffectAdapter;
import unnamed.StickerSelection;
import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditActivityTest {

    private Bitmap source;
    private ImageEditActivity activity;

    @Before
    public void setUp() {
        // A uniform 200 by 150 grey of 100,100,100 makes the effect of a filter checkable at any
        // single pixel.
        source = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(100, 100, 100));
        AssetNames.cropBitmap = source;
        // processedBitmap is static and is set by a save, so it is cleared here to keep each test
        // from seeing the previous one's result.
        ImageEditActivity.processedBitmap = null;
        activity = Robolectric.buildActivity(ImageEditActivity.class).setup().visible().get();
        // Posted start-up work is run before any view is touched.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // One test here turns the picker's active flag off. Setting it back to true keeps a later
        // test from starting with the picker inactive.
        NewStickerActivity.active = true;
    }

    @Test
    public void brightnessAndContrastFilterTheImageCloseRestoresAndDoneBakes() {
        ImageView image = activity.findViewById(R.id.iv_img);
        // Each row lists, in order, the tool button, its panel, its slider and its close button.
        int[][] tools = {
                {R.id.iv_brightness, R.id.ll_brightness, R.id.seek_bright, R.id.close_bright},
                {R.id.iv_contarst, R.id.ll_cont, R.id.seek_cont, R.id.close_cont}};
        for (int[] tool : tools) {
            activity.findViewById(tool[0]).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(tool[1]).getVisibility());
            ((SeekBar) activity.findViewById(tool[2])).setProgress(60);
            // Moving the slider only previews the change as a ColorMatrixColorFilter on the view.
            // Close drops the filter and leaves the original bitmap object in place.
            assertTrue(image.getColorFilter() instanceof ColorMatrixColorFilter);
            activity.findViewById(tool[3]).performClick();
            assertNull(image.getColorFilter());
            assertSame(source, ((BitmapDrawable) image.getDrawable()).getBitmap());
        }

        activity.findViewById(R.id.iv_brightness).performClick();
        ((SeekBar) activity.findViewById(R.id.seek_bright)).setProgress(225);
        // Done bakes the change into a new bitmap and clears the preview filter.
        activity.findViewById(R.id.done_bright).performClick();
        Bitmap baked = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertNotSame(source, baked);
        assertNull(image.getColorFilter());
        int centre = baked.getPixel(baked.getWidth() / 2, baked.getHeight() / 2);
        // At progress 225 the grey value 100 is expected to become 200 in the red and blue
        // channels. The tolerance of 1 allows for rounding.
        assertEquals(200, Color.red(centre), 1);
        assertEquals(200, Color.blue(centre), 1);
    }

    @Test
    public void tappingAFrameLaysItOverThePicture() {
        activity.findViewById(R.id.iv_frame).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_frame).getVisibility());
        HorizontalListView frames = activity.findViewById(R.id.hlv_frame);
        // The frame strip is expected to lay out 20 children.
        assertEquals(20, frames.getChildCount());

        // The item at position 2 is expected to show the frame3 resource.
        frames.performItemClick(frames.getChildAt(2), 2, frames.getAdapter().getItemId(2));

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_frm)).getDrawable()).getBitmap();
        // sameAs compares pixels, because decoding the resource again yields a different bitmap
        // object.
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame3)));
    }

    @Test
    public void tappingAnEffectHandsItsLookupToTheGpuViewAndTheFirstClearsIt() throws Exception {
        activity.findViewById(R.id.iv_effect).performClick();
        // The effect list is a RecyclerView, so the looper is idled for its layout pass before
        // view holders are looked up.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_effect).getVisibility());
        RecyclerView effects = activity.findViewById(R.id.hlv_effect);
        assertTrue(effects.getAdapter() instanceof EffectAdapter);
        assertEquals(4, effects.getAdapter().getItemCount());
        View second = effects.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(second.getWidth() > 0);
        assertNotNull(((ImageView) second).getDrawable());

        second.performClick();
        GPUImageView gpuView = activity.findViewById(R.id.gpuview);
        // The filter and its lookup bitmap sit in private fields of the GPUImage classes. They are
        // read by name, so renaming those fields breaks this test.
        GPUImageFilterGroup group = (GPUImageFilterGroup) field(gpuView, "filter");
        List<?> filters = (List<?>) field(group, "filters");
        assertEquals(1, filters.size());
        assertTrue(filters.get(0) instanceof GPUImageLookupFilter);
        Bitmap lookup = (Bitmap) field(filters.get(0), "lookupBitmap");
        // The second effect is expected to install a single lookup filter with a 512 by 512 lookup
        // bitmap.
        assertEquals(512, lookup.getWidth());
        assertEquals(512, lookup.getHeight());

        effects.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first effect replaces the filter with a CustomThemeAdapter instance instead of a
        // lookup group.
        assertEquals(CustomThemeAdapter.class, field(gpuView, "filter").getClass());
    }

    @Test
    public void textDialogTurnsNonEmptyTextIntoOneStickerAndEmptyIntoNone() {
        FrameLayout stickers = activity.findViewById(R.id.fl_sticker);

        activity.findViewById(R.id.iv_text).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edtext)).setText("Sky");
        ShadowLooper.idleMainLooper();
        // Done with text "Sky" dismisses the dialog and adds exactly one StickerView to the
        // sticker layer.
        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, stickers.getChildCount());
        assertTrue(stickers.getChildAt(0) instanceof StickerView);

        activity.findViewById(R.id.iv_text).performClick();
        ShadowLooper.idleMainLooper();
        // The second dialog's text is left as it opened, and done adds nothing, so the count stays
        // at 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        assertEquals(1, stickers.getChildCount());
    }

    @Test
    public void textStylesColourFontAlignAndShadow() {
        activity.findViewById(R.id.iv_text).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView preview = dialog.findViewById(R.id.afltext);
        View align = dialog.findViewById(R.id.ivalign);
        // Each press of the align button moves the gravity to the next of centre, left and right,
        // and wraps back to centre after right. Only the horizontal bits are compared, so vertical
        // gravity does not matter.
        int[] expected = {Gravity.CENTER_HORIZONTAL, Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL};
        for (int i = 0; i < expected.length; i++) {
            if (i > 0) {
                align.performClick();
            }
            assertEquals(expected[i], preview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }

        RecyclerView list = dialog.findViewById(R.id.rvtext);
        dialog.findViewById(R.id.ivchangecolor).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list.getVisibility());
        // The colour list shares the rvtext RecyclerView with the font list. The item at position
        // 1 is expected to set #ffff8a80.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Color.parseColor("#ffff8a80"), preview.getCurrentTextColor());

        dialog.findViewById(R.id.ivchangefont).performClick();
        ShadowLooper.idleMainLooper();
        // After the font button the same list holds 2 items, and picking the one at position 1
        // changes the preview's typeface.
        assertEquals(2, list.getAdapter().getItemCount());
        Typeface before = preview.getTypeface();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotSame(before, preview.getTypeface());

        View shadow = dialog.findViewById(R.id.ivcircle);
        assertEquals(0f, preview.getShadowRadius(), 0f);
        // The shadow button toggles: the first press gives a positive shadow radius and the second
        // press sets it back to 0.
        shadow.performClick();
        assertTrue(preview.getShadowRadius() > 0f);
        shadow.performClick();
        assertEquals(0f, preview.getShadowRadius(), 0f);
    }

    @Test
    public void pickedStickerIsPlacedOnlyWhileThePickerIsActive() {
        FrameLayout stickers = activity.findViewById(R.id.fl_sticker);
        // The pick result carries no data. The sticker to place is read from the static
        // StickerSelection.selectedResId.
        StickerSelection.selectedResId = R.drawable.r_1;

        pickSticker();
        assertEquals(1, stickers.getChildCount());
        assertTrue(stickers.getChildAt(0) instanceof StickerView);

        // With the picker flagged inactive, an OK result places nothing, so the count stays at 1.
        NewStickerActivity.active = false;
        pickSticker();
        assertEquals(1, stickers.getChildCount());
    }

    @Test
    public void oneStickerIsEditedAtATimeAndCanBeMovedAndDeleted() throws Exception {
        FrameLayout stickers = activity.findViewById(R.id.fl_sticker);
        StickerSelection.selectedResId = R.drawable.r_1;
        pickSticker();
        pickSticker();
        // The looper is idled so both sticker views are laid out before their sizes and matrix are
        // read.
        ShadowLooper.idleMainLooper();
        StickerView first = (StickerView) stickers.getChildAt(0);
        StickerView last = (StickerView) stickers.getChildAt(1);
        Matrix placement = (Matrix) field(first, "matrix");
        float[] corner = new float[2];
        // Mapping the origin through the sticker's private matrix gives its top-left corner in
        // view coordinates.
        placement.mapPoints(corner);
        assertTrue(first.getWidth() > 0);

        // A touch 9 px left of that corner is outside the sticker. It is not consumed and removes
        // nothing.
        assertFalse(touch(first, MotionEvent.ACTION_DOWN, corner[0] - 9, corner[1]));
        assertEquals(2, stickers.getChildCount());

        float cx = first.getWidth() / 2f;
        float cy = first.getHeight() / 2f;
        assertTrue(touch(first, MotionEvent.ACTION_DOWN, cx, cy));
        // The sticker follows the drag: a move of -15 and -10 from the touch-down point shifts the
        // corner by exactly that amount.
        touch(first, MotionEvent.ACTION_MOVE, cx - 15, cy - 10);
        touch(first, MotionEvent.ACTION_UP, cx - 15, cy - 10);
        float[] moved = new float[2];
        placement.mapPoints(moved);
        assertEquals(corner[0] - 15, moved[0], 0.01f);
        assertEquals(corner[1] - 10, moved[1], 0.01f);

        // A touch on the other sticker at that outside point is not consumed either and removes
        // nothing.
        assertFalse(touch(last, MotionEvent.ACTION_DOWN, corner[0] - 9, corner[1]));
        assertEquals(2, stickers.getChildCount());

        // A touch on the moved top-left corner of the sticker being edited deletes it and leaves
        // the other sticker as the only child.
        assertTrue(touch(first, MotionEvent.ACTION_DOWN, moved[0], moved[1]));
        assertEquals(1, stickers.getChildCount());
        assertSame(last, stickers.getChildAt(0));
    }

    @Test
    public void saveHidesTheToolsWritesTheJpegAndOpensTheShareScreen() {
        // The save writes into the external-storage folder named by Constants.FOLDER_NAME.
        save();

        File[] saved = savedFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg"));
        // savedPath and processedBitmap are statics that the save sets for later screens to read.
        assertEquals(saved[0].getPath(), ImageEditActivity.savedPath);
        assertNotNull(ImageEditActivity.processedBitmap);

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SaveActivity.class.getName(), request.intent.getComponent().getClassName());
        // The share screen is SaveActivity, started with request code 112. An OK result from it
        // finishes the editor.
        assertEquals(112, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveThatCannotWriteStaysInTheEditorWithAToast() throws Exception {
        // A plain file where the folder should be makes the write fail.
        assertTrue(savedFolder().createNewFile());

        save();

        // On failure no path is recorded, an "Image not saved" toast appears and no other screen
        // is started.
        assertNull(ImageEditActivity.savedPath);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void cropToContentTrimsTransparentMarginsAndRefusesABlankBitmap() {
        Bitmap blank = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // An all-transparent bitmap has no content to keep, so null is returned.
        assertNull(activity.cropToContent(blank));

        Bitmap margins = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        for (int x = 2; x <= 5; x++) {
            for (int y = 3; y <= 4; y++) {
                margins.setPixel(x, y, Color.BLUE);
            }
        }
        // Blue fills x 2 to 5 and y 3 to 4, so the crop should be 5-2+1 = 4 wide and 4-3+1 = 2
        // high. The red pixel at (2,3) landing at (0,0) shows the crop starts at the content's
        // top-left.
        margins.setPixel(2, 3, Color.RED);
        Bitmap cropped = activity.cropToContent(margins);
        assertEquals(4, cropped.getWidth());
        assertEquals(2, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(0, 0));
    }

    /**
     * AsyncTask work goes to a paused executor, so the test can see that the tools row is hidden
     * before the background write runs. runAll then does the write, and idling the main looper
     * delivers its completion.
     */
    private void save() {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        try {
            activity.findViewById(R.id.iv_save).performClick();
            assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
            background.runAll();
            ShadowLooper.idleMainLooper();
        } finally {
            // Shutting down the paused executor in finally frees it even when an assertion fails.
            background.shutdown();
        }
    }

    private static File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(), Constants.FOLDER_NAME);
    }

    private void pickSticker() {
        // The sticker button must start NewStickerActivity for a result with request code 101. An
        // OK result with no data is then delivered, and the looper is idled so the placed view is
        // added.
        activity.findViewById(R.id.iv_sticker).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NewStickerActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(101, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns whether the view consumed the event. The event is recycled after dispatch whether or
     * not dispatch throws.
     */
    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        try {
            return view.dispatchTouchEvent(event);
        } finally {
            event.recycle();
        }
    }

    /**
     * getDeclaredField looks only at the runtime class, not its superclasses, so the field must be
     * declared on the object's exact class.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
