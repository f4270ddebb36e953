package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import forest.picnic.sky.cameraedited.filtersky.R;

/**
 * RecyclerView adapter for the text colour palette: each item is a swatch of its colour code, and
 * a tap reports that code.
 */
public class ColorAdapter extends RecyclerView.Adapter
{
    public interface ColorListener {
        void onItemSelected(View view, String colorCode);
    }

    String[] colors;
    Context context;
    ColorListener listener;

    public ColorAdapter(String[] colors, Context context)
    {
        this.colors = colors;
        this.context = context;
    }

    public void setListener(ColorListener listener)
    {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        holder.itemView.setBackgroundColor(Color.parseColor(colors[position]));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemSelected(view, colors[position]);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return colors.length;
    }
}
