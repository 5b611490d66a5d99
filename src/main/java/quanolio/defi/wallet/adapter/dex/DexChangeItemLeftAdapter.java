/*
 * Renders a list of strings as tappable labels in the custom_radio view, and styles the row whose
 * layout position equals selectedPosition differently from the rest. When displayMode is 1, the
 * selected row gets the dex_trade_choice_ drawable with white text, and the other rows get a
 * translucent background with grey text. Any other mode clears the backgrounds and varies only the
 * text colour. Both setters redraw every row, so a style change shows at once.
 */
package quanolio.defi.wallet.adapter.dex;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AppResources;

import java.util.List;

import quanolio.defi.wallet.R;

public class DexChangeItemLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Compared with getLayoutPosition in convert, so 0 selects the first row at start. Assigning
     * the field directly skips the redraw that setSelectedPosition performs.
     */
    public int selectedPosition = 0;

    // 1: the selected item gets a background drawable, other modes use no background
    public int displayMode = 1;


    public DexChangeItemLeftAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

        if (displayMode == 1) {
            // The layout position is used, so any header rows shift which item counts as selected.
            if (helper.getLayoutPosition() == selectedPosition){
                helper.setBackgroundResource(R.id.custom_radio, R.drawable.dex_trade_choice_);
                helper.setTextColor(R.id.custom_radio, AppResources.getColor(R.color.white));
            }else {
                helper.setBackgroundColor(R.id.custom_radio, AppResources.getColor(R.color.translucent));
                helper.setTextColor(R.id.custom_radio, AppResources.getColor(R.color.dex_color_text_grey));
            }
        }else {
            if (helper.getLayoutPosition() == selectedPosition){
                // Resource id 0 removes any background drawable, so a recycled row does not keep
                // the highlight.
                helper.setBackgroundResource(R.id.custom_radio, 0);
                helper.setTextColor(R.id.custom_radio, AppResources.getColor(R.color.white));
            }else {
                // Colour 0 is fully transparent.
                helper.setBackgroundColor(R.id.custom_radio, 0);
                helper.setTextColor(R.id.custom_radio, AppResources.getColor(R.color.dex_color_text_gray));
            }
        }

        helper.setText(R.id.custom_radio, item);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound because both the previously selected row and the newly selected row
        // must change style.
        notifyDataSetChanged();
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }
}
