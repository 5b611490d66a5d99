/*
 * Lets the user pick one NFT from the cached balances and returns that NFT's cache key to the
 * caller as the activity result. launch passes the caller's current choice as nftData. initOther
 * filters the cached list down to NFTs with at least one unlocked unit and preselects any entry
 * whose nftData matches. initData builds the two-column grid and the adapter, and initOther needs
 * that adapter to exist first. Tapping an item toggles the selection and the confirm button's
 * selected look, and confirm returns a result only while something is selected.
 */
package quanolio.defi.wallet.activity.transfer;

import android.widget.TextView;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.walletconnect.SharedNftCache;
import com.walletconnect.SoftInput;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.wallet.ChooseNftAdapter;
import quanolio.defi.wallet.adapter.wallet.MainPageNftAdapter;
import quanolio.defi.wallet.databinding.ActivityChooseNftBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.DividerItemDecoration;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import com.walletconnect.DensityUtil;
import com.walletconnect.NftCache;

public class ChooseNftActivity extends BaseActivity {
    public ActivityChooseNftBinding binding;

    public ChooseNftAdapter adapter;

    /**
     * nftData may be null or empty, in which case nothing is preselected.
     */
    public static void launch(BaseActivity activity, String nftData, int requestCode) {
        activity.getRouter().putString("nftData", nftData);
        activity.getRouter().startActivityForResult(ChooseNftActivity.class, requestCode);
    }

    @Override
    public void initOther() {
        String nftData = getIntent().getStringExtra("nftData");
        List<MainPageNftAdapter.NftItem> currentData = new ArrayList<>();
        List<BalanceNft> data = SharedNftCache.getShared(APP.getInstance()).C();
        for (int i = 0; i < data.size(); i++) {
            MainPageNftAdapter.NftItem nftItem = new MainPageNftAdapter.NftItem();
            // Skips entries with an empty or zero total, or with fewer than one unit left after
            // subtracting locked. For example, total 3 with locked 2.5 leaves 0.5 and is skipped,
            // while locked 2 leaves 1 and is kept.
            if (TextChecks.isEmpty(data.get(i).total)
                    || BigInteger.ZERO.compareTo(new BigInteger(data.get(i).total)) == 0
                    || new BigDecimal(data.get(i).total).subtract(new BigDecimal(data.get(i).locked)).compareTo(BigDecimal.ONE) < 0) {
                continue;
            }
            nftItem.symbol = data.get(i).nftId;
            nftItem.detail = "";
            nftItem.iconUrl = data.get(i).tokenAddress;
            nftItem.metaData = data.get(i).metadata;
            nftItem.createdAt = data.get(i).tokenId;
            nftItem.subtitle = data.get(i).nftData;
            nftItem.nftBalance = data.get(i);
            currentData.add(nftItem);
            if (TextChecks.isNotEmpty(nftData)) {
                // The match ignores case, and the index is taken in the filtered list. If several
                // entries match, the last one stays selected.
                if (nftData.equalsIgnoreCase(nftItem.nftBalance.nftData)) {
                    adapter.setSelectedPosition(currentData.size() - 1);
                }
            }
        }
        ((TextView) binding.getRoot().findViewById(R.id.count_text)).setText(currentData.size() + " " + AppResources.getString(currentData.size() > 1 ? R.string.nfts : R.string.nft));
        adapter.setNewInstance(currentData);
        // The selected position is -1 when nothing matched.
        if (adapter.getSelectedPosition() >= 0) {
            binding.confirmButton.setSelected(true);
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_nft);
    }

    @Override
    public void initView() {
        binding.titleView.setOnBackClickListener(this::onCloseClick);
        binding.titleView.setDividerVisibility(8);
    }

    @Override
    public void initData() {
        binding.confirmButton.setText(AppResources.getString(R.string.complete));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        final int gapSmall = DensityUtil.dp2px(asBaseActivity(), 6.0F);
        final int gapBottom = DensityUtil.dp2px(this, 12.0F);
        final int gapLarge = DensityUtil.dp2px(this, 16.0F);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Even positions form the left column and odd positions the right. Each item gets
                // 16dp on its outer side and 6dp on its inner side, so the two columns sit 12dp
                // apart, matching the 12dp bottom gap.
                if (position % 2 == 0) {
                    outRect.left = gapLarge;
                    outRect.right = gapSmall;
                } else {
                    outRect.left = gapSmall;
                    outRect.right = gapLarge;
                }
                outRect.bottom = gapBottom;
            }
        }.setDividerHeight(0);
        binding.recyclerView.addItemDecoration(itemDecoration);
        this.adapter = new ChooseNftAdapter(R.layout.item_choose_nft_layout);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemSelected);

        binding.confirmButton.setOnClickListener(this::onConfirmClick);

    }

    private void onCloseClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        SoftInput.hide(binding.titleView);
        finish();
    }

    private void onItemSelected(BaseQuickAdapter adapter1, View view, int position) {
        // Tapping the item that is already selected clears the selection to -1.
        if (position == adapter.getSelectedPosition()) {
            adapter.setSelectedPosition(-1);
            binding.confirmButton.setSelected(false);
        } else {
            adapter.setSelectedPosition(position);
            binding.confirmButton.setSelected(true);
        }
    }

    private void onConfirmClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // The button's selected state is only visual, so the selection itself is checked here.
        // With nothing chosen, the tap is ignored and the screen stays open.
        if (adapter.getSelectedPosition() >= 0) {
            Intent intent = new Intent();
            intent.putExtra("data", NftCache.getNftKey(((MainPageNftAdapter.NftItem) (adapter.getItem(adapter.getSelectedPosition()))).nftBalance));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
