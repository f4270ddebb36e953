/*
 * Shows the edited image held in ImageEditActivity.processedBitmap and lets the user share it to
 * particular apps or through a chooser, plus a delayed rate prompt and ads. onCreate starts
 * loading an interstitial, schedules showRateDialog on rateHandler after 2000 ms, and routes the
 * home and share buttons to onClick. The first share click saves the bitmap to the MediaStore and
 * caches the result in sharedUri, and later shares reuse it. Back and Home both set RESULT_OK,
 * finish, and show the interstitial if one has loaded; closing the interstitial requests the next
 * one. The rating choice is persisted through Constants under "isRate".
 */
package forest.picnic.sky.cameraedited.filtersky.creation.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.u.securekeys.SecureEnvironment;

import forest.picnic.sky.cameraedited.filtersky.R;
import forest.picnic.sky.cameraedited.filtersky.activity.ImageEditActivity;

import java.io.ByteArrayOutputStream;

import unnamed.Constants;
import unnamed.ScreenUtils;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.InterstitialAd;

public class SaveActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Resolved from resources in loadColorsAndTitle.
     */
    private int primaryColor;
    private int whiteColor;
    /**
     * Falls back to the R.string.savephoto text when empty; see loadColorsAndTitle.
     */
    private String title;

    /**
     * Created in initInterstitial; loadInterstitial and showInterstitial do nothing while it is
     * null.
     */
    private InterstitialAd interstitialAd;
    private FrameLayout adContainer;
    /**
     * Holds the delayed rate-prompt callback so that onDestroy can remove it.
     */
    private final Handler rateHandler = new Handler();
    /**
     * The MediaStore Uri of the saved image; it stays null until the first share click.
     */
    private Uri sharedUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save);

        // Must run before loadInterstitial, which does nothing while interstitialAd is null.
        initInterstitial(this);
        loadInterstitial();
        adContainer = findViewById(R.id.adMobView);
        // Sets primaryColor, whiteColor and title from resources.
        loadColorsAndTitle(getIntent());


        // The rate prompt opens 2000 ms after creation, and only if "isRate" has not been stored
        // as true. onDestroy drops it if the screen closes first.
        rateHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showRateDialog();
            }
        }, 2000);

        ScreenUtils.setup(SaveActivity.this);
        ScreenUtils.setup(this, 10.0f);

        ImageView shareimg = findViewById(R.id.ivsharephoto);
        // Displays the static bitmap that ImageEditActivity filled before opening this screen;
        // onClick saves that same bitmap when sharing.
        shareimg.setImageBitmap(ImageEditActivity.processedBitmap);


        final ImageView home = this.findViewById(R.id.ivHome);

        home.setOnClickListener(this);


        final ImageView shareFacebook = this.findViewById(R.id.ivshare1);

        shareFacebook.setOnClickListener(this);


        final ImageView shareWhatsApp = this.findViewById(R.id.ivshare2);

        shareWhatsApp.setOnClickListener(this);


        final ImageView shareInstagram = this.findViewById(R.id.ivshare3);

        shareInstagram.setOnClickListener(this);


        final ImageView shareMore = this.findViewById(R.id.ivsharemore);

        shareMore.setOnClickListener(this);
        loadBanner();
    }


    /**
     * Inserts the bitmap into the device image store under the title "Title" and converts the
     * returned content-URI string to a Uri. The JPEG compression at quality 100 goes into an
     * in-memory stream, and the insert is done from the bitmap itself.
     */
    public Uri saveBitmapToUri(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "Title", null);

        return Uri.parse(path);
    }

    @Override
    public void onClick(View view) {

        // The image is saved to the gallery on the first share click only; later shares attach the
        // same copy, and Home saves nothing.
        final Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");

        // Every share carries the app name and its store link as text, alongside the image stream.
        i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + this.getPackageName());
        if (view.getId() != R.id.ivHome) {
            if (sharedUri == null) {
                sharedUri = saveBitmapToUri(ImageEditActivity.processedBitmap);
            }
            i.putExtra(Intent.EXTRA_STREAM, sharedUri);
        }

        // The app-specific cases restrict the intent to one package with setPackage. If that app
        // is missing, startActivity throws, the catch block shows a toast, and nothing is sent.
        switch (view.getId()) {

            case R.id.ivHome:

                onBackPressed();

                break;

            case R.id.ivshare1:

                try {
                    i.setPackage("com.facebook.katana");
                    startActivity(i);

                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ivshare2:

                try {
                    i.setPackage("com.whatsapp");
                    startActivity(i);

                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ivshare3:

                try {
                    i.setPackage("com.instagram.android");
                    startActivity(i);


                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ivsharemore:

                startActivity(Intent.createChooser(i, "Share Image using"));
                break;
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar up arrow behaves exactly like Back, including the interstitial.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    @SuppressLint("PrivateResource")
    private void loadColorsAndTitle(@NonNull Intent intent) {

        primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);

        whiteColor = ContextCompat.getColor(this, R.color.white);
        title = !TextUtils.isEmpty(title)
                ? title
                : getResources().getString(R.string.savephoto);
    }

    /**
     * Runs from the delayed rateHandler callback and shows nothing once "isRate" has been stored
     * as true. The dialog is full-screen, transparent and animated, and can be closed only through
     * its own buttons because it is not cancelable.
     */
    private void showRateDialog() {

        if (!Constants.getBoolean(SaveActivity.this, "isRate")) {
            final Dialog rateDialog = new Dialog(SaveActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            rateDialog.setCancelable(false);
            rateDialog.setCanceledOnTouchOutside(false);
            rateDialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
            rateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            rateDialog.setContentView(R.layout.layout_rate);

            ImageView icRateClose = rateDialog.findViewById(R.id.icRateClose);
            ImageView ivRate = rateDialog.findViewById(R.id.ivRate);
            TextView txtLater = rateDialog.findViewById(R.id.txtLater);
            TextView txtNever = rateDialog.findViewById(R.id.txtNever);

            ImageView ivStar1 = rateDialog.findViewById(R.id.ivStar1);
            ImageView ivStar2 = rateDialog.findViewById(R.id.ivStar2);
            ImageView ivStar3 = rateDialog.findViewById(R.id.ivStar3);
            ImageView ivStar4 = rateDialog.findViewById(R.id.ivStar4);
            ImageView ivStar5 = rateDialog.findViewById(R.id.ivStar5);

            // Close only sets Constants.isRateHandled and does not store "isRate", so the prompt
            // can appear again on a later visit.
            icRateClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constants.isRateHandled = true;
                    rateDialog.dismiss();
                }
            });
            // Rating opens the store page and stores "isRate", so the prompt never shows again.
            ivRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPlayStore();
                    Constants.isRateHandled = true;
                    Constants.putBoolean(SaveActivity.this, "isRate", true);
                    rateDialog.dismiss();
                }
            });
            // Later only dismisses, leaving both flags untouched.
            txtLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();
                }
            });
            // Never stores "isRate" like rating does, but without opening the store.
            txtNever.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constants.isRateHandled = true;
                    Constants.putBoolean(SaveActivity.this, "isRate", true);
                    rateDialog.dismiss();
                }
            });

            // Tapping star n fills stars 1 to n and blanks the rest; for example, star 3 gives
            // fill, fill, fill, blank, blank. The choice only changes the icons and is not stored.
            ivStar1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivStar1.setImageResource(R.drawable.ic_star_fill);
                    ivStar2.setImageResource(R.drawable.ic_star_blank);
                    ivStar3.setImageResource(R.drawable.ic_star_blank);
                    ivStar4.setImageResource(R.drawable.ic_star_blank);
                    ivStar5.setImageResource(R.drawable.ic_star_blank);
                }
            });
            ivStar2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivStar1.setImageResource(R.drawable.ic_star_fill);
                    ivStar2.setImageResource(R.drawable.ic_star_fill);
                    ivStar3.setImageResource(R.drawable.ic_star_blank);
                    ivStar4.setImageResource(R.drawable.ic_star_blank);
                    ivStar5.setImageResource(R.drawable.ic_star_blank);
                }
            });
            ivStar3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivStar1.setImageResource(R.drawable.ic_star_fill);
                    ivStar2.setImageResource(R.drawable.ic_star_fill);
                    ivStar3.setImageResource(R.drawable.ic_star_fill);
                    ivStar4.setImageResource(R.drawable.ic_star_blank);
                    ivStar5.setImageResource(R.drawable.ic_star_blank);
                }
            });
            ivStar4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivStar1.setImageResource(R.drawable.ic_star_fill);
                    ivStar2.setImageResource(R.drawable.ic_star_fill);
                    ivStar3.setImageResource(R.drawable.ic_star_fill);
                    ivStar4.setImageResource(R.drawable.ic_star_fill);
                    ivStar5.setImageResource(R.drawable.ic_star_blank);
                }
            });
            ivStar5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivStar1.setImageResource(R.drawable.ic_star_fill);
                    ivStar2.setImageResource(R.drawable.ic_star_fill);
                    ivStar3.setImageResource(R.drawable.ic_star_fill);
                    ivStar4.setImageResource(R.drawable.ic_star_fill);
                    ivStar5.setImageResource(R.drawable.ic_star_fill);
                }
            });
            rateDialog.show();
        }
    }


    /**
     * Opens the store listing through a market: URI; if no activity can handle it, the resulting
     * ActivityNotFoundException is turned into a toast.
     */
    public void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns RESULT_OK, finishes, then shows the interstitial; showInterstitial does nothing if
     * no ad has loaded yet.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
        showInterstitial();
    }

    @Override
    protected void onDestroy() {
        // Removes every pending callback, so showRateDialog cannot run after the activity has been
        // destroyed within the 2000 ms window.
        rateHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Creates a smart banner whose unit id is read from SecureEnvironment under "admob_banner".
     * The banner is added to adContainer only when onAdLoaded fires; the container is cleared as
     * soon as the request is made.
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


    /**
     * Returns early if an ad is already loaded so that a ready ad is not replaced. Otherwise it
     * creates a new interstitial whose unit id is read from SecureEnvironment under "admob_inter",
     * with a listener that reloads after each close.
     */
    public void initInterstitial(Context context) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            return;
        }
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            public void b() {
            }

            // Requests the next interstitial
            public void onAdClosed() {
                // Called from listener callback onAdClosed(), so each time that fires a new request is made
                // for the next show.
                loadInterstitial();
            }

            public void d() {
                super.d();
            }

            public void e() {
                super.e();
            }

            public void f() {
                super.f();
            }
        });
    }

    /**
     * Requests an ad only when the interstitial exists and has nothing loaded, so a ready ad is
     * never discarded.
     */
    public void loadInterstitial() {
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Does nothing until an ad has loaded, so an early Back simply closes the screen.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
