/*
 * Holds the thumbnail, label and container views of one grid cell, looked up once when the cell is
 * inflated, so binding and the click listeners can reach them directly.
 */
package com.zendavan.who.try_.unlock.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendavan.who.try_.unlock.R;

class ImageViewHolder extends RecyclerView.ViewHolder {

    ImageView thumbnail;
    TextView label;
    LinearLayout container;

    public ImageViewHolder(View itemView) {

        super(itemView);

        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        container = (LinearLayout) itemView.findViewById(R.id.container);
        label = (TextView) itemView.findViewById(R.id.label);

    }

}
