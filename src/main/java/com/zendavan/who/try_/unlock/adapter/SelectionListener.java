/*
 * Callback the image adapter uses to report a selection change.
 */
package com.zendavan.who.try_.unlock.adapter;

public interface SelectionListener {

    /**
     * Called after the record at this position had its enabled flag set or cleared.
     */
    void onItemChanged(int position);

}
