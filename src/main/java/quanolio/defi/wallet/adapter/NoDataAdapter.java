/*
 * Shows one placeholder row for an empty list, with image and text chosen by the NoDataType given
 * at construction. showEmptyPlaceholder sets the data to a single dummy Object, so convert runs
 * once and ignores its item. Nine types share one image and differ only in text. protects and
 * activities use a second image and also set a text colour. Any other type leaves the row as the
 * layout inflates it.
 */
package quanolio.defi.wallet.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AppResources;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.walletsdk.model.NoDataType;

public class NoDataAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Read on every bind, so a change shows on the next bind. It must be non-null, because a
     * switch on a null enum throws NullPointerException.
     */
    public NoDataType type;


    public NoDataAdapter(int layoutResId, List<Object> data, NoDataType type) {
        super(layoutResId, data);
        this.type=type;
    }

    public void showEmptyPlaceholder() {
        // A new list is built on each call, and setList replaces the adapter's data rather than
        // appending, so repeated calls still leave exactly one row.
        List<Object> emptyList = new ArrayList<>();
        emptyList.add(new Object());
        setList(emptyList);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object o) {
        // Each case sets the same two views, no_data_image and no_data_text. The text is passed as
        // a string resource id, not as literal text.
        switch (type){
            case asset:
                holder.setImageResource(R.id.no_data_image, 2131689507);
                holder.setText(R.id.no_data_text, 2131887771);
                break;
            case transation:
                holder.setImageResource(R.id.no_data_image, 2131689507);
                holder.setText(R.id.no_data_text, 2131887777);
                break;
            case dex_transaction:
                holder.setImageResource(R.id.no_data_image, 2131689507);
                holder.setText(R.id.no_data_text, 2131887772);
                break;
            case contact:
                holder.setImageResource(R.id.no_data_image, 2131689507);
                holder.setText(R.id.no_data_text, 2131886659);
                break;
            case network_error:
                holder.setImageResource(R.id.no_data_image, 2131689507);
                holder.setText(R.id.no_data_text, 2131887737);
                break;
            case market_depth_buy:
                holder.setImageResource(R.id.no_data_image, 2131689507);
                holder.setText(R.id.no_data_text, 2131887779);
                break;
            case market_depth_sell:
                holder.setImageResource(R.id.no_data_image, 2131689507);
                holder.setText(R.id.no_data_text, 2131887780);
                break;
            case market_history:
                holder.setImageResource(R.id.no_data_image, 2131689507);
                holder.setText(R.id.no_data_text, 2131887785);
                break;
            case market_order:
                holder.setImageResource(R.id.no_data_image, 2131689507);
                holder.setText(R.id.no_data_text, 2131887774);
                break;

            case protects:
                // These two cases alone also set no_data_text's colour, from a colour resource.
                holder.setImageResource(R.id.no_data_image, 2131689511);
                holder.setText(R.id.no_data_text, 2131887995);
                holder.setTextColor(R.id.no_data_text,AppResources.getColor(2131100704));
                break;
            case activities:
                holder.setImageResource(R.id.no_data_image, 2131689511);
                holder.setText(R.id.no_data_text, 2131886175);
                holder.setTextColor(R.id.no_data_text,AppResources.getColor(2131100704));
                break;
            // Types not listed set nothing, so the image and text stay as the layout or an earlier
            // bind left them.
            default:
                break;
        }
    }
}
