package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import forest.picnic.sky.cameraedited.filtersky.R;

import java.util.ArrayList;

/**
 * Row adapter that shows each FrameItem's thumbnail; the selected item is marked with the accent
 * colour behind it.
 */
public class FrameAdapter extends BaseAdapter {
    ArrayList<FrameItem> items;
    Context context;
    private int selectedItem = -1;

    public FrameAdapter(Context context, ArrayList<FrameItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedItem(int position) {
        selectedItem = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.theme_item, parent, false);
        }
        ImageView thumbnail = (ImageView) convertView.findViewById(R.id.img_theme);
        thumbnail.setImageResource(items.get(position).getResId());
        convertView.setBackgroundColor(position == selectedItem
                ? context.getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        return convertView;
    }
}
