package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import forest.picnic.sky.cameraedited.filtersky.R;

/**
 * RecyclerView adapter for the font list: each item is a sample set in its font, and a tap
 * reports the font's asset path.
 */
public class FontAdapter extends RecyclerView.Adapter
{
    public interface FontListener {
        void onItemSelected(View view, String fontPath);
    }

    String[] fontPaths;
    Context context;
    FontListener listener;

    public FontAdapter(String[] fontPaths, Context context)
    {
        this.fontPaths = fontPaths;
        this.context = context;
    }

    public void setListener(FontListener listener)
    {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        TextView sample = (TextView) holder.itemView;
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
        sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemSelected(view, fontPaths[position]);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return fontPaths.length;
    }
}
