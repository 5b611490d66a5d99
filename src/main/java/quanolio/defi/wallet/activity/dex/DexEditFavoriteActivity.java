/*
 * Lets the user select, delete, reorder and move favorite trading pairs to the top. The items list
 * is the state shared by the adapter, the click listeners and the drag callback, and each handler
 * changes it and then notifies the adapter. Delete passes each selected pair to FavoriteManager y
 * and rebuilds items from DexMarkets H(). The top icon passes one pair to C and moves its row to
 * the top, and a finished drag passes the whole reordered pair list to G. Every load creates rows
 * unselected, so a selection lasts only until the next reload.
 */
package quanolio.defi.wallet.activity.dex;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.walletconnect.DexMarkets;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.dex.DexEditFavoriteAdapter;
import quanolio.defi.wallet.databinding.ActivityEditFavoriteBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import com.walletconnect.FavoriteManager;

public class DexEditFavoriteActivity extends BaseActivity {
    public ActivityEditFavoriteBinding binding;
    public DexEditFavoriteAdapter adapter;
    /**
     * Created once in initOther and afterwards only cleared and refilled, never reassigned. The
     * reference given to the adapter's constructor therefore stays the list every handler edits.
     */
    public List<DexEditFavoriteAdapter.FavoriteItem> items;
    public ItemTouchHelper itemTouchHelper;

    /**
     * Deletes each selected pair one by one, then reloads the whole list from DexMarkets instead of
     * removing rows locally. The reload creates every item unselected, which is why the select-all
     * icon is cleared here too.
     */
    private void onDeleteClick(View v) {
        // Rows are only read here, never removed, so indices stay stable through the loop; rows
        // leave the screen through the reload below.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                FavoriteManager.getInstance(APP.getInstance()).y(this, items.get(i).pair);
            }
        }
        //重新loadFavorites
        binding.selectAllIcon.setSelected(false);
        loadFavorites();
    }

    private void onCancelClick(View v) {
        finish();
    }

    private void onSelectAllClick(View v) {
        // The header icon is flipped first and its new state is copied to every row. With 3 rows,
        // 2 selected and the icon off, one tap selects all 3 and a second tap clears all 3.
        binding.selectAllIcon.setSelected(!binding.selectAllIcon.isSelected());
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = binding.selectAllIcon.isSelected();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initOther() {
        items = new ArrayList<>();
        adapter = new DexEditFavoriteAdapter(R.layout.item_edit_favorite, items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.select_icon) { // the ids DexEditFavoriteAdapter takes clicks on
                    items.get(position).selected = !items.get(position).selected;
                    //判断是否全部勾选了
                    boolean allSelected = true;
                    // allSelected starts true and ANDs in each flag, so it stays true only if
                    // every row is selected. For example, flags true, false, true give false and
                    // leave the header icon off.
                    for (int i = 0; i < items.size(); i++) {
                        allSelected &= items.get(i).selected;
                    }
                    binding.selectAllIcon.setSelected(allSelected);
                    adapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.top_icon) {
                    FavoriteManager.getInstance(APP.getInstance()).C(items.get(position).pair);
                    // The listener's own adapter parameter shadows the field and is typed as
                    // BaseQuickAdapter, so the outer field is named explicitly to reach moveItem.
                    // Moving to position 0 updates the screen without a reload.
                    DexEditFavoriteActivity.this.adapter.moveItem(position, 0);
                }
            }
        });
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Vertical drag only; with swipe flags of 0, onSwiped is never triggered, which is
                // why it is empty.
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Called for each step as the finger moves, so rows move live. Nothing is stored
                // here; the order is written once, when the drag ends.
                adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                    // A 70 ms vibration marks the start of a long-press drag.
                    vibrator.vibrate(70);
                }
                // On IDLE, the full current order of items is gathered and passed to G, so the
                // stored order is rebuilt from the whole list rather than from the single moved
                // row.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    List<TradingPair> pairList = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        pairList.add(items.get(i).pair);
                    }
                    FavoriteManager.getInstance(APP.getInstance()).G(pairList);
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        adapter.setTouchHelper(itemTouchHelper);
        // Initial fill; it uses binding, so bindLayout must already have set it.
        loadFavorites();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_favorite);

    }

    @Override
    public void initView() {
        binding.deleteButton.setOnClickListener(this::onDeleteClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.selectAllLayout.setOnClickListener(this::onSelectAllClick);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    private void loadFavorites() {
        List<GetTickersResponse.Ticker> tickersForPairs = DexMarkets.get(APP.getInstance()).H();
        // Both branches clear items before notifying. Null or empty input shows the empty view
        // with no rows; otherwise one unselected row per ticker's tradingPair is added in the
        // returned order.
        if (tickersForPairs == null || tickersForPairs.size() == 0) {
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
            items.clear();
            adapter.notifyDataSetChanged();
        } else {
            binding.emptyLayout.emptyView.setVisibility(View.GONE);
            items.clear();
            for (int i = 0; i < tickersForPairs.size(); i++) {
                items.add(new DexEditFavoriteAdapter.FavoriteItem(tickersForPairs.get(i).tradingPair, false));
            }
            adapter.notifyDataSetChanged();
        }
    }



}
