package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import forest.picnic.sky.cameraedited.filtersky.R;

/**
 * Adapter for the font list: each item is a sample set in its font, and a tap reports the font's
 * asset path.
 */
public class FontAdapter extends ItemAdapter
{
    public interface FontListener {
        void onItemSelected(View view, String fontPath);
    }

    FontListener listener;

    public FontAdapter(String[] fontPaths, Context context)
    {
        super(fontPaths, context, R.layout.item_font);
    }

    public void setListener(FontListener listener)
    {
        this.listener = listener;
    }

    /**
     * Typeface.createFromAsset builds a new Typeface on every bind and throws if the path names no
     * font asset.
     */
    @Override
    void bind(View view, String fontPath)
    {
        ((TextView) view).setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
    }

    @Override
    void select(View view, String fontPath)
    {
        // With no listener set, a tap is ignored.
        if (listener != null)
            listener.onItemSelected(view, fontPath);
    }
}
