/*
 * Lets the user select, delete, reorder and move favorite tokens to the top, in one of two modes.
 * isVault, read from the intent in bindLayout, chooses the SupportTokens source in loadTokens. It
 * also decides whether each FavoriteManager call receives the integer tokenId or the string from
 * fav(). items is the state shared by the adapter, click listeners and drag callback: delete
 * reloads it from SupportTokens, the drag icon moves one row to the top, and a finished drag
 * writes the whole order.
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
import com.walletconnect.SupportTokens;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.dex.TokenEditFavoriteAdapter;
import quanolio.defi.wallet.databinding.ActivityEditFavoriteTokenBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;
import com.walletconnect.FavoriteManager;

/**
 * Edit screen for favorite tokens. isVault picks both the source list (SupportTokens e() or d()) and the key
 * used in every sf call: tokenId for A, E and I, or fav() for z, D and H. Delete, pin and reorder
 * must use the same key, or they act on different favorite sets.
 */
public class DexEditFavoriteTokenActivity extends BaseActivity {
    public ActivityEditFavoriteTokenBinding binding;
    /**
     * Defaults to false when the extra is absent. It is set only in bindLayout, so loadTokens in
     * initOther sees the intent value only if bindLayout ran first.
     */
    public boolean isVault;
    public TokenEditFavoriteAdapter adapter;
    /**
     * Created once in initOther, then cleared and refilled in place, so the reference passed to
     * the adapter stays the one every handler edits.
     */
    public List<TokenEditFavoriteAdapter.FavoriteTokenItem> items;
    public ItemTouchHelper itemTouchHelper;

    private void onDeleteClick(View v) {
        // Rows are only read during the loop, never removed. Each selected row yields one call,
        // with the key type set by isVault.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                if (isVault) {
                    FavoriteManager.getInstance(APP.getInstance()).A(items.get(i).token.tokenId);
                } else {
                    FavoriteManager.getInstance(APP.getInstance()).z(items.get(i).token.fav());
                }
            }
        }
        //重新loadTokens
        binding.selectAllIcon.setSelected(false);
        // The list is rebuilt from SupportTokens instead of being edited locally, so every row comes back
        // unselected.
        loadTokens();
    }

    private void onCancelClick(View v) {
        finish();
    }

    private void onSelectAllClick(View v) {
        // The header icon is flipped first and its state copied to every row. For example, 4 rows
        // with 1 selected and the icon off become 4 selected after one tap, and 0 after the next.
        binding.selectAllIcon.setSelected(!binding.selectAllIcon.isSelected());
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = binding.selectAllIcon.isSelected();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initOther() {
        items = new ArrayList<>();
        adapter = new TokenEditFavoriteAdapter(R.layout.adapter_edit_favorite_token, items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.icon_favorite) { // the ids TokenEditFavoriteAdapter takes clicks on
                    items.get(position).selected = !items.get(position).selected;
                    //判断是否全部勾选了
                    boolean allSelected = true;
                    // allSelected ANDs every flag, so a single unselected row keeps the header
                    // icon off; it turns on only when the last row is ticked.
                    for (int i = 0; i < items.size(); i++) {
                        allSelected &= items.get(i).selected;
                    }
                    binding.selectAllIcon.setSelected(allSelected);
                    adapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.icon_drag) {
                    if (isVault) {
                        FavoriteManager.getInstance(APP.getInstance()).E(items.get(position).token.tokenId);
                    } else {
                        FavoriteManager.getInstance(APP.getInstance()).D(items.get(position).token.fav());
                    }
                    // The listener's adapter parameter shadows the field and is a
                    // BaseQuickAdapter, so the outer field is named to reach moveItem. The row
                    // then moves to position 0 on screen without a reload.
                    DexEditFavoriteTokenActivity.this.adapter.moveItem(position, 0);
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
                // Only up and down drags are allowed; with swipe flags of 0, onSwiped is never
                // called.
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Runs for each step of a drag, so rows move live; the order is written only once
                // the drag reaches IDLE.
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
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    // The whole list is written, not just the moved row. Vault mode builds a
                    // List<Integer> of tokenIds for I; otherwise a List<String> of fav() values
                    // goes to H. Both lists follow the current on-screen order.
                    if (isVault) {
                        List<Integer> tokenList = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            tokenList.add(items.get(i).token.tokenId);
                        }
                        FavoriteManager.getInstance(APP.getInstance()).I(tokenList);
                    } else {
                        List<String> tokenList = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            tokenList.add(items.get(i).token.fav());
                        }
                        FavoriteManager.getInstance(APP.getInstance()).H(tokenList);
                    }
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        adapter.setTouchHelper(itemTouchHelper);
        // Initial fill; bindLayout must already have set both binding and isVault.
        loadTokens();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_favorite_token);
        isVault = getIntent().getBooleanExtra("isVault", false);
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

    private void loadTokens() {
        List<SupportTokensResponse.SupportToken> tokens;
        if (isVault) {
            tokens = SupportTokens.get(APP.getInstance()).e();
        } else {
            tokens = SupportTokens.get(APP.getInstance()).d();
        }
        // Null or empty input shows the empty view and leaves items empty. Otherwise each token
        // becomes one unselected row in the returned order, so selections never survive a reload.
        if (tokens == null || tokens.size() == 0) {
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
            items.clear();
            adapter.notifyDataSetChanged();
        } else {
            binding.emptyLayout.emptyView.setVisibility(View.GONE);
            items.clear();
            for (int i = 0; i < tokens.size(); i++) {
                items.add(new TokenEditFavoriteAdapter.FavoriteTokenItem(tokens.get(i), false));
            }
            adapter.notifyDataSetChanged();
        }
    }


}
