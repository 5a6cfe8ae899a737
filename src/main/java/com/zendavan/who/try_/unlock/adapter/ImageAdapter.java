/*
 * Base grid adapter for saved images: each cell shows a Glide-loaded thumbnail and a label built
 * from the file name, highlighted when the record's enabled flag is set. Taps and long presses go
 * through ItemClickListener and ItemLongClickListener. These read selectionMode and items
 * directly, toggle that flag and report to the SelectionListener, while a plain tap outside
 * selection mode reaches the subclass's onItemClick.
 */
package com.zendavan.who.try_.unlock.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zendavan.who.try_.unlock.R;
import com.zendavan.who.try_.unlock.config.StorageConfig;
import com.zendavan.who.try_.unlock.model.UserRecord;

import java.io.File;
import java.util.List;

public abstract class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    List<UserRecord> items;
    /**
     * While true, taps toggle selection instead of opening; a long press turns it on and
     * setSelectionMode turns it off.
     */
    boolean selectionMode = false;
    Context context;
    private LayoutInflater inflater;
    SelectionListener listener;

    public ImageAdapter(Context ctx, List<UserRecord> data,SelectionListener listener) {
        this.items = data;
        this.inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        this.listener = listener;
    }

    // creates the view holder for an item
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.image_item, parent, false));
    }

    // binds an item to its view holder
    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {

        String url = items.get(position).getName();

        File file = new File(url);

        // Example: "IMG_abc.png" shows as "abc".
        holder.label.setText(file.getName().replace("IMG_","").replace(".png", ""));

        // Example with thirdValue 720: width is fixed at 360 and height ranges from 360 to 1080.
        // Integer division drops halves, so 721 also gives 360.
        holder.thumbnail.setMinimumWidth(StorageConfig.thirdValue/2);
        holder.thumbnail.setMaxWidth(StorageConfig.thirdValue/2);
        holder.thumbnail.setMinimumHeight(StorageConfig.thirdValue/2);
        holder.thumbnail.setMaxHeight((StorageConfig.thirdValue*3)/2);

        // Both colours are set because holders are recycled and would otherwise keep a previous
        // item's highlight.
        if(items.get(position).isEnabled())
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.bgcolor));
        else
            holder.container.setBackgroundColor(Color.WHITE);

        // thumbnail(0.3f) shows a 30% size version first, then crossfades over 400 ms to the full
        // center-cropped image; loaded results are disk cached.
        Glide.with(holder.itemView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade(400)
                .thumbnail(0.3f)
                .into(holder.thumbnail);

        // New listeners are created on each bind, capturing this position and holder.
        holder.thumbnail.setOnClickListener(new ItemClickListener(this, position, holder));
        holder.thumbnail.setOnLongClickListener(new ItemLongClickListener(this, position, holder));

    }

    /**
     * Replaces the list reference, so the caller's list and the adapter's list become the same
     * object.
     */
    public void setItems(List<UserRecord> data) {
        this.items = data;
        // refresh the whole list
        this.notifyDataSetChanged();
    }

    /**
     * Only sets the flag; cells are not redrawn and the records' flags are untouched.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public abstract void onItemClick(int position, View v);

    // number of items
    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<UserRecord> getItems() {
        return items;
    }

}
