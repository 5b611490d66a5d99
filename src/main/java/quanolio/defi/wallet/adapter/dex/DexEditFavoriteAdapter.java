/*
 * Backs a reorderable list of favourite trading pairs, where each FavoriteItem pairs a TradingPair
 * with a selected flag. Each row shows the base symbol, " /quote" and the selection state on
 * firstIcon. Pressing down on secondIcon starts a drag through the ItemTouchHelper given to
 * setTouchHelper, and moveItem applies each move to the backing list. select_icon and top_icon are
 * registered as child click views, so taps on them go to the host's child click listener.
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
import quanolio.defi.wallet.databinding.AdapterEditFavoriteBinding;
import quanolio.defi.walletsdk.model.TradingPair;

import org.jetbrains.annotations.NotNull;

public class DexEditFavoriteAdapter extends BaseRecyleViewAdapter<DexEditFavoriteAdapter.FavoriteItem, AdapterEditFavoriteBinding, BaseViewHolder> {


    /**
     * Stays null until setTouchHelper is called; until then, touching the drag handle does
     * nothing.
     */
    public ItemTouchHelper touchHelper;

    public void setTouchHelper(ItemTouchHelper helper) {
        touchHelper = helper;
    }


    public DexEditFavoriteAdapter(int layoutResId, @Nullable List<FavoriteItem> data) {
        super(layoutResId, data);
    }


    /**
     * Removing and then inserting keeps the list in step with notifyItemMoved. Example: [A,B,C]
     * with moveItem(0,2) removes A to give [B,C], then inserts at 2 to give [B,C,A]. Both indexes
     * must be valid at each step, or the list throws.
     */
    public void moveItem(int oldPosition, int newPosition) {
        FavoriteItem item = getData().remove(oldPosition);
        getData().add(newPosition,item);
        notifyItemMoved(oldPosition, newPosition);
    }

    @Override
    public void bindItem(AdapterEditFavoriteBinding binding, FavoriteItem data, BaseViewHolder helper, List payloads) {
        binding.nameText.setText(data.pair.getBaseSymbol());
        binding.symbolText.setText(" /" + data.pair.getQuoteSymbol());
        // Selection is shown through the view's selected state, so the drawable chosen depends on
        // the layout's state list.
        binding.firstIcon.setSelected(data.selected);

        // The listener is set again on each bind, so helper always points to the holder that now
        // shows this row. Returning false leaves the event free for other handlers.
        binding.secondIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    if (touchHelper != null){
                        touchHelper.startDrag(helper);
                    }
                }
                return false;
            }
        });
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        // Runs each time a holder is created, before the super call builds it.
        addChildClickViewIds(R.id.select_icon, R.id.top_icon);
        return super.onCreateViewHolder(parent, viewType);
    }

    public static class FavoriteItem {
        public TradingPair pair;
        public boolean selected;


        public FavoriteItem(TradingPair pair, boolean selected) {
            this.pair = pair;
            this.selected = selected;
        }

    }
}
