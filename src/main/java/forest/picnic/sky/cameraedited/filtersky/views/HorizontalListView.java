/*
 * Shows an adapter's items as one sideways-scrolling row. setAdapter registers a data observer and
 * calls fillFromAdapter, which rebuilds one child per position. onMeasure then fixes the row
 * height and sums the child widths. onLayout places the children edge to edge and records
 * contentWidth, which bounds every later scroll. Touch handling turns a drag past the touch slop
 * into scrollTo calls. A tap with no drag is mapped through the scroll offset to the child under
 * the finger and reported as an item click.
 */
package forest.picnic.sky.cameraedited.filtersky.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A single row of the adapter's item views, laid out left to right and scrolled sideways with a
 * finger drag. Every item gets its own child view (position i is child i), which suits
 * the short lists it shows. A tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * A change notice rebuilds every child. Invalidation only drops the children, leaving the row
     * empty until the adapter is set again or reports a change.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillFromAdapter();
        }

        @Override
        public void onInvalidated() {
            removeAllViewsInLayout();
            requestLayout();
            invalidate();
        }
    };

    /**
     * Distance in pixels a finger must travel before a press counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    /**
     * Right edge of the laid-out content including padding. It is zero until the first layout, so
     * any scroll before then clamps to 0.
     */
    private int contentWidth;
    /**
     * Only getSelectedView reads this; setting it neither scrolls nor redraws anything.
     */
    private int selectedPosition = INVALID_POSITION;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first so its later change notices no longer rebuild this
        // view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts with no selection and the row scrolled back to its left end.
        selectedPosition = INVALID_POSITION;
        scrollTo(0, 0);
        removeAllViewsInLayout();
        fillFromAdapter();
    }

    @Override
    public View getSelectedView() {
        if (selectedPosition >= 0 && selectedPosition < getChildCount()) {
            return getChildAt(selectedPosition);
        }
        return null;
    }

    @Override
    public void setSelection(int position) {
        selectedPosition = position;
    }

    /**
     * Asks the adapter again for every item's view, offering the old child at the same position
     * for reuse, and replaces the children with them.
     */
    private void fillFromAdapter() {
        // Children are copied out before removal because removeAllViewsInLayout detaches them.
        // Each old child is then offered as the convertView for the same position, with no check
        // of view type.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, i < old.length ? old[i] : null, this);
            // A child without layout params, or with params this view rejects, gets default or
            // converted ones, so measureItems can always read width and height from them.
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            } else if (!checkLayoutParams(params)) {
                params = generateLayoutParams(params);
            }
            // Adding children in layout avoids one layout request per child; the single
            // requestLayout after the loop covers them all.
            addViewInLayout(child, i, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        int rowHeight;
        // With an exact height the children do not decide the row height. Otherwise a first pass
        // finds the tallest child.
        if (heightMode == MeasureSpec.EXACTLY) {
            rowHeight = heightSize;
        } else {
            int tallest = measureItems(Math.max(0, heightSize - verticalPadding),
                    heightMode == MeasureSpec.AT_MOST);
            // Example: AT_MOST 200 with 10px padding top and bottom. A tallest child of 150 gives
            // a row of 170. A child with a fixed height of 250 would give 270, which is cut to
            // 200.
            rowHeight = tallest + verticalPadding;
            if (heightMode == MeasureSpec.AT_MOST) {
                rowHeight = Math.min(rowHeight, heightSize);
            }
        }
        // The second pass measures every child against the final row height, so MATCH_PARENT
        // children fill the row even when the first pass ran unbounded.
        measureItems(Math.max(0, rowHeight - verticalPadding), true);

        int width = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        // The row reports its full content width, but resolveSize caps it to the width spec. When
        // the content is wider than the view, the rest is reached by scrolling.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()),
                widthMeasureSpec), rowHeight);
    }

    /**
     * Measures every child at its wanted width and against the given height (a bound when
     * bounded, otherwise unlimited); returns the tallest measured height.
     */
    private int measureItems(int height, boolean bounded) {
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Only a fixed pixel width is honoured. MATCH_PARENT and WRAP_CONTENT widths are both
            // measured unconstrained, so each child takes its natural width.
            int widthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec;
            if (params.height >= 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else if (!bounded) {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            }
            child.measure(widthSpec, heightSpec);
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        return tallest;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int contentTop = getPaddingTop();
        int contentHeight = bottom - top - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Each child is centred vertically. One taller than the content area is aligned to the
            // top instead. For example, a 60px child in 100px of content starts 20px below the top
            // padding.
            int childTop = contentTop + Math.max(0, (contentHeight - h) / 2);
            child.layout(x, childTop, x + w, childTop + h);
            x += w;
        }
        contentWidth = x + getPaddingRight();
        // After layout the content may have shrunk, so the current scroll is clamped again.
        // Without this the view could be left scrolled past its last item.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    private int maxScroll() {
        // Example: 900px of content in a 400px-wide view allows scrolling up to 500. Content
        // narrower than the view allows none.
        return Math.max(0, contentWidth - getWidth());
    }

    private int clampScroll(int x) {
        return Math.max(0, Math.min(maxScroll(), x));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                lastX = x;
                dragging = false;
                // Consuming the down event is what makes the rest of the gesture arrive here, both
                // for dragging and for tap detection.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        // Once dragging, the parent is stopped from taking the gesture, for
                        // example a vertical scroller above this row.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // A finger moving left scrolls the content right. With lastX 300 and x 280,
                    // the scroll grows by 20 and is then held between 0 and maxScroll.
                    scrollTo(clampScroll(getScrollX() + Math.round(lastX - x)), 0);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Children are laid out in unscrolled content coordinates, so the scroll
                    // offset is added to the tap's x. y needs no offset because vertical scroll
                    // stays 0.
                    clickItemAt(x + getScrollX(), ev.getY());
                }
                dragging = false;
                return true;
            default:
                // Cancel and any other action end a drag, so the next up without a fresh down is
                // not taken as a mid-drag release.
                dragging = false;
                return true;
        }
    }

    private void clickItemAt(float contentX, float y) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE
                    && contentX >= child.getLeft() && contentX < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                // A child whose index lies beyond the adapter's count, or an item the adapter
                // reports as disabled, absorbs the tap without producing an item click.
                if (i < adapter.getCount() && adapter.isEnabled(i)) {
                    performItemClick(child, i, adapter.getItemId(i));
                }
                // Children sit edge to edge without overlap, so the first hit is the only one and
                // the search stops there.
                return;
            }
        }
    }
}
