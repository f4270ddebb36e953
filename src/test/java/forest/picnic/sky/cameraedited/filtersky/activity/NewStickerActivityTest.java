/*
 * Tests the sticker picker's tabs and grid and how it hands a choice back. The choice is returned
 * in the static StickerSelection fields together with the static NewStickerActivity.active flag,
 * both reset before and after each test. Sticker packs found in subfolders of .STICKER/PIPSTICKER
 * on external storage come before the bundled tabs. A packs path that is not a listable folder
 * leaves only the bundled tabs.
 */
package forest.picnic.sky.cameraedited.filtersky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import forest.picnic.sky.cameraedited.filtersky.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import unnamed.StickerSelection;

@RunWith(RobolectricTestRunner.class)
public class NewStickerActivityTest {

    /**
     * Running the reset both before and after keeps the statics from leaking into this class's
     * tests or into other classes that read them.
     */
    @Before
    @After
    public void resetActive() {
        NewStickerActivity.active = true;
        StickerSelection.selectedResId = 0;
        StickerSelection.selectedBitmap = null;
    }

    @Test
    public void tappingAStickerHandsItBack() throws Exception {
        NewStickerActivity activity = open();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // The bundled tabs are expected in this order.
        String[] titles = {"Love", "Snap", "Emoji", "Text"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }

        RecyclerView grid = activity.findViewById(R.id.gridSticker);
        // The first tab's grid uses 3 columns and holds 26 stickers.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(26, grid.getAdapter().getItemCount());

        // The flag is set to false first, so the final assertion shows that the tap itself sets it
        // back to true.
        NewStickerActivity.active = false;
        grid.getChildAt(0).findViewById(R.id.lout_main).performClick();
        // The hand-back finishes later than the tap, so the test alternates idling the main looper
        // with real 50 ms sleeps, for at most 100 rounds (about 5 seconds), until the activity is
        // finishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The first grid item is the r_1 resource, and a bitmap of it is stored as well.
        assertEquals(R.drawable.r_1, StickerSelection.selectedResId);
        assertNotNull(StickerSelection.selectedBitmap);
        assertTrue(NewStickerActivity.active);
    }

    @Test
    public void backClosesWithoutASticker() {
        NewStickerActivity activity = open();

        activity.findViewById(R.id.nav_btn_back).performClick();

        assertTrue(activity.isFinishing());
        // Back also returns RESULT_OK, so callers tell the two apart by the active flag, which
        // back sets to false, and by the missing resource id.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(NewStickerActivity.active);
        assertEquals(0, StickerSelection.selectedResId);
    }

    @Test
    public void storagePacksComeFirstUnderTheirFolderNames() throws Exception {
        // One pack folder holding one file is enough to add a tab.
        File pack = new File(packsFolder(), "Hearts");
        assertTrue(pack.mkdirs());
        assertTrue(new File(pack, "h1.png").createNewFile());

        // Only create() is run, because the tabs are already built in onCreate.
        TabLayout tabs = Robolectric.buildActivity(NewStickerActivity.class).create().get().findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Hearts", tabs.getTabAt(0).getText().toString());
        assertEquals("Love", tabs.getTabAt(1).getText().toString());
        assertEquals("Text", tabs.getTabAt(4).getText().toString());
    }

    @Test
    public void unlistablePacksFolderLeavesTheBundledTabs() throws Exception {
        File packs = packsFolder();
        assertTrue(packs.getParentFile().mkdirs());
        // A plain file at the packs path cannot be listed, so no extra tab appears.
        assertTrue(packs.createNewFile());

        TabLayout tabs = open().findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
    }

    private static File packsFolder() {
        return new File(Environment.getExternalStorageDirectory(), ".STICKER/PIPSTICKER");
    }

    private NewStickerActivity open() {
        NewStickerActivity activity = Robolectric.buildActivity(NewStickerActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
