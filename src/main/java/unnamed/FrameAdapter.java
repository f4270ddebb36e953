/*
 * Adds one remembered selection to the inherited item views. setSelectedItem stores a position,
 * and getView applies the highlight each time it builds or reuses a view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import forest.picnic.sky.cameraedited.filtersky.R;

import java.util.ArrayList;

/**
 * ThemeAdapter whose selected item is marked with the accent colour behind its thumbnail.
 */
public class FrameAdapter extends ThemeAdapter {
    /**
     * -1 matches no position, so nothing is highlighted until a position is set.
     */
    private int selectedItem = -1;

    public FrameAdapter(Context context, ArrayList<FrameItem> items) {
        super(context, items);
    }

    public void setSelectedItem(int position) {
        // Nothing here redraws the list, so the highlight changes only when getView next runs for
        // the affected items.
        selectedItem = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The background is set on every call, including to transparent, because a reused
        // convertView may still carry the accent from a previously selected position.
        view.setBackgroundColor(position == selectedItem
                ? context.getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        return view;
    }
}
