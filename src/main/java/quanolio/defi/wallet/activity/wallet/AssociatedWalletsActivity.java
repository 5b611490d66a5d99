/*
 * Shows a list of wallets, each as a network and an address, parsed from a JSON list in the
 * intent's data extra. bindLayout parses the list and initOther builds the list view from it, so
 * parsing has to happen first. Tapping a row copies that wallet, and the copy button copies all of
 * them.
 */
package quanolio.defi.wallet.activity.wallet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.common.reflect.TypeToken;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GsonJson;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActAuthWalletsBinding;
import quanolio.defi.walletsdk.model.response.lightcone.AuthWalletResponse;
import com.walletconnect.ListUtils;

public class AssociatedWalletsActivity extends BaseActivity {

    public ActAuthWalletsBinding binding;
    public List<AuthWalletResponse.WalletData> wallets;

    @Override
    public void initOther() {
        // A null or empty list shows the empty view instead and leaves the copy button in its
        // layout state.
        if (!ListUtils.isEmpty(wallets)) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            BaseQuickAdapter adapter = new BaseQuickAdapter<AuthWalletResponse.WalletData, BaseViewHolder>(2131493493, wallets) {
                @Override
                public void convert(@NonNull BaseViewHolder helper, AuthWalletResponse.WalletData item) {
                    helper.setText(R.id.item_network, item.network);
                    helper.setText(R.id.item_address, item.wallet);
                }
            };
            adapter.setOnItemClickListener(((adapter1, view, position) ->  onWalletItemClick(adapter, adapter1, view, position)));
            binding.recyclerView.setAdapter(adapter);
            binding.copyButton.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492892);
        String data = getIntent().getStringExtra("data");
        if (TextChecks.isNotEmpty(data)) {
            // wallets stays null when the extra is null or empty.
            wallets = GsonJson.fromJson(data, new TypeToken<List<AuthWalletResponse.WalletData>>() {}.getType());
        }
    }

    @Override
    public void initView() {
        binding.titleBar.bindActivity(getActivityRef());
    }

    @Override
    public void initData() {
        binding.copyButton.setOnClickListener(v -> onCopyClick(v));
    }

    private void onCopyClick(View v) {
        // A fast repeat tap, as judged by DoubleTapGuard for this view's id, is ignored.
        if (DoubleTapGuard.isFastClick(v.getId()))
            return;
        if (ListUtils.isNotEmpty(wallets)) {
            // Joins every wallet as network and address on two lines. For example, two wallets
            // give network1, address1, a blank line, then network2, address2, with no trailing
            // newline.
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < wallets.size(); i++) {
                AuthWalletResponse.WalletData wallet = wallets.get(i);
                text.append(wallet.network).append("\n")
                        .append(wallet.wallet);
                // blank line only between entries
                if (i < wallets.size() - 1) {
                    text.append("\n\n");
                }
            }
            WalletScreenHelper.copyToClipboard(this, text.toString());
        }
    }

    /**
     * Copies one wallet as network, newline, address; a null item at that position copies nothing.
     */
    public final void onWalletItemClick(BaseQuickAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        AuthWalletResponse.WalletData wallet = (AuthWalletResponse.WalletData) adapter.getItem(position);
        if (wallet != null) {
            WalletScreenHelper.copyToClipboard(this, wallet.network + "\n" + wallet.wallet);
        }
    }
}
