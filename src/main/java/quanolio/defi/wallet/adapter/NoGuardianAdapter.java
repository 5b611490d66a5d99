/*
 * Shows one placeholder row exactly as its layout inflates. showEmptyPlaceholder replaces the data
 * with a single dummy Object, and convert binds nothing.
 */
package quanolio.defi.wallet.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NoGuardianAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public NoGuardianAdapter(int layoutResId, List<Object> data){
        super(layoutResId, data);
    }

    public void showEmptyPlaceholder(){
        List<Object> emptyList = new ArrayList<>();
        emptyList.add(new Object());
        setList(emptyList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object o) {
    }
}
