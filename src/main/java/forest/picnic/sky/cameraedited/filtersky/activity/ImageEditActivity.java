/*
 * Runs the photo editing screen: it shows a bitmap taken from AssetNames.cropBitmap and lets the
 * user apply GPUImage lookup effects, brightness and contrast color matrices, an overlay frame,
 * image stickers and text stickers, then saves the composed result as a JPEG. Tool buttons go
 * through onClick, which highlights one icon and label, calls showBottomBar and reveals one tool
 * bar. Brightness and contrast act as live color filters on mainImageView until Done bakes them
 * into a bitmap, while effects always re-render from sourceBitmap. Stickers are StickerView
 * children of stickerContainer; activeSticker tracks the one in edit mode, and deselectListener
 * clears it before tool switches and captures. Saving runs SaveImageTask, which captures mainFrame
 * on the UI thread, crops and writes it in the background, then opens SaveActivity;
 * onActivityResult finishes this screen when that returns RESULT_OK.
 */
package forest.picnic.sky.cameraedited.filtersky.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.u.securekeys.SecureEnvironment;

import forest.picnic.sky.cameraedited.filtersky.R;
import forest.picnic.sky.cameraedited.filtersky.creation.activity.SaveActivity;
import forest.picnic.sky.cameraedited.filtersky.views.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import me.grantland.widget.AutofitTextView;

import unnamed.AssetBitmapLoader;
import unnamed.AssetNames;
import unnamed.ColorAdapter;
import unnamed.Constants;
import unnamed.CustomThemeAdapter;
import unnamed.DeselectListener;
import unnamed.EffectAdapter;
import unnamed.FontAdapter;
import unnamed.FrameItem;
import unnamed.StickerAdapter;
import unnamed.StickerSelection;
import unnamed.StickerView;
import unnamed.ThemeAdapter;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.InterstitialAd;

/**
 * Implements View.OnClickListener so the buttons registered in initViews share one dispatcher,
 * onClick, which branches on the view id.
 */
public class ImageEditActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Unfiltered base image. Effects are rendered from it and both close buttons restore it, so it
     * is the reset point for every adjustment; the sticker container width is also taken from its
     * pixel width.
     */
    Bitmap sourceBitmap;
    /**
     * Composed frame captured in SaveImageTask.onPreExecute and replaced by its cropped version in
     * the background; being static, it stays reachable after this activity instance is gone.
     */
    public static Bitmap processedBitmap;
    /**
     * Absolute path of the last JPEG written by saveBitmap, or null when the write threw;
     * SaveImageTask hands it to openSaveScreen, which uses it to choose between opening
     * SaveActivity and showing a toast.
     */
    public static String savedPath;
    /**
     * Holds sourceBitmap as its image; applyEffect sets a filter on it and reads the filtered
     * bitmap back into mainImageView.
     */
    private GPUImageView gpuView;

    /**
     * Asset path of the chosen effect thumbnail. The starting value is the one applyEffect handles
     * with CustomThemeAdapter instead of a lookup bitmap.
     */
    private String selectedEffect = "thumb_effect_00001";
    private EffectAdapter effectAdapter;

    /**
     * Filled by loadEffectThumbs with the raw asset listing, then replaced by only the thumbnail
     * entries prefixed with effects/.
     */
    private String[] effectNames;

    /**
     * Text colors offered by the color list. Each entry goes through Color.parseColor, which
     * accepts both the six-digit first entry and the eight-digit ARGB ones.
     */
    private String[] colorPalette = {

            "#ffffff", "#ffff8a80", "#ffff5252", "#ffff1744", "#ffd50000", "#ffb388ff", "#ff7c4dff", "#ff651fff", "#ff6200ea", "#ff84ffff", "#ff18ffff", "#ff00e5ff", "#ff00b8d4", "#ffb9f6ca", "#ff69f0ae", "#ff00e676", "#ff00c853", "#ffffff8d",
            "#ffffff00","#ffffea00", "#ffffd600", "#ffff9e80", "#ffff6e40", "#ffff3d00", "#ffdd2c00", "#ffff80ab", "#ffff4081", "#fff50057", "#ffc51162", "#ff84ffff", "#ff18ffff", "#ff00e5ff", "#ff00b8d4", "#fff4ff81", "#ffeeff41", "#ffc6ff00",
            "#ffaeea00", "#ffa7ffeb", "#ff64ffda", "#ff1de9b6", "#ff00bfa5", "#ff757575", "#ff616161", "#ff424242", "#ff212121"


    };


    private ImageView alignIcon, shadowIcon;
    private int selectedPosition = -1;
    private RecyclerView effectList;
    private LinearLayout effectButton;
    private LinearLayout frameButton;
    private LinearLayout effectBar;
    private ImageView effectIcon;
    private TextView effectLabel;
    private RecyclerView textList;
    private AutofitTextView textPreview;
    private EditText textInput;
    private ImageView textModeIcon, fontIcon, colorIcon;
    private FrameLayout stickerContainer;
    private RelativeLayout textLayout;
    private Dialog textDialog;
    private String[] fontNames;
    private String textValue, textColor, textFont;
    private int stickerResId;

    /**
     * 4x5 identity color matrix reused by applyBrightness, which rewrites only the offset column
     * (indices 4, 9 and 14 for red, green and blue); the alpha row is never changed.
     */
    public float[] colorMatrix= {
            1,0,0,0,0,
            0,1,0,0,0,
            0,0,1,0,0,
            0,0,0,1,0
    };

    private RelativeLayout mainFrame;
    private HorizontalListView stickerList;
    private StickerAdapter stickerAdapter;
    /**
     * Sticker currently in edit mode, null until the first sticker is added; setActiveSticker and
     * the onEdit callbacks move it to the last sticker selected.
     */
    private StickerView activeSticker;
    /**
     * Resource ids backing stickerAdapter; a click in stickerList reads the id at the clicked
     * position from here.
     */
    private ArrayList<Integer> stickerResIds = new ArrayList<>();
    private Animation bottomAnimation;
    /**
     * Stickers added by this activity, in stacking order; the onTop callbacks of text stickers and
     * of stickers from addStickerFromResource move a sticker to the end.
     */
    private ArrayList<View> stickerViews = new ArrayList<>();
    private ArrayList<View> pendingViews = new ArrayList<>();
    private ArrayList<Integer> frameResIds = new ArrayList<>();


    /**
     * Turns off edit mode on the active sticker so its handles are hidden. It runs before a new
     * sticker is added, on every tool switch, on taps on the main frame and before saving.
     */
    DeselectListener deselectListener = new DeselectListener() {

        @Override
        public void deselect() {
            if(activeSticker != null)
                activeSticker.setInEdit(false);
        }
    };

    /**
     * List reordered by the onTop callback of stickers created in addImageSticker.
     */
    public ArrayList<View> overlayViews = new ArrayList<>();
    private ImageView mainImageView, brightnessIcon, textIcon, stickerIcon, contrastIcon, frameIcon;
    private TextView brightnessLabel, textLabel, stickerLabel, contrastLabel, frameLabel;
    private SeekBar brightnessSeekBar,contrastSeekBar;
    private LinearLayout bottomBar, brightnessBar, frameBar, stickerBar, contBar;
    private ImageView frameImage, brightCloseButton, brightDoneButton, contCloseButton, contDoneButton;
    private HorizontalListView frameList;
    private ThemeAdapter frameAdapter;
    private ArrayList<FrameItem> frameItems;

    /**
     * Snapshots of mainImageView made when brightness or contrast is confirmed; each becomes the
     * displayed image while sourceBitmap stays unchanged.
     */
    private Bitmap brightBitmap, contBitmap;
    private ArrayList<Object> stickerObjects = new ArrayList<>();


    /**
     * Called only after effectAdapter exists, from the layout callback in loadEffectThumbs. Taps
     * on items whose name lacks thumb_effect_ are ignored and leave selectedEffect as it was.
     */
    private void setEffectListener()
    {
        effectAdapter.setListener(new EffectAdapter.EffectListener() {
            @Override
            public void onItemSelected(View view, String itemName)
            {
                if(itemName.contains("thumb_effect_"))
                {
                    selectedEffect = itemName;
                    applyEffect();
                }
            }
        });
    }



    /**
     * Sets up the full-screen window, the ads, the base image and every tool, then builds the text
     * dialog once and wires its controls for reuse.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The title feature has to be requested before setContentView, because the window refuses
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_edit);
        // initAds creates the interstitial that loadAd then requests; called in the other order,
        // loadAd would find it null and make no request.
        initAds(this);

        loadAd();
        // sourceBitmap has to be set before initViews, because initImageViews shows it in
        // mainImageView and the sticker layout later reads its width.
        sourceBitmap = AssetNames.cropBitmap;
        initViews();
        gpuView = findViewById(R.id.gpuview);
        // The GPU view keeps the source so that applyEffect can render filters against it.
        gpuView.setImage(sourceBitmap);

        // The text editor lives in a full-screen dialog built once here; the iv_text case in
        // onClick resets its state each time it opens.
        textDialog = new Dialog(this, R.style.customDialog);
        textDialog.setContentView(R.layout.activity_text);
        textDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView close = textDialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                textDialog.dismiss();

            }
        });

        ImageView done = textDialog.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty preview text makes no sticker, and the dialog closes either way.
                textValue = textPreview.getText().toString();
                if(!textValue.equals("")) {
                    // The preview's drawing cache becomes a plain bitmap, so the styled text, with
                    // its font, color, gravity and shadow, is handled afterwards like any image
                    // sticker.
                    textPreview.setDrawingCacheEnabled(true);
                    textPreview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    Bitmap stickerBitmap = Bitmap.createBitmap(textPreview.getDrawingCache());
                    addTextSticker(stickerBitmap);
                }


                textDialog.dismiss();
            }
        });

        textLayout = textDialog.findViewById(R.id.rltext);
        textList = textDialog.findViewById(R.id.rvtext);
        textPreview = textDialog.findViewById(R.id.afltext);
        textInput = textDialog.findViewById(R.id.edtext);
        fontIcon = textDialog.findViewById(R.id.ivchangefont);
        textModeIcon = textDialog.findViewById(R.id.ivchangetext);
        colorIcon = textDialog.findViewById(R.id.ivchangecolor);

        textModeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching back to typing hides the style list, shows the input field and raises
                // the keyboard for it.
                textList.setVisibility(View.GONE);
                textInput.setVisibility(View.VISIBLE);
                textInput.requestFocus();
                InputMethodManager inputMethodManager= (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // The input field always uses this fixed asset font, whatever font is chosen for the
        // preview.
        textInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"));

        // Each edit is copied into the preview, and the Done button rasterizes the preview, so the
        // sticker always shows the typed text.
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textPreview.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Fills the shared style list with fonts; the color icon reuses the same list, so
        // whichever icon was tapped last decides what it shows.
        fontIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textList.setVisibility(View.VISIBLE);
                textInput.setVisibility(View.GONE);
                hideKeyboard();
                textList.setLayoutManager(new LinearLayoutManager(ImageEditActivity.this, OrientationHelper.HORIZONTAL, false));
                loadFonts();

            }
        });

        colorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textList.setVisibility(View.VISIBLE);
                textInput.setVisibility(View.GONE);
                hideKeyboard();
                textList.setLayoutManager(new LinearLayoutManager(ImageEditActivity.this, OrientationHelper.HORIZONTAL, false));
                // A new adapter is built on each tap. Picking a color changes only the preview
                // color, because applyTextStyle skips the empty font and text arguments.
                ColorAdapter colorAdapter = new ColorAdapter(colorPalette, ImageEditActivity.this);
                textList.setAdapter(colorAdapter);
                colorAdapter.setListener(new ColorAdapter.ColorListener() {
                    @Override
                    public void onItemSelected(View view, String colorCode) {
                        applyTextStyle(colorCode, "", "");
                    }
                });

            }
        });

        alignIcon = textDialog.findViewById(R.id.ivalign);

        alignIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAlignment();
            }
        });

        shadowIcon = textDialog.findViewById(R.id.ivcircle);

        shadowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleShadow();
            }
        });

        WindowManager.LayoutParams dialogWindowParam = new WindowManager.LayoutParams();
        dialogWindowParam.copyFrom(textDialog.getWindow().getAttributes());
        dialogWindowParam.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindowParam.height = WindowManager.LayoutParams.WRAP_CONTENT;


    }


    /**
     * Flips the preview shadow using the icon tag as state. Tag Integer 0 turns on a black shadow
     * with radius 1.6 offset 4 px right and down and sets tag 1; tag 1 clears the shadow and sets
     * tag 0. A tag of any other value or type matches neither branch and changes nothing.
     */
    private void toggleShadow() {
        if (shadowIcon.getTag().equals(0)) {
            shadowIcon.setImageResource(R.drawable.iccirclepressed);
            shadowIcon.setTag(1);
            textPreview.setShadowLayer(1.6f, 4, 4, Color.BLACK);
        } else if (shadowIcon.getTag().equals(1)) {
            shadowIcon.setTag(0);
            shadowIcon.setImageResource(R.drawable.iccircle);
            textPreview.setShadowLayer(0f, 0, 0, Color.WHITE);
        }
    }

    /**
     * Cycles the preview gravity using the icon tag as state: tag 1 (centered) goes to left with
     * tag 2, tag 2 goes to right with tag 3, and tag 3 returns to center with tag 1. From the
     * reset state set when the dialog opens, three taps come back to center.
     */
    private void toggleAlignment() {
        if (alignIcon.getTag().equals(1)) {
            textPreview.setGravity(Gravity.LEFT);
            alignIcon.setImageResource(R.drawable.icalignleft);
            alignIcon.setTag(2);
        } else if (alignIcon.getTag().equals(2)) {
            textPreview.setGravity(Gravity.RIGHT);
            alignIcon.setImageResource(R.drawable.icalignright);
            alignIcon.setTag(3);
        } else if (alignIcon.getTag().equals(3)) {
            textPreview.setGravity(Gravity.CENTER);
            alignIcon.setImageResource(R.drawable.iccentertextalignment);
            alignIcon.setTag(1);
        }
    }



    /**
     * Wraps the rasterized text in a StickerView, adds it on top of the sticker container and
     * makes it the active sticker. The previous active sticker leaves edit mode first, so only the
     * new one shows handles.
     */
    private void addTextSticker(Bitmap sticker)
    {

        deselectListener.deselect();

        final StickerView stickerView = new StickerView(ImageEditActivity.this);
        stickerView.setBitmap(sticker);
        stickerView.setOperationListener(new StickerView.OperationListener()
        {
            @Override
            public void onDeleteClick() {
                stickerViews.remove(stickerView);
                stickerContainer.removeView(stickerView);
            }

            // Moves edit mode to the tapped sticker and raises it in the container, but only when
            // some sticker is already active; while activeSticker is null nothing changes.
            @Override
            public void onEdit(StickerView stickerView) {
                if(activeSticker!=null) {
                    activeSticker.setInEdit(false);
                    activeSticker = stickerView;
                    activeSticker.setInEdit(true);
                    activeSticker.bringToFront();
                }
            }

            // Moves the sticker to the end of stickerViews so the list follows stacking order; for
            // example [A, B, C] with onTop(B) becomes [A, C, B], and a sticker that is already
            // last is left in place.
            @Override
            public void onTop(StickerView stickerView) {
                int currentIndex = stickerViews.indexOf(stickerView);
                if (currentIndex != stickerViews.size() - 1) {
                    StickerView removedSticker = (StickerView) stickerViews.remove(currentIndex);
                    stickerViews.add(stickerViews.size(), removedSticker);
                }
            }
        });

        // The container is sized to the source bitmap's pixel width and the image view's current
        // height, then centered, so mainImageView has to be laid out already; these params are set
        // again on every add.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(sourceBitmap.getWidth(), mainImageView.getHeight());
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerContainer.setLayoutParams(param);
        stickerContainer.addView(stickerView);
        stickerViews.add(stickerView);

        setActiveSticker(stickerView);

    }

    /**
     * Acts only on RESULT_OK; any other result, including a cancelled picker, leaves the screen
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // Request codes 1 and 112 both pass success up to the caller and close this
                // screen; 112 is the SaveActivity request made after a save.
                case 1:
                {
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
                case 2:
                {
                    // The picked image replaces the base image. If loading throws, sourceBitmap
                    // stays null and the image view is cleared.
                    sourceBitmap = null;
                    Uri selectedImage = data.getData();
                    try
                    {
                        sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainImageView.setImageBitmap(sourceBitmap);

                    break;
                }
                case 101:
                {
                    // A sticker is added only while NewStickerActivity.active is true, using the
                    // id in StickerSelection.selectedResId.
                    if(NewStickerActivity.active) {
                        addImageSticker(StickerSelection.selectedResId);
                    }
                    break;
                }
                case 112:
                {
                    setResult(RESULT_OK);
                    finish();
                    break;
                }

            }
        }
    }


    /**
     * initImageViews runs before initControls, so mainImageView and stickerContainer exist before
     * the tool lists are wired; the buttons registered here all report to onClick.
     */
    private void initViews()
    {
        initImageViews();
        initControls();

        frameButton = findViewById(R.id.iv_frame);
        frameButton.setOnClickListener(this);

        contCloseButton = findViewById(R.id.close_cont);
        contCloseButton.setOnClickListener(this);

        contDoneButton = findViewById(R.id.done_cont);
        contDoneButton.setOnClickListener(this);

        brightCloseButton = findViewById(R.id.close_bright);
        brightCloseButton.setOnClickListener(this);

        brightDoneButton = findViewById(R.id.done_bright);
        brightDoneButton.setOnClickListener(this);

        effectButton = findViewById(R.id.iv_effect);
        effectButton.setOnClickListener(this);


    }

    private void initImageViews()
    {


        mainFrame = findViewById(R.id.main_frm);
        // A tap on the background of the main frame takes the active sticker out of edit mode.
        mainFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deselectListener.deselect();
            }
        });

        mainImageView = findViewById(R.id.iv_img);

        stickerContainer = findViewById(R.id.fl_sticker);


        mainImageView.setImageBitmap(sourceBitmap);


    }

    /**
     * Finds the tool bars and wires each list and seek bar. loadFrames has to run before
     * ThemeAdapter is built, because the adapter is given frameItems.
     */
    private void initControls()
    {
        brightnessSeekBar = findViewById(R.id.seek_bright);

        setBrightnessListener();

        bottomBar = findViewById(R.id.ll_bottom);


        brightnessBar = findViewById(R.id.ll_brightness);

        frameImage = findViewById(R.id.iv_frm);

        frameBar = findViewById(R.id.ll_frame);


        loadFrames();
        frameList = findViewById(R.id.hlv_frame);

        frameAdapter = new ThemeAdapter(this, frameItems);

        frameList.setAdapter(frameAdapter);

        frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The chosen frame drawable is shown over the image and stretched with FIT_XY to
                // fill the frame view, whatever its aspect ratio.
                int frameRes = frameItems.get(position).getFrameResId();
                frameImage.setImageDrawable(getResources().getDrawable(frameRes));
                frameImage.setScaleType(ImageView.ScaleType.FIT_XY);

            }
        });

        stickerBar = findViewById(R.id.ll_sticker);

        stickerList = findViewById(R.id.hlv_sticker);

        stickerAdapter = new StickerAdapter(this, stickerResIds);
        stickerList.setAdapter(stickerAdapter);

        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                addStickerFromResource(stickerResIds.get(position));
            }
        });



        effectBar = findViewById(R.id.ll_effect);


        effectList = findViewById(R.id.hlv_effect);
        // The effect list scrolls horizontally; its adapter is attached later, by
        // loadEffectThumbs.
        effectList.setLayoutManager(new LinearLayoutManager(ImageEditActivity.this, OrientationHelper.HORIZONTAL, false));

        loadEffectThumbs();


        contBar = findViewById(R.id.ll_cont);

        contrastSeekBar = findViewById(R.id.seek_cont);
        setContrastListener();

        brightnessIcon = findViewById(R.id.iv2);
        textIcon = findViewById(R.id.iv3);
        stickerIcon = findViewById(R.id.iv4);
        contrastIcon = findViewById(R.id.iv5);
        frameIcon = findViewById(R.id.iv6);
        effectIcon = findViewById(R.id.iv7);

        brightnessLabel = findViewById(R.id.tv2);
        textLabel = findViewById(R.id.tv3);
        stickerLabel = findViewById(R.id.tv4);
        contrastLabel = findViewById(R.id.tv5);
        frameLabel = findViewById(R.id.tv6);
        effectLabel = findViewById(R.id.tv7);

    }

    /**
     * Lists the effects asset folder and keeps only names containing thumb_, each prefixed with
     * effects/ so it can be opened as an asset path; for example thumb_effect_00002.jpg becomes
     * effects/thumb_effect_00002.jpg. If the listing throws, effectNames stays null and no adapter
     * is created.
     */
    private void loadEffectThumbs()
    {
        try {
            effectNames = getAssets().list("effects");
        } catch (IOException e) {
            e.printStackTrace();
        }


        if(effectNames!= null)
        {
            List<String> assetList = new ArrayList<String>();
            for (int i = 0; i < effectNames.length; i++)
            {
                if(effectNames[i].contains("thumb_"))
                {
                    assetList.add("effects/" + effectNames[i]);
                }
            }

            effectNames = assetList.toArray(new String[assetList.size()]);

            // The adapter needs the list height, so it is created after the first layout pass
            effectList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first layout so the adapter is created
                    // only once; below API 16 the older method name is used, since the newer one
                    // is not available there.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        effectList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        effectList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    effectAdapter = new EffectAdapter(effectNames, ImageEditActivity.this, effectList.getHeight());
                    effectList.setAdapter(effectAdapter);
                    setEffectListener();

                }
            });

        }
    }


    /**
     * Renders the selected effect from sourceBitmap, not from what is on screen, so an earlier
     * effect or a confirmed brightness or contrast snapshot is replaced rather than stacked. Any
     * exception is swallowed and the displayed image stays as it was.
     */
    private void applyEffect()
    {
        try
        {
            boolean hasLookupFilter = false;
            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

            // Every selection except the initial thumb_effect_00001 name takes the lookup-image
            // path.
            if (!selectedEffect.contains("thumb_effect_00001") )
            {
                hasLookupFilter = true;
                GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                // The lookup asset name is derived from the thumbnail path:
                // effects/thumb_effect_00004.jpg becomes effects/effect_00004.png, decoded with a
                // requested size of 512 by 512.
                Bitmap effectBitmap = AssetBitmapLoader.decodeSampledBitmap(ImageEditActivity.this, new int[]{512,512}, selectedEffect.replace("thumb_", "").replace("jpg", "png"));
                lookupFilter.setBitmap(effectBitmap);
                filterGroup.addFilter(lookupFilter);

            }



            if(hasLookupFilter)
            {
                gpuView.setFilter(filterGroup);
                gpuView.requestRender();
                mainImageView.setImageBitmap(gpuView.getGPUImage().getBitmapWithFilterApplied(sourceBitmap));
            }
            else
            {
                // The initial effect sets CustomThemeAdapter as the filter instead of a lookup
                // image, then goes through the same render and read-back as the lookup branch.
                gpuView.setFilter(new CustomThemeAdapter());
                gpuView.requestRender();
                mainImageView.setImageBitmap(gpuView.getGPUImage().getBitmapWithFilterApplied(sourceBitmap));
            }
        }
        catch (Exception e)
        {

        }
    }


    /**
     * Scales each RGB channel by contrast + 1 and shifts it so mid-gray stays put. With contrast 1
     * the scale is 2 and the offset (-0.5*2+0.5)*255 = -127.5, so a channel value of 100 maps to
     * 72.5 and 200 maps to 272.5, which is clamped to 255. The filter is set on mainImageView
     * rather than on the view passed in, and is also returned.
     */
    ColorMatrixColorFilter applyContrast(ImageView imageView,float contrast) {
        float scale = contrast + 1.f;
        float translate = (-.5f * scale + .5f) * 255.f;
        float[] array = new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1f, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(new ColorMatrix(array));
        mainImageView.setColorFilter(colorFilter);
        return colorFilter;
    }

    private void setContrastListener() {
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {


                // i/25 is integer division done before the float conversion, so contrast moves in
                // whole steps: progress 0 to 24 gives 0 (no change), 25 to 49 gives 1, and 50
                // gives 2.
                float contrast = i/25;
                applyContrast(mainImageView, contrast);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Keeps at most one sticker in edit mode by clearing the previous one before marking the new
     * one.
     */
    private void setActiveSticker(StickerView stickerView) {
        if(activeSticker != null)
            activeSticker.setInEdit(false);
        activeSticker = stickerView;
        activeSticker.setInEdit(true);
    }

    /**
     * Rebuilds frameItems with twenty entries in list order; each entry passes the same drawable
     * for all three FrameItem arguments.
     */
    private void loadFrames() {

        frameItems = new ArrayList<>();
        frameItems.add(new FrameItem(R.drawable.frame1, R.drawable.frame1, R.drawable.frame1));
        frameItems.add(new FrameItem(R.drawable.frame2, R.drawable.frame2, R.drawable.frame2));
        frameItems.add(new FrameItem(R.drawable.frame3, R.drawable.frame3, R.drawable.frame3));
        frameItems.add(new FrameItem(R.drawable.frame4, R.drawable.frame4, R.drawable.frame4));
        frameItems.add(new FrameItem(R.drawable.frame5, R.drawable.frame5, R.drawable.frame5));
        frameItems.add(new FrameItem(R.drawable.frame6, R.drawable.frame6, R.drawable.frame6));
        frameItems.add(new FrameItem(R.drawable.frame7, R.drawable.frame7, R.drawable.frame7));
        frameItems.add(new FrameItem(R.drawable.frame8, R.drawable.frame8, R.drawable.frame8));
        frameItems.add(new FrameItem(R.drawable.frame9, R.drawable.frame9, R.drawable.frame9));
        frameItems.add(new FrameItem(R.drawable.frame10, R.drawable.frame10, R.drawable.frame10));

        frameItems.add(new FrameItem(R.drawable.frame11, R.drawable.frame11, R.drawable.frame11));
        frameItems.add(new FrameItem(R.drawable.frame12, R.drawable.frame12, R.drawable.frame12));
        frameItems.add(new FrameItem(R.drawable.frame13, R.drawable.frame13, R.drawable.frame13));
        frameItems.add(new FrameItem(R.drawable.frame14, R.drawable.frame14, R.drawable.frame14));
        frameItems.add(new FrameItem(R.drawable.frame15, R.drawable.frame15, R.drawable.frame15));
        frameItems.add(new FrameItem(R.drawable.frame16, R.drawable.frame16, R.drawable.frame16));
        frameItems.add(new FrameItem(R.drawable.frame17, R.drawable.frame17, R.drawable.frame17));
        frameItems.add(new FrameItem(R.drawable.frame18, R.drawable.frame18, R.drawable.frame18));
        frameItems.add(new FrameItem(R.drawable.frame19, R.drawable.frame19, R.drawable.frame19));
        frameItems.add(new FrameItem(R.drawable.frame20, R.drawable.frame20, R.drawable.frame20));


    }

    private void setBrightnessListener() {


        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progressValue, boolean fromUser) {


                // The progress is raised by 130 before applyBrightness subtracts 255, so progress
                // 125 changes nothing, progress 0 darkens each channel by 125 and progress 200
                // brightens it by 75.
                applyBrightness(mainImageView, (progressValue+130));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    // Shifts the RGB channels by (value - 255) through the color matrix offsets
    private void applyBrightness(ImageView imageView, int value) {

        // setColorFilter replaces any live contrast filter, so only one of brightness or contrast
        // is live at a time; to combine them, the first has to be confirmed with Done, which bakes
        // it into a bitmap.
        colorMatrix[4] = value - 255;
        colorMatrix[9] = value - 255;
        colorMatrix[14] = value - 255;
        mainImageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

    }

    /**
     * Dispatches the tool buttons by id. Each tool case colors its own icon and label with
     * colorAccent and the others black, leaves sticker edit mode, and shows its bar only after
     * showBottomBar has hidden all of them.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back: {
                onBackPressed();
                break;
            }
            case R.id.iv_frame: {

                brightnessIcon.setColorFilter(getResources().getColor(R.color.black));
                brightnessLabel.setTextColor(getResources().getColor(R.color.black));
                textIcon.setColorFilter(getResources().getColor(R.color.black));
                textLabel.setTextColor(getResources().getColor(R.color.black));
                stickerIcon.setColorFilter(getResources().getColor(R.color.black));
                stickerLabel.setTextColor(getResources().getColor(R.color.black));
                contrastIcon.setColorFilter(getResources().getColor(R.color.black));
                contrastLabel.setTextColor(getResources().getColor(R.color.black));
                frameIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                frameLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                effectIcon.setColorFilter(getResources().getColor(R.color.black));
                effectLabel.setTextColor(getResources().getColor(R.color.black));


                deselectListener.deselect();

                showBottomBar();

                frameBar.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.iv_effect: {

                brightnessIcon.setColorFilter(getResources().getColor(R.color.black));
                brightnessLabel.setTextColor(getResources().getColor(R.color.black));
                textIcon.setColorFilter(getResources().getColor(R.color.black));
                textLabel.setTextColor(getResources().getColor(R.color.black));
                stickerIcon.setColorFilter(getResources().getColor(R.color.black));
                stickerLabel.setTextColor(getResources().getColor(R.color.black));
                contrastIcon.setColorFilter(getResources().getColor(R.color.black));
                contrastLabel.setTextColor(getResources().getColor(R.color.black));
                frameIcon.setColorFilter(getResources().getColor(R.color.black));
                frameLabel.setTextColor(getResources().getColor(R.color.black));
                effectIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                effectLabel.setTextColor(getResources().getColor(R.color.colorAccent));

                deselectListener.deselect();

                showBottomBar();

                effectBar.setVisibility(View.VISIBLE);
                break;
            }
            // Edit mode is cleared and the tool bars hidden before SaveImageTask captures
            // mainFrame; clearAnimation stops any running slide of the bottom bar so it can be
            // hidden at once.
            case R.id.iv_save: {

                deselectListener.deselect();



                bottomBar.clearAnimation();
                bottomBar.setVisibility(View.GONE);
                stickerBar.setVisibility(View.GONE);
                frameBar.setVisibility(View.GONE);
                brightnessBar.setVisibility(View.GONE);




                saveImage();

                break;
            }
            case R.id.iv_text: {

                brightnessIcon.setColorFilter(getResources().getColor(R.color.black));
                brightnessLabel.setTextColor(getResources().getColor(R.color.black));
                textIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                textLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                stickerIcon.setColorFilter(getResources().getColor(R.color.black));
                stickerLabel.setTextColor(getResources().getColor(R.color.black));
                contrastIcon.setColorFilter(getResources().getColor(R.color.black));
                contrastLabel.setTextColor(getResources().getColor(R.color.black));
                frameIcon.setColorFilter(getResources().getColor(R.color.black));
                frameLabel.setTextColor(getResources().getColor(R.color.black));
                effectIcon.setColorFilter(getResources().getColor(R.color.black));
                effectLabel.setTextColor(getResources().getColor(R.color.black));


                deselectListener.deselect();

                bottomBar.setVisibility(View.GONE);

                // The dialog is shown first, then the editor is reset, so each opening starts with
                // empty text, centered gravity (tag 1), no shadow (tag 0), the default color code
                // and the font named by AssetNames.fontFileName.
                textDialog.show();
                WindowManager.LayoutParams dialogWindowParam = new WindowManager.LayoutParams();
                Window window = textDialog.getWindow();
                dialogWindowParam.copyFrom(window.getAttributes());
                dialogWindowParam.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindowParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(dialogWindowParam);

                textLayout.setVisibility(View.VISIBLE);
                textList.setVisibility(View.GONE);
                textInput.setVisibility(View.VISIBLE);
                textInput.requestFocus();
                textPreview.setText("");
                textInput.setText("");
                alignIcon.setTag(1);
                alignIcon.setImageResource(R.drawable.iccentertextalignment);
                shadowIcon.setTag(0);
                shadowIcon.setImageResource(R.drawable.iccircle);
                textPreview.setShadowLayer(0f, 0, 0, Color.WHITE);
                applyTextStyle("#ff00c853", AssetNames.fontFileName, "");
                InputMethodManager inputMethodManager= (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);

                break;
            }
            case R.id.iv_brightness: {
                brightnessIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                brightnessLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                textIcon.setColorFilter(getResources().getColor(R.color.black));
                textLabel.setTextColor(getResources().getColor(R.color.black));
                stickerIcon.setColorFilter(getResources().getColor(R.color.black));
                stickerLabel.setTextColor(getResources().getColor(R.color.black));
                contrastIcon.setColorFilter(getResources().getColor(R.color.black));
                contrastLabel.setTextColor(getResources().getColor(R.color.black));
                frameIcon.setColorFilter(getResources().getColor(R.color.black));
                frameLabel.setTextColor(getResources().getColor(R.color.black));
                effectIcon.setColorFilter(getResources().getColor(R.color.black));
                effectLabel.setTextColor(getResources().getColor(R.color.black));


                deselectListener.deselect();
                showBottomBar();
                brightnessBar.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.iv_contarst: {

                brightnessIcon.setColorFilter(getResources().getColor(R.color.black));
                brightnessLabel.setTextColor(getResources().getColor(R.color.black));
                textIcon.setColorFilter(getResources().getColor(R.color.black));
                textLabel.setTextColor(getResources().getColor(R.color.black));
                stickerIcon.setColorFilter(getResources().getColor(R.color.black));
                stickerLabel.setTextColor(getResources().getColor(R.color.black));
                contrastIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                contrastLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                frameIcon.setColorFilter(getResources().getColor(R.color.black));
                frameLabel.setTextColor(getResources().getColor(R.color.black));
                effectIcon.setColorFilter(getResources().getColor(R.color.black));
                effectLabel.setTextColor(getResources().getColor(R.color.black));


                deselectListener.deselect();
                showBottomBar();
                contBar.setVisibility(View.VISIBLE);
                frameBar.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_sticker: {

                brightnessIcon.setColorFilter(getResources().getColor(R.color.black));
                brightnessLabel.setTextColor(getResources().getColor(R.color.black));
                textIcon.setColorFilter(getResources().getColor(R.color.black));
                textLabel.setTextColor(getResources().getColor(R.color.black));
                stickerIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                stickerLabel.setTextColor(getResources().getColor(R.color.colorAccent));
                contrastIcon.setColorFilter(getResources().getColor(R.color.black));
                contrastLabel.setTextColor(getResources().getColor(R.color.black));
                frameIcon.setColorFilter(getResources().getColor(R.color.black));
                frameLabel.setTextColor(getResources().getColor(R.color.black));
                effectIcon.setColorFilter(getResources().getColor(R.color.black));
                effectLabel.setTextColor(getResources().getColor(R.color.black));


                deselectListener.deselect();

                showBottomBar();

                // Opens the sticker picker with request code 101; onActivityResult adds the chosen
                // sticker.
                contBar.setVisibility(View.GONE);
                brightnessBar.setVisibility(View.GONE);
                frameBar.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, NewStickerActivity.class), 101);
                break;
            }
            // Cancel drops the live filter and shows sourceBitmap again, which also discards any
            // brightness, contrast or effect confirmed earlier and still on screen.
            case R.id.close_bright: {

                mainImageView.setColorFilter(null);

                brightnessBar.setVisibility(View.GONE);
                mainImageView.setImageBitmap(sourceBitmap);
                break;
            }
            case R.id.close_cont: {
                mainImageView.setColorFilter(null);

                contBar.setVisibility(View.GONE);
                mainImageView.setImageBitmap(sourceBitmap);
                break;
            }
            case R.id.done_bright: {

                // Done bakes the filtered image view into a new bitmap shown in it, and the live
                // filter is cleared so the adjustment is applied once. Frame and stickers stay
                // their own layers.
                brightBitmap = captureView(mainImageView);
                mainImageView.setColorFilter(null);
                mainImageView.setImageBitmap(brightBitmap);
                brightnessBar.setVisibility(View.GONE);
                break;
            }
            case R.id.done_cont: {
                // Confirms contrast the same way done_bright confirms brightness, by baking the
                // filtered view into a bitmap.
                contBitmap = captureView(mainImageView);
                mainImageView.setColorFilter(null);
                mainImageView.setImageBitmap(contBitmap);
                contBar.setVisibility(View.GONE);
                break;
            }

        }
    }

    /**
     * Adds a sticker chosen in the picker on top of the container and makes it active;
     * stickerResId keeps the last id used.
     */
    public void addImageSticker(int resId) {

        deselectListener.deselect();

        final StickerView sticker = new StickerView(this);

        stickerResId = resId;
        sticker.setImageResource(stickerResId);

        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                stickerContainer.removeView(sticker);
                stickerObjects.remove(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // activeSticker was set by setActiveSticker when this sticker was added and is
                // never reset to null, so it can be used here without a null check.
                deselectListener.deselect();
                activeSticker.setInEdit(false);
                activeSticker = stickerView;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of overlayViews; a sticker that is already last
                // returns early.
                int currentIndex = overlayViews.indexOf(stickerView);
                if (currentIndex == overlayViews.size() - 1) {
                    return;
                } else {
                    StickerView removedSticker = (StickerView) overlayViews.remove(currentIndex);
                    overlayViews.add(overlayViews.size(), removedSticker);
                }
            }
        });

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(sourceBitmap.getWidth(), mainImageView.getHeight());
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerContainer.setLayoutParams(param);
        stickerContainer.addView(sticker);
        stickerViews.add(sticker);

        setActiveSticker(sticker);


    }

    /**
     * Same flow as addImageSticker, for stickers picked in the in-screen stickerList; here the
     * previous active sticker is cleared only through setActiveSticker.
     */
    private void addStickerFromResource(int stickerRes) {

        final StickerView sticker = new StickerView(this);

        sticker.setImageResource(stickerRes);

        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                stickerViews.remove(sticker);
                stickerContainer.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                activeSticker.setInEdit(false);
                activeSticker = stickerView;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int currentIndex = stickerViews.indexOf(stickerView);
                if (currentIndex == stickerViews.size() - 1) {
                    return;
                } else {
                    StickerView removedSticker = (StickerView) stickerViews.remove(currentIndex);
                    stickerViews.add(stickerViews.size(), removedSticker);
                }
            }
        });

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(sourceBitmap.getWidth(), mainImageView.getHeight());
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerContainer.setLayoutParams(param);
        stickerContainer.addView(sticker);
        stickerViews.add(sticker);

        setActiveSticker(sticker);


    }

    /**
     * Shows the bottom bar with the bottom_to_top slide and hides every tool bar, so callers have
     * to make their own bar visible after this call or it stays hidden.
     */
    private void showBottomBar() {

        bottomBar.setVisibility(View.VISIBLE);
        brightnessBar.setVisibility(View.GONE);
        contBar.setVisibility(View.GONE);
        frameBar.setVisibility(View.GONE);
        stickerBar.setVisibility(View.GONE);
        effectBar.setVisibility(View.GONE);

        bottomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_top);
        bottomBar.startAnimation(bottomAnimation);
    }

    /**
     * Starts SaveImageTask; the empty String array becomes the params array that doInBackground
     * casts back to String[].
     */
    private void saveImage()
    {
        new SaveImageTask().execute(new String[0]);
    }

    // Crops the bitmap to the bounding box of its non-transparent pixels
    Bitmap cropToContent(Bitmap srcBitmap)
    {
        // minX and minY start past the last pixel and maxX and maxY at -1, so each opaque pixel
        // tightens the box; for a 4x3 bitmap whose only visible pixels are (1,1) and (2,2), the
        // result is the 2x2 region starting at (1,1).
        int width = srcBitmap.getWidth();
        int minX = width;
        int height = srcBitmap.getHeight();
        int minY = height;
        int maxX = -1;
        int maxY = -1;
        for(int y = 0; y < srcBitmap.getHeight(); y++)
        {
            for(int x = 0; x < srcBitmap.getWidth(); x++)
            {
                // Alpha is the top byte of the ARGB int from getPixel; any alpha above zero counts
                // as content.
                int alpha = (srcBitmap.getPixel(x, y)>>24) & 0xFF;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // This also covers a zero-size bitmap, where the loops never run and the bounds stay
        // inverted.
        if ((maxX < minX) || (maxY < minY))
            return null;    // image is totally transparent.

        return Bitmap.createBitmap(srcBitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }


    /**
     * Draws the view, with its color filters and children, into a new ARGB_8888 bitmap of its
     * laid-out size; a view with zero width or height makes createBitmap throw, so the view has to
     * be laid out first.
     */
    private Bitmap captureView(View v)
    {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into Constants.FOLDER_NAME under the external
     * storage root, named from the current local time as yyyyMMdd_HHmmss.jpeg. On success it asks
     * the media scanner to index the file; on any exception, including a null bitmap, savedPath is
     * reset to null so the caller can tell the write failed.
     */
    private void saveBitmap(Bitmap bitmap)
    {
        File path = Environment.getExternalStorageDirectory();
        File dir = new File(path.getAbsolutePath() + "/" + Constants.FOLDER_NAME);
        // The result of mkdirs is not checked; if the folder is missing, opening the stream below
        // throws and the catch path runs.
        dir.mkdirs();

        String pictureName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(dir, pictureName);
        file.renameTo(file);

        // savedPath is set before the write and reset only in the catch, so it stays non-null only
        // when every step of the try block completed.
        savedPath = path.getAbsolutePath()+ "/" + Constants.FOLDER_NAME + "/" + pictureName;
        Log.d("cache uri=", "file://" + savedPath);

        try
        {
            OutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();

            // The scan broadcast lets the media store index the new file so it appears alongside
            // other images.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            ImageEditActivity.this.sendBroadcast(intent);

        } catch (Exception e) {
            e.printStackTrace();
            savedPath = null;
        }
    }

    /**
     * Hides the soft keyboard using the window token of the focused view; with no focused view it
     * does nothing.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Lists the fonts asset folder again on each call, then adds the fonts/ prefix to that fresh
     * listing; picking a font changes only the preview typeface.
     */
    private void loadFonts() {
        try {
            fontNames = getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(fontNames!= null)
        {
            for (int i = 0; i < fontNames.length; i++) {
                fontNames[i] = "fonts/" + fontNames[i];
            }
            FontAdapter fontAdapter =  new FontAdapter(fontNames, this);
            textList.setAdapter(fontAdapter);
            fontAdapter.setListener(new FontAdapter.FontListener() {
                @Override
                public void onItemSelected(View view, String fontName) {
                    applyTextStyle("", fontName, "");
                }
            });

        }
    }

    /**
     * Applies only the non-empty arguments, so an empty string keeps the current value;
     * applyTextStyle("#ff00c853", "", "") changes just the color. Color codes go through
     * Color.parseColor, which throws on a malformed string.
     */
    private void applyTextStyle(String colorCode, String fontName, String content) {

        if(!content.equals(""))
        {
            textPreview.setText(content);
            textInput.setText(content);
            textValue = content;
        }
        if(!colorCode.equals("")) {
            textPreview.setTextColor(Color.parseColor(colorCode));
            textColor = colorCode;
        }
        if(!fontName.equals("")) {
            textPreview.setTypeface(Typeface.createFromAsset(getAssets(), fontName));
            textFont = fontName;
        }
    }

    /**
     * Back first closes any open tool bar and resets every icon and label to black; only when none
     * of the five tool bars is visible does it leave the screen.
     */
    @Override
    public void onBackPressed()
    {
        if ((frameBar.getVisibility() == View.VISIBLE) || (brightnessBar.getVisibility() == View.VISIBLE) || (contBar.getVisibility() == View.VISIBLE) || (stickerBar.getVisibility() == View.VISIBLE)  || (effectBar.getVisibility() == View.VISIBLE))
        {
            brightnessBar.setVisibility(View.GONE);
            contBar.setVisibility(View.GONE);
            stickerBar.setVisibility(View.GONE);
            frameBar.setVisibility(View.GONE);
            effectBar.setVisibility(View.GONE);

            brightnessIcon.setColorFilter(getResources().getColor(R.color.black));
            brightnessLabel.setTextColor(getResources().getColor(R.color.black));
            textIcon.setColorFilter(getResources().getColor(R.color.black));
            textLabel.setTextColor(getResources().getColor(R.color.black));
            stickerIcon.setColorFilter(getResources().getColor(R.color.black));
            stickerLabel.setTextColor(getResources().getColor(R.color.black));
            contrastIcon.setColorFilter(getResources().getColor(R.color.black));
            contrastLabel.setTextColor(getResources().getColor(R.color.black));
            effectIcon.setColorFilter(getResources().getColor(R.color.black));
            effectLabel.setTextColor(getResources().getColor(R.color.black));
            frameIcon.setColorFilter(getResources().getColor(R.color.black));
            frameLabel.setTextColor(getResources().getColor(R.color.black));
        }
        else
        {
            super.onBackPressed();
        }
    }


    private InterstitialAd interstitialAd;

    /**
     * Creates the interstitial with the ad unit id read from SecureEnvironment, and a listener
     * that loads the next ad when one is closed.
     */
    public void initAds(Context context)
    {
        // Does nothing if an interstitial already exists and has an ad loaded.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            return;
        }

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading when an ad closes lets showAd show another one after a later save.
                loadAd();
            }

            @Override
            public void b() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void d() {
                super.d();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void e() {
                super.e();
            }

            @Override
            public void f() {
                super.f();
            }
        });
    }

    /**
     * Requests an ad only when the interstitial exists and has none loaded; when one is already
     * loaded the call does nothing.
     */
    public void loadAd() {
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the interstitial only when one is loaded; otherwise the call does nothing.
     */
    public void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Captures the frame on the UI thread, crops and saves it off the UI thread behind a progress
     * dialog, then opens the save screen with request code 112, or shows a toast if the write
     * failed.
     */
    class SaveImageTask extends AsyncTask{
        /**
         * Created in onPreExecute and dismissed in openSaveScreen once the background work ends.
         */
        ProgressDialog progressDialog;

        private SaveImageTask() {
        }

        /**
         * Runs off the UI thread; the cast holds because saveImage passes a String array as the
         * whole params array.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return processImage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the UI thread and forwards the saved path, which may be null, to
            // openSaveScreen.
            openSaveScreen((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This capture is the composited frame: the image with its color filter, the overlay
            // frame and the stickers. Stickers were deselected before the task started, so their
            // edit handles are not drawn into the capture. Views are drawn on the UI thread only.
            processedBitmap = captureView(mainFrame);




            progressDialog = new ProgressDialog(ImageEditActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

        }

        protected String processImage(String... params) {
            publishProgress(new String[]{"Sleeping..."});
            // The captured frame can hold transparent margins around the picture, and those are
            // trimmed here. A fully transparent capture yields null, which saveBitmap then fails
            // to write.
            processedBitmap = cropToContent(processedBitmap);
            saveBitmap(processedBitmap);
            return savedPath;
        }

        /**
         * Runs on the UI thread. It dismisses the progress dialog and shows a toast when the path
         * is null; otherwise it opens SaveActivity with request code 112, whose RESULT_OK finishes
         * this screen, and then shows an interstitial if one is loaded.
         */
        protected void openSaveScreen(String file) {
            super.onPostExecute(file);
            progressDialog.dismiss();
            if (file == null) {
                Toast.makeText(ImageEditActivity.this, "Image not saved", Toast.LENGTH_LONG).show();
                return;
            }
            startActivityForResult(new Intent(ImageEditActivity.this, SaveActivity.class), 112);
            showAd();
        }
    }
}
