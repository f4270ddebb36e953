package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import forest.picnic.sky.cameraedited.filtersky.R;

/**
 * Adapter for the effect row: each item shows its thumbnail asset as a square the height of the
 * row, and a tap reports the asset path.
 */
public class EffectAdapter extends ItemAdapter
{
    public interface EffectListener {
        void onItemSelected(View view, String assetPath);
    }

    int height;
    EffectListener listener;

    public EffectAdapter(String[] assetPaths, Context context, int height)
    {
        super(assetPaths, context, R.layout.item_effect);
        this.height = height;
    }

    public void setListener(EffectListener listener)
    {
        this.listener = listener;
    }

    @Override
    void bind(View view, String assetPath)
    {
        // Each item is made a square the height of the row, which replaces the layout's own
        // params. The bitmap is decoded again on every bind and requested at height by height.
        view.setLayoutParams(new RecyclerView.LayoutParams(height, height));
        ((ImageView) view).setImageBitmap(AssetBitmapLoader.decodeSampledBitmap(context, new int[]{height, height}, assetPath));
    }

    @Override
    void select(View view, String assetPath)
    {
        // With no listener set, a tap is ignored.
        if (listener != null)
            listener.onItemSelected(view, assetPath);
    }
}
