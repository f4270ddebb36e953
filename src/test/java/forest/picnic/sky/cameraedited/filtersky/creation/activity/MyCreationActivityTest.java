/*
 * Checks the gallery of saved pictures against a folder prepared on external storage before each
 * test. The folder holds two 64 by 64 noise images, one under-1 KB JPEG and a text file. The tests
 * read the static MyCreationActivity.imageList and the list rows, and they open the zoom dialog
 * and the share chooser. They also cover a file deleted after the listing and deletion through the
 * confirm dialog, down to the toast shown when no image is left.
 */
package forest.picnic.sky.cameraedited.filtersky.creation.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import forest.picnic.sky.cameraedited.filtersky.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Random;

import unnamed.Constants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationActivityTest {

    private File folder;
    private File a;
    private File b;

    @Before
    public void writeFiles() throws Exception {
        folder = new File(Environment.getExternalStorageDirectory(), Constants.FOLDER_NAME);
        // mkdirs must succeed, so the folder must not exist yet when each test starts.
        assertTrue(folder.mkdirs());
        a = writeImage("a.jpg", Bitmap.CompressFormat.JPEG, 64);
        b = writeImage("b.png", Bitmap.CompressFormat.PNG, 64);
        // The 2 by 2 JPEG is checked to be under 1024 bytes, and the listing is expected to leave
        // it out.
        assertTrue(writeImage("small.jpg", Bitmap.CompressFormat.JPEG, 2).length() < 1024);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "notes.txt"))) {
            // 4096 zero bytes make a file over 1 KB that is not an image. The listing is expected
            // to leave it out too.
            out.write(new byte[4096]);
        }
    }

    @Test
    public void listsSavedImagesWithNameAndSizeAndOpensZoomAndShare() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().visible().get();
        shadowOf(getMainLooper()).idle();

        // Only b.png and a.jpg are listed, with b first.
        assertEquals(Arrays.asList(b.getPath(), a.getPath()), MyCreationActivity.imageList);
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Name  :  b.png", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        String size = ((TextView) row.findViewById(R.id.img_size)).getText().toString();
        // The size text is only checked for its label and KB unit, because the encoded size of the
        // image may vary.
        assertTrue(size, size.startsWith("Size  :  ") && size.endsWith(" KB"));

        row.findViewById(R.id.iv_creationimage).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(zoom.findViewById(R.id.iv_creationzoom));

        row.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose stream is the file URI of the row's image.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(b), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aFileGoneSinceTheListingKeepsItsRowWithoutASize() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);

        assertTrue(b.delete());
        // Rebinding after the file is deleted keeps the row, because the list comes from the
        // earlier listing, and the size shows "-".
        list.getAdapter().notifyDataSetChanged();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals("Size  :  -", ((TextView) list.getChildAt(0).findViewById(R.id.img_size)).getText().toString());
    }

    @Test
    public void deleteAsksThenRemovesFileAndRowAndToastsWhenNoneLeft() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);

        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        // Cancel in the confirm dialog keeps both the file and its entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        assertTrue(b.exists());
        assertEquals(2, MyCreationActivity.imageList.size());

        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // OK deletes the file, closes the dialog and removes the row. No toast appears while one
        // image is left.
        confirm.findViewById(R.id.txt_ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(b.exists());
        assertFalse(confirm.isShowing());
        assertEquals(1, list.getChildCount());
        assertEquals("Name  :  a.jpg", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertNull(ShadowToast.getLatestToast());

        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(a.exists());
        assertEquals(0, list.getChildCount());
        // Deleting the last image shows "No Image Found..".
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Random opaque pixels keep the 64 by 64 images over 1 KB after compression. Seeding with the
     * side length makes the bytes the same on every run.
     */
    private File writeImage(String name, Bitmap.CompressFormat format, int side) throws Exception {
        int[] pixels = new int[side * side];
        Random random = new Random(side);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(format, 90, out));
        }
        return file;
    }
}
