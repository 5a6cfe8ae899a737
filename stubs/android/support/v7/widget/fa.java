/* Stand-in for the support library's RecyclerView.ViewHolder (obfuscated name fa); field a is its item view. */
package android.support.v7.widget;

import android.view.View;

public abstract class fa {

    public final View a;

    public fa(View itemView) {
        this.a = itemView;
    }
}
