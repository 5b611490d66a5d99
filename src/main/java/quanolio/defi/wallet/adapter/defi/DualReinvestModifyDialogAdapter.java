/*
 * Binds one option row of the reinvest modify dialog. The item's title goes in the subtitle view,
 * and its value goes in the title view, with "--" when TextChecks rejects the value. The row whose
 * adapter position equals selectedPosition shows the close icon and is marked selected. Calling
 * setSelectedPosition redraws nothing, so the caller must refresh the rows afterwards.
 */
package quanolio.defi.wallet.adapter.defi;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterDualReinvestModifyBinding;

public class DualReinvestModifyDialogAdapter extends BaseRecyleViewAdapter<DualReinvestModifyDialogAdapter.ModifyItem, AdapterDualReinvestModifyBinding, BaseViewHolder>{

    /**
     * -1 matches no adapter position, so no row is highlighted until a real position is set.
     */
    public int selectedPosition = -1;

    public DualReinvestModifyDialogAdapter(int layoutResId, @Nullable List<ModifyItem> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    @Override
    public void bindItem(AdapterDualReinvestModifyBinding binding, ModifyItem item, BaseViewHolder baseViewHolder, List list) {
        binding.subtitleText.setText(item.title);

        if (TextChecks.isNotEmpty(item.value)) {
            binding.titleText.setText(item.value);
        } else {
            binding.titleText.setText("--");
        }

        if (baseViewHolder.getAdapterPosition() == selectedPosition) {
            binding.closeIcon.setVisibility(View.VISIBLE);
            binding.modifyLayout.setSelected(true);
        } else {
            binding.closeIcon.setVisibility(View.GONE);
            binding.modifyLayout.setSelected(false);
        }

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public static class ModifyItem {
        public String title;
        public String value;
    }

}
