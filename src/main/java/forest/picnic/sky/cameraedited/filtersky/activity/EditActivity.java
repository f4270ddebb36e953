/*
 * Shows the photo named by the launching intent beneath a gradient layer and a sky layer. The user
 * picks a sky preset from a horizontal list, sets each layer's alpha with a slider, and then the
 * whole frame layout is rendered to a bitmap. That bitmap is passed through the static
 * AssetNames.cropBitmap to ImageEditActivity. onActivityResult handles returns by request code: it
 * swaps in an edited image, records a new sticker bitmap, or finishes with RESULT_OK. An
 * interstitial ad is prepared at creation, shown when the done button is pressed and reloaded
 * whenever it closes.
 */
package forest.picnic.sky.cameraedited.filtersky.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.u.securekeys.SecureEnvironment;

import forest.picnic.sky.cameraedited.filtersky.R;
import forest.picnic.sky.cameraedited.filtersky.views.HorizontalListView;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.StickerTouchListener;
import unnamed.FrameAdapter;
import unnamed.FrameItem;
import unnamed.AssetNames;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.InterstitialAd;

public class EditActivity extends Activity implements
		View.OnClickListener {
	private ImageView backButton;
	private ImageView doneButton;

	private FrameLayout mainLayout;
	private ImageView backgroundImage;
	private ImageView skyImage;
	private HorizontalListView frameList;
	/**
	 * Sky presets in display order; the adapter and the click listener use the same positions, and
	 * entry 0 is the default applied in onCreate.
	 */
	private ArrayList<FrameItem> skyItems;
	private Bitmap editedBitmap;

	private FrameAdapter frameAdapter;
	private ImageView stickerView;
	
	private ImageView photoView;
	
	/**
	 * Static, so the counter carries over between instances of this activity within the process;
	 * the first sticker takes its current value and each request-12 return increments it before
	 * use, giving 0, then 1, then 2.
	 */
	public static int nextViewId = 0;
	/**
	 * Static flag, set only when a request-111 result replaces the shared bitmap; nothing in this
	 * class clears it.
	 */
	public static boolean imageChanged = false;
	String imagePath;

	private LinearLayout seekbarLayout;
	private SeekBar opacitySeekBar;
	private SeekBar skyOpacitySeekBar;

	/**
	 * Kept in step with stickerBitmaps: index i in both lists describes the same sticker, because
	 * the two are always appended together.
	 */
	private ArrayList<Integer> viewIds = new ArrayList<Integer>();
	private ArrayList<Bitmap> stickerBitmaps = new ArrayList<Bitmap>();

	private int stickerSize = 150;

	
	private InterstitialAd interstitialAd;


	Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_edit);
		// Expects the launching intent to carry the photo location under the "image" extra; it is
		// parsed once here and reused by initViews.
		imagePath = getIntent().getStringExtra("image");
		imageUri = Uri.parse(imagePath);
		// Must run before loadAd, which does nothing while the ad object is still null.
		prepareInterstitial(this);
		loadAd();
		
		// Runs before the defaults below because it finds the image views and builds skyItems;
		// index 0 then becomes the starting preset.
		initViews();

		backgroundImage.setImageDrawable(getResources().getDrawable(
				skyItems.get(0).getGradientRes()));

		skyImage.setImageDrawable(getResources().getDrawable(
				skyItems.get(0).getSkyRes()));

	}

	private void initViews() {

		backButton = findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);

		doneButton = findViewById(R.id.iv_done);
		doneButton.setOnClickListener(this);

		mainLayout = findViewById(R.id.frm_main);
		mainLayout.setOnClickListener(this);

		backgroundImage = findViewById(R.id.iv_backgroundimg);

		skyImage = findViewById(R.id.iv_sky);

		frameList = findViewById(R.id.hlv_frame);
		initSkyItems();

		frameAdapter = new FrameAdapter(this, skyItems);
		frameList.setAdapter(frameAdapter);
		frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Marks the chosen thumbnail for the adapter and redraws the list, then switches
				// both layers to the preset at the same position and shows the sliders, which a
				// tap on the main frame hides again.
				frameAdapter.setSelectedItem(position);
				frameAdapter.notifyDataSetChanged();

				backgroundImage.setImageDrawable(getResources().getDrawable(
						skyItems.get(position).getGradientRes()));

				skyImage.setImageDrawable(getResources().getDrawable(
						skyItems.get(position).getSkyRes()));

				seekbarLayout.setVisibility(View.VISIBLE);
			}
		});

		photoView = findViewById(R.id.rel_img);
		photoView.setImageURI(imageUri);
		
		
		
		// The initial sticker takes id nextViewId and the current shared bitmap, and both are
		// recorded in the two parallel lists.
		stickerView = new ImageView(this);
		stickerView.setId(nextViewId);
		viewIds.add(nextViewId);
		stickerBitmaps.add(AssetNames.cropBitmap);
		stickerView.setImageBitmap(AssetNames.cropBitmap);
		stickerView.setOnTouchListener(new StickerTouchListener());

		seekbarLayout = findViewById(R.id.ll_seekbar);

		opacitySeekBar = findViewById(R.id.seek_opacity);
		opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {

				// The raw progress value becomes the alpha, and ImageView.setAlpha(int) works on a
				// 0 to 255 scale, so the slider's range decides how transparent the gradient layer
				// can get.
				backgroundImage.setAlpha(opacitySeekBar.getProgress());

			}

		});

		skyOpacitySeekBar = findViewById(R.id.seek_sideblur);
		skyOpacitySeekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
												  int progress, boolean fromUser) {

						// Changes the sky layer's alpha the same way the opacity slider changes the
						// gradient layer.
						skyImage.setAlpha(skyOpacitySeekBar.getProgress());
					}
				});
	}

	/**
	 * Fills the preset list; each FrameItem is built from three drawable ids, and the order of the
	 * adds here is both the order shown in the list and the index used on click.
	 */
	private void initSkyItems() {
		skyItems = new ArrayList<FrameItem>();
		skyItems.add(new FrameItem(R.drawable.thumb18, R.drawable.gredient_18,
				R.drawable.sky18));
		skyItems.add(new FrameItem(R.drawable.thumb5,
				R.drawable.gredient_5, R.drawable.sky5));

		skyItems.add(new FrameItem(R.drawable.thumb2, R.drawable.gredient_2,
				R.drawable.sky2));

		skyItems.add(new FrameItem(R.drawable.thumb17, R.drawable.gredient_17,
				R.drawable.sky17));

		skyItems.add(new FrameItem(R.drawable.thumb3, R.drawable.gredient_3,
				R.drawable.sky3));

		skyItems.add(new FrameItem(R.drawable.thumb4, R.drawable.gredient_4,
				R.drawable.sky4));

		skyItems.add(new FrameItem(R.drawable.thumb20, R.drawable.gredient_20,
				R.drawable.sky20));

		skyItems.add(new FrameItem(R.drawable.thumb6, R.drawable.gredient_6,
				R.drawable.sky6));

		skyItems.add(new FrameItem(R.drawable.thumb7, R.drawable.gredient_7,
				R.drawable.sky7));

		skyItems.add(new FrameItem(R.drawable.thumb8, R.drawable.gredient_8,
				R.drawable.sky8));

		skyItems.add(new FrameItem(R.drawable.thumb9, R.drawable.gredient_10,
				R.drawable.sky9));

		skyItems.add(new FrameItem(R.drawable.thumb19, R.drawable.gredient_19,
				R.drawable.sky19));

		skyItems.add(new FrameItem(R.drawable.thumb10, R.drawable.gredient_10,
				R.drawable.sky10));

		skyItems.add(new FrameItem(R.drawable.thumb11, R.drawable.gredient_11,
				R.drawable.sky11));

		skyItems.add(new FrameItem(R.drawable.thumb12, R.drawable.gredient_12,
				R.drawable.sky12));

		skyItems.add(new FrameItem(R.drawable.thumb13, R.drawable.gredient_13,
				R.drawable.sky13));

		skyItems.add(new FrameItem(R.drawable.thumb23, R.drawable.gredient_23,
				R.drawable.sky23));

		skyItems.add(new FrameItem(R.drawable.thumb14, R.drawable.gredient_14,
				R.drawable.sky14));

		skyItems.add(new FrameItem(R.drawable.thumb27, R.drawable.gredient_27,
				R.drawable.sky27));

		skyItems.add(new FrameItem(R.drawable.thumb15, R.drawable.gredient_15,
				R.drawable.sky15));

		skyItems.add(new FrameItem(R.drawable.thumb16, R.drawable.gredient_16,
				R.drawable.sky16));

		skyItems.add(new FrameItem(R.drawable.thumb21, R.drawable.gredient_21,
				R.drawable.sky21));

		skyItems.add(new FrameItem(R.drawable.thumb22, R.drawable.gredient_22,
				R.drawable.sky22));

		skyItems.add(new FrameItem(R.drawable.thumb24, R.drawable.gredient_24,
				R.drawable.sky24));

		skyItems.add(new FrameItem(R.drawable.thumb25, R.drawable.gredient_25,
				R.drawable.sky25));

		skyItems.add(new FrameItem(R.drawable.thumb26, R.drawable.gredient_26,
				R.drawable.sky26));
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.iv_back:
				onBackPressed();
				break;
			case R.id.iv_done:
				// Renders the frame as it is currently displayed, with both layer alphas applied,
				// and passes it on through the shared static field before starting
				// ImageEditActivity under request code 11.
				Bitmap bitmap = captureView(mainLayout);
				AssetNames.cropBitmap = bitmap;
				Intent intent = new Intent(EditActivity.this, ImageEditActivity.class);
				startActivityForResult(intent,11);
				// The ad is offered right after the next screen is launched; showInterstitial
				// skips it if no ad has loaded.
				showInterstitial();
				break;
			case R.id.frm_main:
				seekbarLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Draws the view into a new ARGB_8888 bitmap of the view's current size at 4 bytes per pixel,
	 * so a 1080 by 1920 layout takes 8,294,400 bytes; a view that has not yet been laid out has
	 * zero size, which Bitmap.createBitmap rejects with IllegalArgumentException.
	 */
	private Bitmap captureView(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Branch order matters here: a request-11 result that is OK and carries a data URI loads
		// the edited image into both layers, while any other request-11 return falls through to
		// the last branch and finishes this activity with RESULT_OK.
		if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

			try {

				editedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
				backgroundImage.setImageDrawable(null);
				backgroundImage.setImageBitmap(editedBitmap);


				skyImage.setImageDrawable(null);

				skyImage.setImageBitmap(editedBitmap);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if(requestCode==111 && resultCode== Activity.RESULT_OK && data!=null && data.getData()!=null){
			try {

				// Replaces the shared bitmap with the returned image and raises the static flag;
				// if the read fails, only the stack trace is printed and neither the bitmap nor
				// the flag changes.
				AssetNames.cropBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
				imageChanged = true;

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else if (requestCode == 12) {
			// Each request-12 return creates a sticker view with the next id (after ids 0 and 1 it
			// gets 2), shows whatever bitmap is currently shared, and records it in both parallel
			// lists.
			stickerView = new ImageView(this);
			nextViewId++;
			stickerView.setId(nextViewId);
			viewIds.add(nextViewId);

			stickerView.setOnTouchListener(new StickerTouchListener());
			stickerView
					.setImageBitmap(AssetNames.cropBitmap);

			stickerBitmaps.add(AssetNames.cropBitmap);
		}
		else if(requestCode==1111){
			// Request 1111 and an unmatched request 11 both pass RESULT_OK back to this activity's
			// caller and close it.
			setResult(Activity.RESULT_OK);
			finish();
		}
		else if(requestCode==11){
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}





	/**
	 * Apart from the early return below, a fresh ad object replaces any previous one, its unit id
	 * is read from SecureEnvironment under "admob_inter", and a listener is attached.
	 */
	public void prepareInterstitial(Context context) {

		// If an existing object still reports a loaded ad, it is kept, so no second instance is
		// created.
		if(this.interstitialAd!=null && this.interstitialAd.isLoaded()){
			return;
		}

		this.interstitialAd = new InterstitialAd(context);
		this.interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
		this.interstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {

			}

			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
			}

			public void b() {

			}

			// reload the next ad once this one is done
			public void onAdClosed() {
				loadAd();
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
	 * Called once at creation and again from the listener each time an ad closes; each call sends
	 * a new default AdRequest.
	 */
	public void loadAd() {
		// A load is requested only while no ad is loaded, so repeated calls while one is loaded do
		// nothing.
		if(this.interstitialAd!=null && !this.interstitialAd.isLoaded()){
			this.interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	public void showInterstitial() {
		// Showing is skipped while no ad is loaded, so the done button still works if nothing has
		// loaded.
		if(this.interstitialAd!=null && this.interstitialAd.isLoaded()){
			this.interstitialAd.show();
		}
	}

}
