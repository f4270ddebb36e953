/*
 * Adapts a list of FrameItem entries for an AdapterView, showing each item's drawable resource in
 * a theme_item row. getItem returns the FrameItem itself, and each item's ID is its position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import forest.picnic.sky.cameraedited.filtersky.R;

import java.util.ArrayList;

public class ThemeAdapter extends BaseAdapter {
    ArrayList<FrameItem> themes;
    Context context;
    private LayoutInflater inflater;

    public ThemeAdapter(Context context, ArrayList<FrameItem> themes) {
        this.context = context;
        this.themes = themes;
        this.inflater = ((LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public int getCount() {
        return this.themes.size();
    }

    @Override
    public Object getItem(int position) {
        return this.themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means layout attributes on the root of theme_item are
            // not applied.
            convertView = this.inflater.inflate(R.layout.theme_item, null);
        }
        ImageView ivThumbnail = convertView.findViewById(R.id.img_theme);
        int resId = this.themes.get(position).getResId();
        // A new Bitmap is decoded from the resource on every call, including for recycled rows,
        // with no sampling.
        Bitmap srcBmp = BitmapFactory.decodeResource(this.context.getResources(), resId);
        ivThumbnail.setImageBitmap(srcBmp);
        return convertView;
    }
}
