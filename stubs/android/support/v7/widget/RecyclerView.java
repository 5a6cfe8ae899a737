/* Stand-in for the support library's RecyclerView: a GridView that lays out the adapter's items in the columns
   of its GridLayoutManager. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class RecyclerView extends GridView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(GridLayoutManager layout) {
        setNumColumns(layout.spanCount);
    }

    public void setAdapter(dz adapter) {
        setAdapter(adapter.listAdapter);
    }
}
