/*
 * Backs the sticker picker grid: each cell shows one drawable resource ID, loaded through Glide
 * with full disk caching. Tapping a cell loads the same resource again as a Bitmap. Once it is
 * ready, the ID and Bitmap go into the static fields of StickerSelection, NewStickerActivity is
 * marked active, RESULT_OK is set and the host finishes. The host activity must therefore be a
 * NewStickerActivity. The receiver reads the choice from StickerSelection, since the result
 * carries no Intent.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import forest.picnic.sky.cameraedited.filtersky.R;
import forest.picnic.sky.cameraedited.filtersky.activity.NewStickerActivity;

import java.util.ArrayList;

public class StickerPageAdapter extends RecyclerView.Adapter {
    ArrayList<Integer> resourceIds;
    Activity activity;
    String tabIndex;
    ArrayList<TabData> tabs;



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StickerItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    /**
     * resourceIds is kept by reference and drives both the item count and every bind.
     */
    public StickerPageAdapter(Activity activity, ArrayList<Integer> resourceIds, String tabIndex, ArrayList<TabData> tabs) {
        this.activity = activity;
        this.resourceIds = resourceIds;
        this.tabs = tabs;
        this.tabIndex = tabIndex;
    }

    public StickerItemHolder createHolder(ViewGroup parent,int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_sticker, parent, false);
        return new StickerPageAdapter.StickerItemHolder(view);
        }

    public void bindHolder(StickerItemHolder holder, final int position) {
        Glide.with(activity).load(resourceIds.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.stickerImage);

        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Load the sticker as a bitmap, hand it over and close the picker
                Glide.with(activity).load(resourceIds.get(position)).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<Bitmap>()
                {
                    // Runs only when Glide delivers the bitmap. With the memory cache skipped and
                    // no disk cache, the resource is decoded fresh on every tap, and nothing is
                    // published or finished until a load completes.
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Both statics are set before finish, so they are in place by the time the
                        // calling activity handles the result.
                        StickerSelection.selectedResId = resourceIds.get(position);
                        StickerSelection.selectedBitmap = bitmap;
                        NewStickerActivity.active = true;
                        activity.setResult(Activity.RESULT_OK);
                        ((NewStickerActivity)activity).finish();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {return resourceIds.size();}


    public static class StickerItemHolder extends RecyclerView.ViewHolder
    {
        ImageView stickerImage;
        CardView cardLayout;

        public StickerItemHolder(View itemView)
        {
            super(itemView);
            stickerImage = itemView.findViewById(R.id.ivSticker);
            cardLayout = itemView.findViewById(R.id.lout_main);
        }
    }

}
