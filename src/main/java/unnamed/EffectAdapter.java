package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import forest.picnic.sky.cameraedited.filtersky.R;

/**
 * RecyclerView adapter for the effect row: each item shows its thumbnail asset as a square the
 * height of the row, and a tap reports the asset path.
 */
public class EffectAdapter extends RecyclerView.Adapter
{
    public interface EffectListener {
        void onItemSelected(View view, String assetPath);
    }

    String[] assetPaths;
    Context context;
    int height;
    EffectListener listener;

    public EffectAdapter(String[] assetPaths, Context context, int height)
    {
        this.assetPaths = assetPaths;
        this.context = context;
        this.height = height;
    }

    public void setListener(EffectListener listener)
    {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(height, height));
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ImageView thumbnail = (ImageView) holder.itemView;
        thumbnail.setImageBitmap(AssetBitmapLoader.decodeSampledBitmap(context, new int[]{height, height}, assetPaths[position]));
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemSelected(view, assetPaths[position]);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return assetPaths.length;
    }
}
