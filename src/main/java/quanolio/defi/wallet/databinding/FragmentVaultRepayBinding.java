/*
 * Declares the four views of a repay screen: a title, a back image, a RecyclerView and a container
 * layout. The constructor takes them in its own parameter order and assigns them to the final
 * fields.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentVaultRepayBinding extends ViewDataBinding {
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout layoutContainer;

    /**
     * Parameter order differs from field order: textView fills textTitle, and imageBuyEth fills
     * ivBack. Subclasses pass views by this parameter order.
     */
    public FragmentVaultRepayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , LinearLayout layoutContainer
            , TextView textView
            , AppCompatImageView imageBuyEth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.layoutContainer = layoutContainer;
        this.textTitle = textView;
        this.ivBack = imageBuyEth;
    }

}
