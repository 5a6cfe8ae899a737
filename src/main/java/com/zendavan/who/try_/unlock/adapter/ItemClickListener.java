/*
 * Tap handler for one grid cell. Outside selection mode it forwards to the adapter's onItemClick;
 * inside, it flips the record's enabled flag, recolours the cell and notifies the listener.
 */
package com.zendavan.who.try_.unlock.adapter;

import android.graphics.Color;
import android.view.View;

import com.zendavan.who.try_.unlock.R;

class ItemClickListener implements View.OnClickListener {

    final ImageAdapter adapter;
    final int position;
    final ImageViewHolder holder;

    ItemClickListener(ImageAdapter adapter, int position, ImageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.selectionMode) {
            adapter.onItemClick(position, v);
        } else {

            // The flag changes before onItemChanged is called, because the activity reads
            // isEnabled there to decide whether to add or remove the path.
            if (adapter.items.get(position).isEnabled()) {
                holder.container.setBackgroundColor(Color.WHITE);
                adapter.items.get(position).setEnabled(false);
                adapter.listener.onItemChanged(position);
            } else {
                holder.container.setBackgroundColor(adapter.context.getResources().getColor(R.color.bgcolor));
                adapter.items.get(position).setEnabled(true);
                adapter.listener.onItemChanged(position);
            }

        }

    }

}
