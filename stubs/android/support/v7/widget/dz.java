/* Stand-in for the support library's RecyclerView.Adapter (obfuscated name dz): b creates a holder, a binds it,
   a() counts the items and f() tells the RecyclerView that the data changed. */
package android.support.v7.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class dz {

    // hands this adapter on to the framework's GridView
    final BaseAdapter listAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return a();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            fa holder = convertView == null ? b(parent, 0) : (fa) convertView.getTag();
            holder.a.setTag(holder);
            a(holder, position);
            return holder.a;
        }
    };

    public abstract fa b(ViewGroup parent, int viewType);

    public abstract void a(fa holder, int position);

    public abstract int a();

    public final void f() {
        listAdapter.notifyDataSetChanged();
    }
}
