/*
 * Runs the contact import flow as a hand-kept stack of fragments in one container: the list page
 * first, then a description page for a chosen wallet, then a result page. The fragments list
 * mirrors what has been added. popFragment removes the top page and shows the one below, and it
 * finishes the activity with an exit animation when only the list page remains. The system back
 * key and the title's back arrow both pop, while the close button always finishes.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.R;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GsonJson;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityDialogFragmentBinding;
import quanolio.defi.wallet.fragment.wallet.ImportContactsDescFragment;
import quanolio.defi.wallet.fragment.wallet.ImportContactsListFragment;
import quanolio.defi.wallet.fragment.wallet.ImportContactsResultFragment;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.response.contact.ImportContactsResponse;

public class ContactImportActivity extends BaseActivity {

    public ActivityDialogFragmentBinding binding;
    public List<Fragment> fragments;

    @Override
    public void initOther() {
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492978);
    }

    @Override
    public void initView() {
        binding.title.setStyle(1);
        binding.title.setOnBackClickListener(v -> onBackButtonClick(v));
        binding.title.setOnCloseClickListener(v -> onCloseClick(v));
        binding.title.setStyle(1);
        binding.title.setTitle(AppResources.getString(2131887308));
        binding.title.setBackVisibility(View.GONE);
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        fragments.add(new ImportContactsListFragment());
        // The list page is added as the stack's root under tag 0; later pages are added on top,
        // and the page below is hidden rather than removed.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        2130772015,
                        2130772018)
                .add(R.id.container, fragments.get(0), "0")
                .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onBackButtonClick(View v) {
        if (DoubleTapGuard.isFastClick(1L))
            return;
        popFragment();
    }

    private void onCloseClick(View v) {
        if (DoubleTapGuard.isFastClick(1L))
            return;
        finishWithAnimation();
    }

    /**
     * Does not call super, so back only pops the hand-kept stack or finishes through
     * finishWithAnimation.
     */
    @Override
    public void onBackPressed() {
        popFragment();
    }

    private void popFragment() {
        // For example, with list, description and result shown the size is 3. The result is
        // removed, the description is shown, and the back arrow becomes visible because two pages
        // remain; another back leaves only the list and hides the arrow.
        int size = fragments.size();
        if (size == 1) {
            finishWithAnimation();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(
                            2130772012,
                            2130772013)
                    .remove(fragments.get(size - 1))
                    .show(fragments.get(size - 2))
                    .commit();
            fragments.remove(size - 1);
            if (fragments.size() == 1) {
                binding.title.setBackVisibility(View.GONE);
            } else {
                binding.title.setBackVisibility(View.VISIBLE);
            }
        }
    }

    public void finishWithAnimation() {
        finish();
        // Called right after finish, so the closing activity plays this exit animation with no
        // enter animation for the screen beneath.
        overridePendingTransition(0, 2130772067);
    }

    /**
     * Expects the stack to hold only the list page, because it adds at index 1 and hides index 0.
     */
    public void showDescFragment(WalletEntity wallet) {
        Fragment newFragment = new ImportContactsDescFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", wallet);
        newFragment.setArguments(args);
        fragments.add(newFragment);

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        2130772015,
                        2130772018)
                .add(R.id.container, fragments.get(1), "1")
                .hide(fragments.get(0))
                .commit();
        binding.title.setBackVisibility(View.VISIBLE);
    }

    /**
     * Expects exactly the list and description pages, because it adds at index 2 and hides index
     * 1. The response travels as JSON text, and the back arrow is hidden on the result page,
     * leaving the system back key to pop it.
     */
    public void showResultFragment(ImportContactsResponse importContactsResponse) {
        Fragment newFragment = new ImportContactsResultFragment();
        Bundle args = new Bundle();
        args.putString("data", GsonJson.toJson(importContactsResponse));
        newFragment.setArguments(args);
        fragments.add(newFragment);

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(
                        2130772015,
                        2130772018)
                .add(R.id.container, fragments.get(2), "2")
                .hide(fragments.get(1))
                .commit();
        binding.title.setBackVisibility(View.GONE);
    }

}
