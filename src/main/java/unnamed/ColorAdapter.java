package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import forest.picnic.sky.cameraedited.filtersky.R;

/**
 * Adapter for the text colour palette: each item is a swatch of its colour code, and a tap
 * reports that code.
 */
public class ColorAdapter extends ItemAdapter
{
    public interface ColorListener {
        void onItemSelected(View view, String colorCode);
    }

    ColorListener listener;

    public ColorAdapter(String[] colors, Context context)
    {
        super(colors, context, R.layout.item_color);
    }

    public void setListener(ColorListener listener)
    {
        this.listener = listener;
    }

    @Override
    void bind(View view, String colorCode)
    {
        // Color.parseColor throws IllegalArgumentException on a code it cannot parse, so one bad
        // palette entry fails while its item is bound.
        view.setBackgroundColor(Color.parseColor(colorCode));
    }

    @Override
    void select(View view, String colorCode)
    {
        // With no listener set, a tap is ignored.
        if (listener != null)
            listener.onItemSelected(view, colorCode);
    }
}
