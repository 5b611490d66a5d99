/*
 * Hosts a stack of card fragments that finish a wallet's verification and password setup, driven
 * by the flags of the Hebao2FaData passed in the intent. createFirstFragment picks the page to
 * show: the verification page while the data is unverified, then the password page while no
 * password is set. Pages report back through the page-change callbacks. onItemChanged adds the
 * next page over the hidden previous one, or, once both flags are done, returns result 1 with
 * status success. The right button always closes with result 11 and status finish; back and
 * removals do the same unless the password page is on top.
 */
package quanolio.defi.wallet.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.ActivityStack;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityHebao2faBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.hebao2fa.Hebao1faVerificationFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateSetPwdFragment;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.Hebao2FaResultData;

public class Hebao1faActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<Hebao2FaData> {

    public ActivityHebao2faBinding binding;
    /**
     * Pages in the order they were added; the last one is the visible page.
     */
    public List<BaseCardFragment<BaseData>> fragments;
    public Hebao2FaData data;
    public int optionType = 0;

    @Override
    public void initOther() {
        fragments = new ArrayList<>();
        // With no data no page is added; bindLayout calls finish in that case.
        if (data == null) return;
        BaseCardFragment fragment = createFirstFragment();
        // When both steps are already done, onItemChanged(null) also finds no page and closes with
        // success.
        if (fragment == null) {
            onItemChanged(null);
            return;
        }
        fragment.setOnPageChangeListener(this);
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putInt("option_type", optionType);
        fragment.setArguments(args);

        fragments.add(fragment);
        // The first page gets tag 0; later pages take the list size as their tag.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragments.get(0), "0").commit();
        updateToolbar();
    }

    /**
     * The right button is always shown, and the left button is hidden for both page types, so it
     * stays hidden.
     */
    private void updateToolbar() {
        if (null == fragments || fragments.size() == 0) {
            return;
        }
        BaseCardFragment<BaseData> fragment = fragments.get(fragments.size() - 1);
        binding.titleBar.setRightVisibility(View.VISIBLE);
        if (fragment instanceof Hebao1faVerificationFragment) {
            binding.titleBar.setLeftVisibility(View.GONE);
        } else if (fragment instanceof WalletCreateSetPwdFragment) {
            binding.titleBar.setLeftVisibility(View.GONE);
        }
    }

    private BaseCardFragment createFirstFragment() {
        BaseCardFragment fragment = null;
        if (!data.isVerifyed) {
            fragment = new Hebao1faVerificationFragment();
        } else if (!data.isSetPwd) {
            fragment = new WalletCreateSetPwdFragment();
        }
        return fragment;
    }

    private void onLeftClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        onItemRemoved(data);
    }

    /**
     * Ends the flow with result 11 and status finish, whichever page is showing.
     */
    private void onRightClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("status", "finish");
        this.setResult(11, intent);
        this.closePage();
    }

    @Override
    public void closePage() {
        this.finish();
        this.overridePendingTransition(0, 2130772067);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131493007);
        if (getIntent() != null) {
            data = (Hebao2FaData) getIntent().getSerializableExtra("data");
            optionType = getIntent().getIntExtra("option_type", 0);
        }
        if (data == null) {
            AppToast.showMessage(AppResources.getString(2131887089));
            finish();
            return;
        }
        // Resets the result data and clears is2Fa on the passed data before any page reads it.
        data.hebao2FaResultData = Hebao2FaResultData.builder().build();
        data.is2Fa = false;
    }

    @Override
    public void initView() {
        binding.titleBar.setTitleTopMarginVisibility(View.GONE);
        binding.titleBar.setLeftButton(view -> this.onLeftClick(view));
        binding.titleBar.setRightButton(2131231368, view -> this.onRightClick(view));
        binding.titleBar.setLeftVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        onItemRemoved(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this screen with the activity stack before the base onCreate runs.
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onItemAdded(Hebao2FaData item) {
        if (item != null) {
            data = item;
        }
    }

    /**
     * New data from a page replaces the stored data, and null keeps the current data. For example,
     * if verification sets isVerifyed but isSetPwd is still false, the password page is added with
     * tag 1 and the verification page is hidden.
     */
    @Override
    public void onItemChanged(Hebao2FaData item) {
        if (item != null) {
            data = item;
        }
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putInt("option_type", optionType);
        BaseCardFragment fragment = createFirstFragment();
        if (fragment == null) {
            Intent intent = new Intent();
            intent.putExtra("status", "success");
            this.setResult(1, intent);
            this.closePage();
        } else {
            fragment.setOnPageChangeListener(this);
            fragment.setArguments(args);

            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(2130772011, 2130772016)
                    .add(R.id.fragment_container, fragment, String.valueOf(fragments.size()))
                    .hide(fragments.get(fragments.size() - 1))
                    .commit();

            fragments.add(fragment);
            updateToolbar();
        }
    }

    @Override
    public void onItemRemoved(Hebao2FaData item) {
        BaseCardFragment fragment = fragments.get(fragments.size() - 1);
        if (fragment instanceof WalletCreateSetPwdFragment) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("status", "finish");
        this.setResult(11, intent);
        this.closePage();
    }
}
