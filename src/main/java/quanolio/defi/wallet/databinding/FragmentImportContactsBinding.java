/*
 * Holds a nested LayoutEmptyBinding, a RecyclerView and a LinearLayout of a layout, each stored
 * once in a final field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentImportContactsBinding extends ViewDataBinding {
    @NonNull
    public final LayoutEmptyBinding layoutEmpty;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * o and i go to ViewDataBinding; the subclass passes 1 for i because it observes the nested
     * binding.
     */
    public FragmentImportContactsBinding(Object o, View view, int i, LayoutEmptyBinding layoutEmptyBinding, RecyclerView rv, LinearLayout linearLayout) {
        super(o, view, i);
        this.layoutEmpty = layoutEmptyBinding;
        this.rv = rv;
        this.rootLayout = linearLayout;
    }
}
