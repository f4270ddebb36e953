package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter over a list of strings (asset paths, colour codes): each item is inflated
 * from one layout, shown by bind, and a tap on it is reported to select with its string.
 */
abstract class ItemAdapter extends RecyclerView.Adapter
{
    /**
     * The caller's array is kept as given, not copied.
     */
    final String[] items;
    final Context context;
    private final int layout;

    ItemAdapter(String[] items, Context context, int layout)
    {
        this.items = items;
        this.context = context;
        this.layout = layout;
    }

    abstract void bind(View view, String item);

    abstract void select(View view, String item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The view is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches it. The holder is an empty anonymous subclass because ViewHolder
        // is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        bind(holder.itemView, items[position]);
        // The listener keeps the position it was bound at, so it reports the right string only
        // while items are rebound after the array changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select(view, items[position]);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return items.length;
    }
}
