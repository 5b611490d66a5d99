/*
 * Backs the favorite-editing list. Each row shows a token symbol and a favorite icon whose
 * selected state mirrors the item's flag, and pressing iconTwo starts an ItemTouchHelper drag for
 * that row. The favorite and drag icon ids are registered as child click views when holders are
 * created. moveItem reorders the backing list and reports the move.
 */
package quanolio.defi.wallet.adapter.dex;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterEditFavoriteTokenBinding;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;

import org.jetbrains.annotations.NotNull;

public class TokenEditFavoriteAdapter extends BaseRecyleViewAdapter<TokenEditFavoriteAdapter.FavoriteTokenItem, AdapterEditFavoriteTokenBinding, BaseViewHolder> {

    public ItemTouchHelper touchHelper;

    public TokenEditFavoriteAdapter(int layoutResId, @Nullable List<FavoriteTokenItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convertBinding(AdapterEditFavoriteTokenBinding binding, FavoriteTokenItem item, BaseViewHolder viewHolder, List payloads) {
        binding.labelText.setText(item.token.symbol);
        binding.iconOne.setSelected(item.selected);
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item, and it captures this bind's view holder.
        binding.iconTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Start dragging the row as soon as the handle is pressed
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (touchHelper != null) {
                        touchHelper.startDrag(viewHolder);
                    }
                }
                // Returning false leaves the touch unconsumed, so the view still gets its normal
                // touch and click handling.
                return false;
            }
        });
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Registered before the holder is built so that taps on these ids reach the adapter's
        // child click listener.
        addChildClickViewIds(R.id.icon_favorite);
        addChildClickViewIds(R.id.icon_drag);
        return super.onCreateViewHolder(parent, viewType);

    }

    /**
     * Removes, then inserts, so newPosition is an index into the list after removal: moving 0 to 2
     * in [A, B, C, D] gives [B, C, A, D].
     */
    public void moveItem(int oldPosition, int newPosition) {
        FavoriteTokenItem item = getData().remove(oldPosition);
        getData().add(newPosition, item);
        this.notifyItemMoved(oldPosition, newPosition);
    }


    public static class FavoriteTokenItem {
        public SupportTokensResponse.SupportToken token;
        public boolean selected;

        public FavoriteTokenItem(SupportTokensResponse.SupportToken token, boolean selected) {
            this.token = token;
            this.selected = selected;
        }
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

}
