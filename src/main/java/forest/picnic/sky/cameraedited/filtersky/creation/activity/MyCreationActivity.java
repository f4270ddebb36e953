/*
 * Lists the images saved in one external-storage folder in a one-column grid and lets the user
 * zoom, share or delete each. onCreate clears the static imageList, fills it through scanImages,
 * and hands that same list to MusicAdapter. The adapter's callbacks (onItemClick, onShare,
 * onDelete) receive a position that indexes back into imageList, so any change to the list must be
 * followed by an adapter notification to keep the two in step. A banner ad is requested into the
 * adContainer frame.
 */
package forest.picnic.sky.cameraedited.filtersky.creation.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.u.securekeys.SecureEnvironment;

import forest.picnic.sky.cameraedited.filtersky.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.Constants;
import unnamed.MusicAdapter;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;

public class MyCreationActivity extends AppCompatActivity implements MusicAdapter.MusicActionListener {


    /**
     * Static, so it outlives this activity; onCreate clears it before rescanning so that a second
     * visit does not duplicate entries. Adapter positions index directly into it.
     */
    public static ArrayList<String> imageList = new ArrayList<>();
    ImageView backButton;
    RecyclerView recyclerView;
    MusicAdapter adapter;
    private Dialog dialog;
    private Context context;
    private FrameLayout adContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);
        context = this;
        adContainer = findViewById(R.id.adMobView);
        loadBanner();
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        imageList.clear();
        // Only the direct children of the folder are scanned, not subfolders.
        scanImages(new File(getStoragePath() + "/"));

        recyclerView = findViewById(R.id.rv_mycreation);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new MusicAdapter(this, this, imageList);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Builds the folder path as the external storage root, "/" and Constants.FOLDER_NAME; both
     * branches return the same string.
     */
    private String getStoragePath() {
        try {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constants.FOLDER_NAME;
        } catch (Exception e1) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constants.FOLDER_NAME;
        }
    }


    /**
     * Appends qualifying file paths to imageList, then sorts the whole list in descending path
     * order. The extension test is a case-sensitive substring match, so "a.png.bak" passes and
     * "A.JPG" does not. If listFiles returns null, for a missing or unreadable folder, the list is
     * left unchanged.
     */
    private void scanImages(File rootFile) {
        File[] files = rootFile.listFiles();
        if (files != null) {
            // The walk runs backwards, but the order does not matter because the list is sorted
            // afterwards.
            for (int i = files.length - 1; i >= 0; i--) {
                String path = files[i].toString();
                File file = new File(path);
                Log.d(file.length() + "", file.length() + "");
                // Files of 1 KB or less are skipped as invalid images
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        imageList.add(path);
                    }
                }
                System.out.println(path);
            }

            // Sorting then reversing gives descending string order: for ".../img_1.jpg" and
            // ".../img_2.jpg", img_2 comes first.
            Collections.sort(imageList);
            Collections.reverse(imageList);
        } else {
            System.out.println("Empty Folder");
        }

    }


    @Override
    public void onItemClick(int position) {
        // Shows the tapped image in a transparent, full-screen dialog sized from the display
        // metrics.
        final Dialog zoomDialog = new Dialog(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        zoomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // FEATURE_NO_TITLE must be requested before setContentView.
        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zoomDialog.cancel();
        zoomDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        zoomDialog.setContentView(R.layout.creationzoom);
        zoomDialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
        ((ImageView) zoomDialog.findViewById(R.id.iv_creationzoom)).setImageURI(Uri.parse(imageList.get(position)));
        zoomDialog.show();
    }

    @Override
    public void onShare(int position) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + this.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageList.get(position))));
        this.startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    @Override
    public void onDelete(final int position) {
        // The confirmation dialog is kept in a field so the button listeners can dismiss it. The
        // position is captured as final, so OK removes the entry that was tapped.
        dialog = new Dialog(context, R.style.customDialog);
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                File file = new File(imageList.get(position));
                // If the file exists and cannot be deleted, the list entry stays, so the grid
                // still matches the disk.
                if (file.exists() && !file.delete()) {
                    Toast.makeText(MyCreationActivity.this, "Image not deleted", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                // The entry is removed when the file is deleted or was already gone.
                imageList.remove(position);
                // Redraws the whole grid, because removing one entry shifts every later position.
                adapter.notifyDataSetChanged();
                if (imageList.size() == 0) {
                    Toast.makeText(MyCreationActivity.this, "No Image Found..", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // Runs after show() so the width and height set here override the dialog's attributes.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Reports RESULT_OK to the caller before closing.
     */
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Creates a smart banner whose unit id is read from SecureEnvironment under "admob_banner".
     * The banner is added to adContainer only in onAdLoaded; the container is cleared as soon as
     * the request is made.
     */
    private void loadBanner() {
        final AdView bannerView = new AdView(this);
        bannerView.setAdSize(AdSize.SMART_BANNER);
        bannerView.setAdUnitId(SecureEnvironment.getString("admob_banner"));
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Show the banner once it is ready
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(bannerView);
            }
        });
        bannerView.loadAd(new AdRequest.Builder().build());
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

}
