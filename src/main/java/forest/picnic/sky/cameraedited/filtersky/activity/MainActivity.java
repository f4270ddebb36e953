/*
 * Builds the start screen's two buttons. One sends a system image-pick request and, when a picture
 * comes back, opens EditActivity with its URI. The other opens MyCreationActivity directly.
 */
package forest.picnic.sky.cameraedited.filtersky.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import forest.picnic.sky.cameraedited.filtersky.R;
import forest.picnic.sky.cameraedited.filtersky.creation.activity.MyCreationActivity;

/**
 * Launcher: picks a photo to edit, or opens the saved pictures.
 */
public class MainActivity extends Activity {

    /**
     * Request code that onActivityResult matches to tell this pick's result apart from any other.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_edit_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
        findViewById(R.id.btn_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyCreationActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result that carries no URI, opens nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent edit = new Intent(this, EditActivity.class);
            // The URI travels as a string under the key "image", so the receiving activity has to
            // read that same key and parse it back.
            edit.putExtra("image", data.getData().toString());
            startActivity(edit);
        }
    }
}
