/*
 * Shows notice cards for turning on two-factor protection, working on a fresh Hebao2FaData rather
 * than intent data. bindLayout sets is2Fa, and initOther shows the first card from
 * createNoticeFragment. Each time a card reports a change, the next card is added and the last one
 * is hidden. A non-2FA account goes new-wallet notice, then a password card, then the risk notice;
 * a 2FA account sees only the risk notice. No result is set for the caller, and closePage finishes
 * the page.
 */
package quanolio.defi.wallet.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.ActivityStack;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityHebao2faBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.hebao2fa.Hebao2faNewWalletNoticeFragment;
import quanolio.defi.wallet.fragment.hebao2fa.Hebao2faRiskNoticeFragment;
import quanolio.defi.wallet.fragment.walletoperation.InputPasswordFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateSetPwdFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;

public class Hebao2faOpenNoticeActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<Hebao2FaData> {

    public ActivityHebao2faBinding binding;
    public Hebao2FaData hebaoData;
    public List<BaseCardFragment<BaseData>> fragments;
    public boolean needsPasswordSetup = true ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hebao2fa);
        hebaoData = new Hebao2FaData(APP.getInstance());
        // is2Fa is read again on every open. It decides which cards appear, which title buttons
        // show, and whether back does anything.
        hebaoData.is2Fa = AccountManager2.getInstance(APP.getInstance()).K();

        if(AccountUtils.isWalletDisabled(Hebao2faOpenNoticeActivity.this)){
            needsPasswordSetup = false;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initOther() {
        fragments = new ArrayList<>();
        BaseCardFragment fragment = createNoticeFragment();
        if(fragment == null) return;
        fragment.setOnPageChangeListener(Hebao2faOpenNoticeActivity.this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", hebaoData);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, fragments.get(0), "0").commit();
        updateButtons();
    }

    @Override
    public void initView() {
        binding.titleView.setTitleTopMarginVisibility(View.GONE);
        binding.titleView.setLeftButton(this::onLeftClick);
        binding.titleView.setRightButton(R.drawable.icon_close_new_18, this::onRightClick);
        binding.titleView.setLeftVisibility(View.GONE);
	}

    private void onLeftClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
       onItemRemoved(hebaoData);
    }

    private void onRightClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        closePage();
    }

    @Override
    public void onBackPressed() {
        // On the risk notice, back closes the page. On other cards back does nothing unless is2Fa
        // is set, which keeps a non-2FA user inside the notice and password steps.
        if(fragments != null && fragments.size() >= 1  && fragments.get(fragments.size() - 1) instanceof Hebao2faRiskNoticeFragment){
            closePage();
            return;
        }
        if(!hebaoData.is2Fa) return;
        onItemRemoved(null);
    }

    private void updateButtons() {
        if (fragments == null || fragments.size() == 0)
            return;
        BaseCardFragment baseCardFragment = fragments.get(fragments.size() - 1);
        // Without 2FA the close button appears only on the risk notice, so earlier steps cannot be
        // dismissed from the title bar. The left button stays hidden in every case.
        if (!hebaoData.is2Fa) {
            if (baseCardFragment instanceof Hebao2faRiskNoticeFragment) {
                binding.titleView.setRightVisibility(View.VISIBLE);
            } else {
                binding.titleView.setRightVisibility(View.GONE);
            }
            binding.titleView.setLeftVisibility(View.GONE);
        } else {
            binding.titleView.setRightVisibility(View.VISIBLE);
            binding.titleView.setLeftVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A "success" status for request code 1, matched ignoring case, marks the password as set.
        // It then calls onItemChanged(null), which keeps hebaoData. For a verified account this
        // advances to the risk notice.
        if (requestCode == 1 && data != null) {
            String status = data.getStringExtra("status");
            if("success".equalsIgnoreCase(status)){
                hebaoData.isSetPwd = true;
                onItemChanged(null);
            }
        }
    }

    private BaseCardFragment createNoticeFragment() {

        // Example: a non-2FA account that is verified but has no password gets
        // WalletCreateSetPwdFragment when the wallet is disabled, and InputPasswordFragment
        // otherwise.
        if (!hebaoData.is2Fa) {
            if (!hebaoData.isVerifyed){
                return new Hebao2faNewWalletNoticeFragment();
            }else if(!hebaoData.isSetPwd){
                if(AccountUtils.isWalletDisabled(Hebao2faOpenNoticeActivity.this)) {
                    return new WalletCreateSetPwdFragment();
                }
                else {
                    return new InputPasswordFragment() ;
                }
            }
            else{
                return new Hebao2faRiskNoticeFragment();
            }
        } else{
            return new Hebao2faRiskNoticeFragment();
        }
    }

    @Override
    public void onItemChanged(Hebao2FaData item) {
        if (item != null) {
            hebaoData = item;
        }
        // Every branch of createNoticeFragment returns a card, so each reported change pushes one.
        // This holds even on the risk notice, which is then pushed again.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", hebaoData);
        BaseCardFragment fragment = createNoticeFragment();
        if(fragment == null) return;
        fragment.setOnPageChangeListener(Hebao2faOpenNoticeActivity.this);
        fragment.setArguments(bundle);
        // The tag uses the list size before the add, matching the new card's position. The old
        // last card is hidden, not removed.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.activity_out, R.anim.activity_back_out)
                .add(R.id.content_container, fragment, String.valueOf(fragments.size()))
                .hide(fragments.get(fragments.size() - 1)).commit();
	    fragments.add(fragment);
        updateButtons();
    }

    @Override
    public void onItemAdded(Hebao2FaData item) {
        if (item != null) {
            hebaoData = item;
        }
    }

    @Override
    public void onItemRemoved(Hebao2FaData item) {
        // The set-password card cannot be left through back or the left button. Every other card
        // closes the page.
        BaseCardFragment currentFragment = fragments.get(fragments.size() - 1);
        if (currentFragment instanceof WalletCreateSetPwdFragment)
            return;
        closePage();
    }

    @Override
    public void closePage() {
        finish();
        ActivityStack.getInstance().f(this);
        overridePendingTransition(0, R.anim.activity_no_choice);
    }
}
