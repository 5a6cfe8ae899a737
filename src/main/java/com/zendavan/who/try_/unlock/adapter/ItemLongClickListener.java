/*
 * Long-press handler that starts selection mode from a grid cell, selecting and highlighting that
 * cell and notifying the listener.
 */
package com.zendavan.who.try_.unlock.adapter;

import android.view.View;

import com.zendavan.who.try_.unlock.R;

class ItemLongClickListener implements View.OnLongClickListener {

    final ImageAdapter adapter;
    final int position;
    final ImageViewHolder holder;

    ItemLongClickListener(ImageAdapter adapter, int position, ImageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {

        // In selection mode a long press changes nothing.
        if (!adapter.selectionMode) {

            adapter.selectionMode = true;
            adapter.items.get(position).setEnabled(true);
            adapter.listener.onItemChanged(position);
            holder.container.setBackgroundColor(adapter.context.getResources().getColor(R.color.bgcolor));

        }

        // Returning true consumes the press, so no click is delivered after it.
        return true;
    }

}
