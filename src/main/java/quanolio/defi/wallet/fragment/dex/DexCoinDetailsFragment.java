/*
 * Shows the details of one token, chosen by symbol and tokenAddress. initView takes both from the
 * arguments. initData then sets every text to --, picks the icon and requests the token info from
 * AddressValidationApi. onTokenInfo binds the first returned entry or resets the fields, and
 * onTokenInfoError resets them. setToken and refreshData switch the token but reload only once the
 * binding exists, and tapping the market or name text opens the token's site in
 * DefaultWebViewActivity or its address in a block explorer.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.a;
import com.walletconnect.AddressValidationApi;
import com.walletconnect.AndroidSchedulers;
import com.walletconnect.DialogHelper;
import com.walletconnect.LocaleHelper;
import com.walletconnect.ResourceUtils;
import com.walletconnect.Schedulers;
import com.walletconnect.StringUtils2;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.databinding.FragmentCoinDetailsBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.quotation.GetTokenInfoResponseData;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

public class DexCoinDetailsFragment extends BaseFragment {
    public FragmentCoinDetailsBinding binding;

    public String symbol;
    public String tokenAddress;

    public boolean dirty = false;

    private void openWebsite(View view) {
        String url = binding.marketText.getText().toString().trim();
        if (StringUtils2.isNotEmpty(url) && !"--".equalsIgnoreCase(url)) {
            if (!url.startsWith("http")) {
                url = "https://" + url;
            }

            getToaster().putExtra("url", url);
            getToaster().startActivity(DefaultWebViewActivity.class);
        }
    }

    /**
     * nameText holds info.address, so the dialog gets the explorer base URL, then address/, then
     * that address. The host activity must be a BaseActivity, or the cast throws.
     */
    private void openExplorer(View view) {
        String name = binding.nameText.getText().toString().trim();
        if (StringUtils2.isNotEmpty(name) && !"--".equalsIgnoreCase(name)) {
            DialogHelper.showUrlActionDialog((BaseActivity) getActivity(),
                    LocaleHelper.getExplorerUrl(APP.getInstance()) + "address/" + name);
        }
    }

    /**
     * Dashes mark every value as unknown. The symbol view shows the symbol this fragment was given
     * until a response supplies one.
     */
    private void resetFields() {
        binding.contractText.setText("--");
        binding.nameText.setText("--");
        binding.balanceText.setText("--");
        binding.priceText.setText("--");
        binding.changeText.setText("--");
        binding.marketText.setText("--");
        binding.addressText.setText(symbol);
    }

    public final void loadTokenInfo() {
        // With no address there is nothing to ask for, and the fields keep the dashes set by
        // initData.
        if (StringUtils2.isEmpty(tokenAddress)) {
            return;
        }
        new AddressValidationApi().getTokenInfos(tokenAddress)
                .I(Schedulers.c())
                .v(AndroidSchedulers.b())
                .E
                        (response -> onTokenInfo(response),
                                error -> onTokenInfoError(error));
    }

    public final void onTokenInfo(BaseResponseV3<List<GetTokenInfoResponseData>> response) {
        // Only result code 0 with at least one entry counts, and entries after the first are
        // ignored. An empty list or any other code resets the fields.
        if (response.getResultInfo().code.intValue() == 0
                && response.getData() != null && response.getData().size() > 0) {
            bindTokenInfo(response.getData().get(0));
        } else {
            resetFields();
        }
    }

    public final void onTokenInfoError(Throwable error) {
        resetFields();
    }

    public void setToken(String symbol, String tokenAddress) {
        this.symbol = symbol;
        this.tokenAddress = tokenAddress;

        // Before the view exists the new values are only stored.
        if (binding == null) {
            return;
        }

        initData();
    }

    public void markDirty() {
        dirty = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coin_details, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {

        // Resetting first clears what the previous token showed, because setToken can reload into
        // the same views.
        resetFields();
        int avatarId = ResourceUtils.getTokenIconRes(symbol);
        // An id of 0 means there is no bundled icon for the symbol, so the image is fetched from
        // the icon URL for the token address instead.
        if (avatarId != 0) {
            binding.avatarImage.setImageResource(avatarId);
        } else {
            a.w(getActivity())
                    .v(ResourceUtils.getTokenIconUrl(tokenAddress))
                    .f()
                    .Y(R.drawable.ic_tradetoken_icon_default)
                    .h(R.drawable.ic_tradetoken_icon_default)
                    .A0(binding.avatarImage);
        }
        loadTokenInfo();
    }

    @Override
    public void initView() {
        // The arguments must carry symbol and tokenAddress. A missing key leaves that field null,
        // and a null tokenAddress makes loadTokenInfo skip the request.
        symbol = getArguments().getString("symbol");
        tokenAddress = getArguments().getString("tokenAddress");
    }

    @Override
    public void initListener() {
        binding.marketText.setOnClickListener(view -> openWebsite(view));
        binding.nameText.setOnClickListener(view -> openExplorer(view));
    }

    /**
     * Views are filled by position, not by name: issue_date goes to contractText, issue_price to
     * changeText, supply to balanceText, description to priceText, address to nameText and site to
     * marketText. Each empty value becomes --, which the click handlers treat as no link.
     */
    public final void bindTokenInfo(GetTokenInfoResponseData info) {
        binding.addressText.setText(info.symbol);

        binding.contractText.setText(info.issue_date);
        if (StringUtils2.isEmpty(info.issue_date)) {
            binding.contractText.setText("--");
        }

        binding.changeText.setText(info.issue_price);
        if (StringUtils2.isEmpty(info.issue_price)) {
            binding.changeText.setText("--");
        }

        binding.balanceText.setText(info.supply);
        if (StringUtils2.isEmpty(info.supply)) {
            binding.balanceText.setText("--");
        }
        binding.priceText.setText(info.description);
        if (StringUtils2.isEmpty(info.description)) {
            binding.priceText.setText("--");
        }
        binding.nameText.setText(info.address);
        if (StringUtils2.isEmpty(info.address)) {
            binding.nameText.setText("--");
        }
        binding.marketText.setText(info.site);
        if (StringUtils2.isEmpty(info.site)) {
            binding.marketText.setText("--");
        }
    }

    /** Takes the token from the arguments; reloads at once when the view already exists. */
    public void refreshData() {
        setToken(getArguments().getString("symbol"), getArguments().getString("tokenAddress"));
    }
}
