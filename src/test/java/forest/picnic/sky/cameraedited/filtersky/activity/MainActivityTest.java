/*
 * Covers the launcher screen's two buttons. The edit button starts an image pick for a result, and
 * an OK result carrying a URI opens EditActivity with that URI as the "image" string extra. The
 * creations button opens MyCreationActivity. The second test shows that a cancelled pick, or an OK
 * result without data, starts nothing.
 */
package forest.picnic.sky.cameraedited.filtersky.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import forest.picnic.sky.cameraedited.filtersky.R;
import forest.picnic.sky.cameraedited.filtersky.creation.activity.MyCreationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void editPicksAnImageAndOpensEditorWithItsUri_myCreationOpensGallery() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btn_edit_photo).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick asks for any image type through ACTION_PICK.
        assertEquals("image/*", pick.intent.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked URI arrives as the result intent's data, and its string form is passed on
        // unchanged.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(picked.toString(), edit.getStringExtra("image"));

        activity.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(MyCreationActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickWithoutAnImageOpensNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btn_edit_photo).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Clearing the recorded starts leaves only what the result handling starts, so a null
        // afterwards means the result started nothing.
        shadow.clearNextStartedActivities();
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        activity.findViewById(R.id.btn_edit_photo).performClick();
        pick = shadow.getNextStartedActivityForResult().intent;
        shadow.clearNextStartedActivities();
        // An OK result with an empty intent carries no URI, and nothing is opened.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertNull(shadow.getNextStartedActivity());
    }
}
