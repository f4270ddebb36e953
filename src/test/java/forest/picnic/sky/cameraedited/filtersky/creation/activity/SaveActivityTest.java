/*
 * Robolectric tests drive SaveActivity through creation, display, clicks and teardown, and check
 * what it shows, what it starts and what it records. Before each test, a 40x30 bitmap is put into
 * the static ImageEditActivity.processedBitmap, which the activity shows on the share screen. The
 * rate dialog appears only after the main looper's clock moves ahead, so tests move it two seconds
 * with idleFor. One test checks that choosing "Never" sets the "isRate" flag, and that a second
 * activity then shows no new dialog.
 */
package forest.picnic.sky.cameraedited.filtersky.creation.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import forest.picnic.sky.cameraedited.filtersky.R;
import forest.picnic.sky.cameraedited.filtersky.activity.ImageEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Map;

import unnamed.AdView;
import unnamed.Constants;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    private Bitmap picture;

    @Before
    public void setPicture() {
        picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ImageEditActivity.processedBitmap = picture;
    }

    @Test
    public void showsPictureThenRateDialogUntilNeverIsChosen() {
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().visible().get();
        ImageView shown = activity.findViewById(R.id.ivsharephoto);
        assertSame(picture, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        // A non-zero height needs the layout pass that visible() sets off. Plain setup() would
        // leave the view unmeasured.
        assertTrue(shown.getHeight() > 0);
        // The dialog is posted with a delay, so right after setup nothing has been shown yet.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertNotNull(rate.findViewById(R.id.ivStar1));

        // Clicking the third star fills stars 1 to 3. With i running from 0 to 4, indexes 0, 1 and
        // 2 expect the filled drawable and 3 and 4 expect the blank one.
        rate.findViewById(R.id.ivStar3).performClick();
        int[] stars = {R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5};
        for (int i = 0; i < stars.length; i++) {
            ImageView star = rate.findViewById(stars[i]);
            int expected = i < 3 ? R.drawable.ic_star_fill : R.drawable.ic_star_blank;
            assertEquals("star " + (i + 1), expected, shadowOf(star.getDrawable()).getCreatedFromResId());
        }

        rate.findViewById(R.id.txtNever).performClick();
        assertTrue(Constants.getBoolean(activity, "isRate"));
        assertFalse(rate.isShowing());

        // A fresh activity is built after "Never" was chosen. Only the first dialog should count
        // as shown, so the total must stay at 1.
        Robolectric.buildActivity(SaveActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateDialogIsDroppedWhenTheScreenClosesFirst() {
        ActivityController<SaveActivity> controller = Robolectric.buildActivity(SaveActivity.class).setup();
        controller.get().findViewById(R.id.ivHome).performClick();
        // The activity is destroyed before the delay ends, so the pending dialog must never
        // appear.
        controller.pause().stop().destroy();

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareButtonsTargetTheirAppsAndHomeGoesBack() {
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();

        activity.findViewById(R.id.ivshare2).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/*", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(shared);

        // With checkActivities on, startActivity throws when nothing resolves the intent. That
        // runs the "not installed" toast path. It is turned off again so the chooser start below
        // gets recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ivshare2).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        activity.findViewById(R.id.ivsharemore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser must wrap the same Uri that the WhatsApp share sent.
        assertEquals(shared, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.ivHome).performClick();
        // After two share clicks, a chooser and home, exactly one insert into the content resolver
        // is recorded.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void bannerCarriesTheStoredUnitId() throws Exception {
        // Only create() runs, without start or resume. idle() then runs the tasks posted during
        // creation.
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).create().get();
        shadowOf(getMainLooper()).idle();

        FrameLayout container = activity.findViewById(R.id.adMobView);
        assertEquals(1, container.getChildCount());
        assertEquals(AdView.class, container.getChildAt(0).getClass());

        // ProcessedMap.retrieve is reached by reflection with access checks lifted. Its map is
        // keyed the same way SecureEnvironment.getString looks names up.
        Method retrieve = Class.forName("com.u.securekeys.ProcessedMap").getDeclaredMethod("retrieve");
        retrieve.setAccessible(true);
        Object stored = ((Map<?, ?>) retrieve.invoke(null)).get(sha256Hex("admob_banner"));
        assertNotNull(stored);
        // adUnitId is private in AdView, so it is read by reflection to compare it with the stored
        // entry.
        Field unitId = AdView.class.getDeclaredField("adUnitId");
        unitId.setAccessible(true);
        assertEquals(stored, unitId.get(container.getChildAt(0)));
    }

    /**
     * Gives the lowercase hex of the SHA-256 digest, two digits per byte, 64 characters in all.
     * The byte 10 gives "0a", and the byte -1 gives "ff" because %x on a Byte adds 256 to negative
     * values.
     */
    private static String sha256Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
