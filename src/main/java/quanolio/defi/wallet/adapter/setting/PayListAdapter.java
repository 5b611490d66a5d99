/*
 * Shows a reorderable list of token names, each row with an icon, a pin-to-top arrow and a drag
 * handle. A local icon resource is tried first; when none exists, an icon URL is built from the
 * token's checksummed address. Tapping the arrow moves the row to index 0 and hands the whole
 * reordered list to PayTokenOrder. Pressing the handle starts a drag only after setItemTouchHelper
 * has supplied a helper.
 */
package quanolio.defi.wallet.adapter.setting;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.PayTokenOrder;
import com.walletconnect.AppResources;
import com.walletconnect.Layer1Tokens;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterPayListBinding;
import com.walletconnect.AccountUtils;

public class PayListAdapter extends BaseRecyleViewAdapter<String, AdapterPayListBinding, BaseViewHolder> {

    /**
     * Null until setItemTouchHelper is called; handle presses start no drag while it is null.
     */
    public ItemTouchHelper itemTouchHelper;

    public PayListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(AdapterPayListBinding binding, String item, BaseViewHolder holder, List payloads) {
        binding.titleView.setText(item);
        int imageId = AppResources.getTokenIconRes(item);

        // 0 when there is no local icon for the item
        if (imageId == 0) {
            binding.subtitleView.setVisibility(View.GONE);
            binding.avatarView.setVisibility(View.VISIBLE);
            // Takes the first character, so the item must be non-empty when no local icon exists.
            binding.subtitleView.setText(item.substring(0, 1));
            // The token name is turned into an address through Layer1Tokens, checksummed by
            // AccountUtils, and then mapped to an icon URL.
            String url = AppResources.getTokenIconUrl(AccountUtils.toChecksumAddress(Layer1Tokens.getInstance(cachedContext).r(item)));
            com.bumptech.glide.a.u(cachedContext).
                    v(url).
                    f().
                    Y(R.mipmap.ic_logo_round).h(R.mipmap.ic_logo_round).
                    A0(binding.avatarView);
        } else {
            binding.subtitleView.setVisibility(View.GONE);
            binding.avatarView.setVisibility(View.VISIBLE);
            binding.avatarView.setImageResource(imageId);
        }

        binding.arrowView.setOnClickListener((view) -> pinToTop(holder, view));

        binding.iconView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The drag starts on ACTION_DOWN. Returning false leaves the event unconsumed, so
                // the handle's other touch handling still runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getItemTouchHelper(PayListAdapter.this) != null) {
                        getItemTouchHelper(PayListAdapter.this).startDrag(holder);
                    }
                }
                return false;
            }
        });
    }

    public final void pinToTop(BaseViewHolder holder, View view) {
        // Reads the layout position at click time instead of an index captured at bind, so a row
        // that was dragged after binding still moves from where it is now. The list goes to
        // PayTokenOrder after the move, so this item is already first in it.
        moveItem(holder.getLayoutPosition(), 0);
        PayTokenOrder.get(cachedContext).g(getData());
    }

    public static ItemTouchHelper getItemTouchHelper(PayListAdapter v) {
        return v.itemTouchHelper;
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Removes the item and then inserts it in the same list, so every item between the two
        // indexes shifts by one. For example, moving index 3 to 0 turns [A,B,C,D] into [D,A,B,C].
        // Both indexes must be in range, or the list call throws.
        String item = getData().remove(fromPosition);
        getData().add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

}
