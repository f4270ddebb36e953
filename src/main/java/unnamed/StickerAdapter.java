/*
 * Adapts a list of drawable resource IDs for an AdapterView, one item_sticker image per ID. It
 * uses the view-holder pattern, so recycled views skip inflation and view lookup. Each item's
 * identity is its position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import forest.picnic.sky.cameraedited.filtersky.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private Activity activity;
    ArrayList<Integer> stickerArray = new ArrayList<>();
    int screenWidth;

    static class ViewHolder
    {
        ImageView image;
    }

    public StickerAdapter(Activity activity, ArrayList<Integer> stickerArray)
    {
        this.activity = activity;
        this.stickerArray = stickerArray;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return stickerArray.size();
    }

    @Override
    public Object getItem(int i)
    {
        // Returns the position boxed as an Integer, not the resource ID; callers who want the ID
        // read stickerArray directly.
        return i;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;

        ViewHolder holder = null;
        // A null view means there is no row to recycle, so one is inflated and its holder stored
        // in the tag. Otherwise the tag already holds the holder set when that view was first
        // created.
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.item_sticker, parent, false);
            holder = new ViewHolder();

            holder.image = view.findViewById(R.id.item_sticker);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.image.setImageResource(stickerArray.get(position));
        System.gc();
        return view;
    }
}
