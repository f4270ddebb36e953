/*
 * Stores the sticker's whole placement in one Matrix. placeIfSized sets the first placement once
 * both the bitmap and the view size are known. Touches then change the matrix by translating it,
 * or by scaling and rotating it about the sticker's centre. onDraw maps the bitmap's corner points
 * through the matrix to draw the border and handles, and onTouchEvent maps them the same way to
 * find which handle a press lands on. The listener decides edit state and stacking; this view only
 * reports delete, edit and bring-to-top requests.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker laid over the picture: one bitmap drawn through a Matrix that the user can move, scale,
 * rotate and delete. In edit mode a border is drawn round the sticker with a delete handle at its
 * top-left corner and a scale/rotate handle at its bottom-right corner. The view itself is meant
 * to fill its container, with several stickers stacked in one FrameLayout, so a touch that misses
 * the sticker and its handles is refused and goes on to the views beneath.
 */
public class StickerView extends View {

    /** Told of what the user does to a sticker. */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * A gesture's mode is chosen on the down event and holds until up or cancel.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_SCALE_ROTATE = 2;

    private final Matrix matrix = new Matrix();
    /**
     * Reused for hit tests so that each touch does not allocate a new matrix.
     */
    private final Matrix inverse = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path borderPath = new Path();
    /** The bitmap's corners (and centre) in bitmap and in view coordinates. */
    private final float[] srcPoints = new float[10];
    /**
     * Five x,y pairs: indices 0-1 are top-left, 2-3 top-right, 4-5 bottom-right, 6-7 bottom-left
     * and 8-9 the centre. dstPoints is refreshed from the matrix before each use.
     */
    private final float[] dstPoints = new float[10];

    private final float handleRadius;
    /**
     * The touch radius is twice the drawn handle radius, so a handle can be hit slightly outside
     * its disc.
     */
    private final float touchRadius;
    private final float minSize;

    private Bitmap bitmap;
    /**
     * Guards the first centring so it happens only once per bitmap. Later size changes then leave
     * the user's moves alone.
     */
    private boolean placed;
    private boolean inEdit;
    private OperationListener listener;

    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        touchRadius = 24 * density;
        minSize = 32 * density;

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * density);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setShadowLayer(density, 0, 0, Color.BLACK);

        handlePaint.setStyle(Paint.Style.FILL);

        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        // A new bitmap drops any earlier move, scale or rotation.
        matrix.reset();
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            srcPoints[0] = 0;
            srcPoints[1] = 0;
            srcPoints[2] = w;
            srcPoints[3] = 0;
            srcPoints[4] = w;
            srcPoints[5] = h;
            srcPoints[6] = 0;
            srcPoints[7] = h;
            srcPoints[8] = w / 2;
            srcPoints[9] = h / 2;
            // Placement may wait here if the view has no size yet; onSizeChanged retries it once
            // the size is known.
            placeIfSized();
        }
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeIfSized();
    }

    /**
     * Centres the bitmap in the view, shrunk to fit (with room for the handles) when it is larger,
     * once both the bitmap and the view's size are known. Until then it sits at the top-left at
     * its own size.
     */
    private void placeIfSized() {
        int vw = getWidth();
        int vh = getHeight();
        if (placed || bitmap == null || vw <= 0 || vh <= 0) {
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float room = 2 * handleRadius;
        // Example: a 400x300 view with a 24px handle radius leaves 352x252 after the 48px margin.
        // An 800x400 bitmap then scales by 0.44 and is shifted by 24 and 62, so it sits centred.
        // Smaller bitmaps keep scale 1.
        float scale = Math.min(1f, Math.min((vw - room) / bw, (vh - room) / bh));
        if (scale <= 0) {
            // In a view no bigger than the handle margin, the bitmap is simply fitted to the view
            // with no margin.
            scale = Math.min((float) vw / bw, (float) vh / bh);
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate((vw - bw * scale) / 2, (vh - bh * scale) / 2);
        placed = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        // Points are mapped on every draw because the matrix changes between frames.
        matrix.mapPoints(dstPoints, srcPoints);
        borderPath.reset();
        borderPath.moveTo(dstPoints[0], dstPoints[1]);
        borderPath.lineTo(dstPoints[2], dstPoints[3]);
        borderPath.lineTo(dstPoints[4], dstPoints[5]);
        borderPath.lineTo(dstPoints[6], dstPoints[7]);
        borderPath.close();
        canvas.drawPath(borderPath, borderPaint);

        // Length of each arm of a handle's mark, taken as a fraction of the handle radius so the
        // mark scales with it.
        float arm = handleRadius * 0.45f;

        // Delete handle: a red disc with a white cross.
        float dx = dstPoints[0];
        float dy = dstPoints[1];
        handlePaint.setColor(0xFFE53935);
        canvas.drawCircle(dx, dy, handleRadius, handlePaint);
        canvas.drawLine(dx - arm, dy - arm, dx + arm, dy + arm, markPaint);
        canvas.drawLine(dx - arm, dy + arm, dx + arm, dy - arm, markPaint);

        // Scale/rotate handle: a blue disc with a diagonal double arrow.
        float sx = dstPoints[4];
        float sy = dstPoints[5];
        float tip = arm * 0.6f;
        handlePaint.setColor(0xFF1E88E5);
        canvas.drawCircle(sx, sy, handleRadius, handlePaint);
        canvas.drawLine(sx - arm, sy - arm, sx + arm, sy + arm, markPaint);
        canvas.drawLine(sx - arm, sy - arm, sx - arm + tip, sy - arm, markPaint);
        canvas.drawLine(sx - arm, sy - arm, sx - arm, sy - arm + tip, markPaint);
        canvas.drawLine(sx + arm, sy + arm, sx + arm - tip, sy + arm, markPaint);
        canvas.drawLine(sx + arm, sy + arm, sx + arm, sy + arm - tip, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The handles follow the matrix, so their current positions are computed before
                // the press is tested against them.
                matrix.mapPoints(dstPoints, srcPoints);
                // The delete handle is tested first, so on a sticker small enough for the two
                // handles to overlap, a press there deletes.
                if (inEdit && near(x, y, dstPoints[0], dstPoints[1])) {
                    mode = MODE_NONE;
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                    // Mode stays NONE, so the moves and the up that follow in the same gesture are
                    // not consumed.
                    return true;
                }
                if (inEdit && near(x, y, dstPoints[4], dstPoints[5])) {
                    mode = MODE_SCALE_ROTATE;
                    // The starting distance and angle from the centre are the baseline that
                    // scaleAndRotateTo compares each move against.
                    lastDistance = (float) Math.hypot(x - dstPoints[8], y - dstPoints[9]);
                    lastAngle = (float) Math.toDegrees(
                            Math.atan2(y - dstPoints[9], x - dstPoints[8]));
                    return true;
                }
                // The body can be grabbed even outside edit mode. Entering edit mode is left to
                // the listener's onEdit.
                if (isInsideBitmap(x, y)) {
                    mode = MODE_MOVE;
                    lastX = x;
                    lastY = y;
                    if (listener != null) {
                        listener.onEdit(this);
                        listener.onTop(this);
                    }
                    invalidate();
                    return true;
                }
                mode = MODE_NONE;
                // Refusing the down lets the gesture go to the views beneath, such as other
                // stickers stacked in the same container.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mode == MODE_MOVE) {
                    // The move is added in view coordinates after any scale and rotation, so the
                    // sticker follows the finger exactly.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == MODE_SCALE_ROTATE) {
                    scaleAndRotateTo(x, y);
                    invalidate();
                }
                return mode != MODE_NONE;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean handled = mode != MODE_NONE;
                mode = MODE_NONE;
                return handled;
            }
            default:
                return mode != MODE_NONE;
        }
    }

    private boolean near(float x, float y, float px, float py) {
        float dx = x - px;
        float dy = y - py;
        return dx * dx + dy * dy <= touchRadius * touchRadius;
    }

    private boolean isInsideBitmap(float x, float y) {
        // A matrix scaled to zero cannot be inverted, and then nothing counts as a hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        // The touch is mapped back into bitmap coordinates, so a rotated sticker is tested against
        // its true outline rather than a bounding box.
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0
                && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    /**
     * Scales by the change in the finger's distance from the sticker's centre and rotates by the
     * change in its angle, both about the centre; the sticker's longer side is kept at least
     * minSize long.
     */
    private void scaleAndRotateTo(float x, float y) {
        matrix.mapPoints(dstPoints, srcPoints);
        float cx = dstPoints[8];
        float cy = dstPoints[9];
        float distance = (float) Math.hypot(x - cx, y - cy);
        float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));

        // A zero distance would divide by zero or collapse the sticker, so scaling is skipped
        // while the finger sits on the centre.
        if (lastDistance > 0 && distance > 0) {
            float scale = distance / lastDistance;
            float width = (float) Math.hypot(dstPoints[2] - dstPoints[0], dstPoints[3] - dstPoints[1]);
            float height = (float) Math.hypot(dstPoints[6] - dstPoints[0], dstPoints[7] - dstPoints[1]);
            float longer = Math.max(width, height);
            if (longer * scale < minSize && scale < 1f) {
                // Example: with a longer side of 100px, minSize 64 and a requested scale of 0.5,
                // the scale becomes 0.64, giving exactly 64. A sticker already shorter than
                // minSize gets scale 1, so it stops shrinking without being grown.
                scale = longer > 0 ? Math.min(1f, minSize / longer) : 1f;
            }
            matrix.postScale(scale, scale, cx, cy);
        }
        // The angle delta can jump near ±180 degrees, for example from 179 to -179 giving -358.
        // That rotation ends in the same place as +2 degrees.
        matrix.postRotate(angle - lastAngle, cx, cy);
        // Storing the new values makes each move apply only its change since the previous move.
        lastDistance = distance;
        lastAngle = angle;
    }
}
