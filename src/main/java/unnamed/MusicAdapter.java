/*
 * Lists files by path in a RecyclerView. Each row inflates row_music, loads the path into its
 * thumbnail, and shows the file name and a readable size. Taps on the thumbnail, share and delete
 * views are not handled here; they are passed as the row position to the MusicActionListener given
 * at construction. The row count and every bound row come from paths, which the adapter keeps by
 * reference, so the owner who changes that list must notify the adapter for the rows to match.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import forest.picnic.sky.cameraedited.filtersky.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MusicAdapter extends RecyclerView.Adapter
{

    /**
     * Callbacks receive the adapter position of the tapped row; what share and delete do is up to
     * the implementer.
     */
    public interface MusicActionListener {
        public void onItemClick(int position);
        public void onShare(int position);
        public void onDelete(int position);
    }
    ArrayList<String> items = new ArrayList<>();
    Context context;
    MusicActionListener listener;
    ArrayList<String> paths;
    SparseBooleanArray checkedItems;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast to MusicViewHolder holds because createRow is the only source of holders for
        // this adapter.
        bindRow((MusicAdapter.MusicViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRow(parent, viewType);
    }

    public MusicAdapter(Context context, MusicActionListener listener, ArrayList<String> paths)
    {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
        checkedItems = new SparseBooleanArray(items.size());
    }
    public MusicAdapter.MusicViewHolder createRow(ViewGroup parent,int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_music, parent, false);
        return new MusicAdapter.MusicViewHolder(v);
    }
    public void bindRow(MusicViewHolder holder, final int position)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        holder.thumbnail.setImageURI(Uri.parse(paths.get(position)));

        // Each listener captures the position passed at bind time, so a callback reports the index
        // the row had when last bound, which may differ from its current index in paths.
        holder.thumbnail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.onItemClick(position);
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                listener.onShare(position);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.onDelete(position);
            }
        });
        File file = new File(paths.get(position));
        holder.nameText.setText("Name  :  "+file.getName());
        // formatFileSize throws if the path is not an existing regular file, so a file gone since
        // the listing shows no size.
        holder.sizeText.setText("Size  :  " + (file.isFile() ? formatFileSize(file) : "-"));

    }
    private static long BYTES_PER_MB = 1024 * 1024;
    private static long BYTES_PER_KB = 1024;

    private static DecimalFormat sizeFormat = new DecimalFormat("#.##");
    public String formatFileSize(File file)
    {
        if (!file.isFile())
            throw new IllegalArgumentException("Expected a file");

        double value = file.length();

        // The thresholds are strict: 1,572,864 bytes gives 1.5 MB, 2048 gives 2 KB, and exactly
        // 1024 falls through to 1024 B. The pattern #.## prints at most two decimals and drops
        // trailing zeros.
        if (value > BYTES_PER_MB)
        {
            return sizeFormat.format(value / BYTES_PER_MB) + " MB";

        }
        else if (value > BYTES_PER_KB)
        {
            return sizeFormat.format(value / BYTES_PER_KB) + " KB";
        }

        return sizeFormat.format(value) + " B";
    }
    @Override
    public int getItemCount() {

        return paths.size();
    }
    public class MusicViewHolder extends RecyclerView.ViewHolder
    {
        ImageView thumbnail;
        TextView nameText, sizeText;

        LinearLayout deleteButton;
        LinearLayout shareButton;

        /**
         * Looks up the row's views once, so bindRow can reuse them on every rebind.
         */
        public MusicViewHolder(View itemView)
        {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.iv_creationimage);
            shareButton = itemView.findViewById(R.id.imgShare);
            deleteButton = itemView.findViewById(R.id.imgDelete);
            sizeText = itemView.findViewById(R.id.img_size);
            nameText = itemView.findViewById(R.id.txtTitle);
        }
    }
}
