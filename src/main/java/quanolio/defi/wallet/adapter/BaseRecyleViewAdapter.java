/*
 * Base for BaseQuickAdapter lists whose rows use data binding. Each convert gets the row's binding
 * and passes it down the chain bindItem, convertBinding, convert(B, …), so a subclass may override
 * any of the three. The last is empty by default. The full bind passes null payloads, and the
 * payload bind first runs the library's own payload convert. The header and footer methods only
 * forward to the library's with-empty setters under extra names.
 */
package quanolio.defi.wallet.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseRecyleViewAdapter<T, B extends ViewDataBinding, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Null until the adapter is attached to a RecyclerView, after which it holds getContext().
     */
    public Context cachedContext;

    public BaseRecyleViewAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public void enableHeaderWithEmpty(boolean enable){
        // setHeaderEnabled reaches the library setter through this method.
        setHeaderWithEmptyEnable(enable);
    }

    public void setHeaderEnabled(boolean enable) {
        enableHeaderWithEmpty(enable);
    }

    public void enableHeaderFooterWithEmpty(boolean headerEnable, boolean footerEnable){
        setHeaderWithEmptyEnable(headerEnable);
        setFooterWithEmptyEnable(footerEnable);
    }

    /** The wallet address list's name for enableHeaderFooterWithEmpty. */
    public void setHeaderFooterWithEmpty(boolean headerEnable, boolean footerEnable) {
        enableHeaderFooterWithEmpty(headerEnable, footerEnable);
    }

    @Override
    public void convert(@NonNull K helper, T t) {
        // DataBindingUtil.bind creates or reuses the binding for the row view, so the item layout
        // must be a data binding layout.
        B binding = DataBindingUtil.bind(helper.itemView);
        bindItem(binding, t, helper, null);
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        cachedContext = getContext();
    }

    @Override
    public void setDiffNewData(@NotNull DiffUtil.DiffResult diffResult, @NotNull List<T> newData) {
        super.setDiffNewData(diffResult, newData);
    }

    @Override
    public void convert(@NotNull K holder, T t, @NotNull List<?> payloads) {
        super.convert(holder, t, payloads);
        // getBinding returns only a binding already attached to the view and creates none, so a
        // row never bound by bind gives bindItem a null binding.
        B binding = DataBindingUtil.getBinding(holder.itemView);
        bindItem(binding, t, holder,payloads);
    }

    public void bindItem(B binding, T item, K helper, List payloads) {
        convertBinding(binding, item, helper, payloads);
    }

    /** The row's binding under the name the other half of the adapters override; bindItem calls it. */
    public void convertBinding(B binding, T item, K helper, List payloads) {
        convert(binding, item, helper, payloads);
    }

    /** The row's binding under the name the red packet adapters override; convertBinding calls it. */
    public void convert(B binding, T item, K helper, List payloads) {
    }
}
