/*
 * Presents a two-page notice dialog whose pages, button labels and visible controls depend on
 * mode: 2 and 3 have their own layouts, and any other value gets the default pair. showNotice
 * builds an instance, sets mode, callback, activity and canSkip through the chained setters, and
 * shows it. onCreateView then runs setupButtons for the default labels and listeners before
 * setupPages overrides them per mode. The buttons report back through the CompletionCallback or,
 * without one, start a GoogleDriveBackup action on the activity. The static isShowingNotice flag
 * is raised in show and lowered on dismiss or destroy.
 */
package quanolio.defi.wallet.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GoogleDriveBackup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.DialogCloudNoticeBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.fragment.wallet.MainPageNewFragment;
import quanolio.defi.wallet.guidepage.DialogCloudNoticeFragment;
import quanolio.defi.wallet.view.APP;
import com.walletconnect.CompletionCallback;

public class DialogCloudNotice extends DialogFragment {
    public BaseActivity activity;
    public DialogCloudNoticeBinding binding;
    public List<BaseFragment> fragments;
    public GuidepageLayer2FragmentAdapter pagerAdapter;
    public CompletionCallback callback;
    /**
     * 2 and 3 select special page sets; 1, the default, and any other value fall to the generic
     * pair of pages.
     */
    public int mode = 1;
    /**
     * Read only in mode 2, where false hides the first button and the title's right control.
     */
    public boolean canSkip = true;
    /**
     * Shared across all instances; set in show before the fragment is added, and cleared in both
     * onDismiss and onDestroy.
     */
    public static boolean isShowingNotice = false;

    /**
     * Leaves canSkip at its default of true.
     */
    public static void showNotice(@NonNull FragmentManager fragmentManager, @NonNull BaseActivity activity,
                                  int mode, @Nullable CompletionCallback callback) {
        new DialogCloudNotice()
                .setActivity(activity)
                .setMode(mode)
                .setCallback(callback)
                .show(fragmentManager, "");
    }

    public static void showNotice(@NonNull FragmentManager fragmentManager, @NonNull BaseActivity activity,
                                           int mode, boolean canSkip, @Nullable CompletionCallback callback) {
        new DialogCloudNotice()
                .setActivity(activity)
                .setMode(mode)
                .setCallback(callback)
                .setCanSkip(canSkip)
                .show(fragmentManager, "");
    }

    /**
     * Must run after setupButtons, since the mode-specific labels and visibility written here
     * replace the defaults set there; for example, the second button's cancel label becomes Enable
     * in mode 2.
     */
    private void setupPages() {
        fragments = new ArrayList<>();

        if (mode == 3) {
            fragments.add(DialogCloudNoticeFragment.newInstance(3));
            fragments.add(DialogCloudNoticeFragment.newInstance(4));
            binding.firstButton.setVisibility(View.GONE);
        } else if (mode == 2) {
            fragments.add(DialogCloudNoticeFragment.newInstance(2));
            fragments.add(DialogCloudNoticeFragment.newInstance(5));

            binding.firstButton.setText(AppResources.getString(R.string.security_level));
            binding.bottomLayout.setVisibility(View.GONE);
            binding.secondButton.setText(AppResources.getString(R.string.Enable));
            binding.titleView.setVisibility(View.VISIBLE);
            // Giving divider1 a do-nothing listener makes it clickable, so taps on it are consumed
            // instead of reaching views beneath it.
            binding.divider1.setOnClickListener(DialogCloudNotice::ignoreClick);
            binding.divider1.setVisibility(View.VISIBLE);
            if (!canSkip) {
                binding.firstButton.setVisibility(View.GONE);
                binding.titleView.setRightVisibility(View.GONE);
            }
        } else {
            fragments.add(DialogCloudNoticeFragment.newInstance(0));
            fragments.add(DialogCloudNoticeFragment.newInstance(1));
        }

        pagerAdapter = new GuidepageLayer2FragmentAdapter(getChildFragmentManager());
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // divider2 and divider3 act as dots for the two pages; each selection paints one
                // blue and the other gray.
                binding.divider2.setBackgroundResource(i == 0 ? R.drawable.point_blue_selected : R.drawable.point_gray_normal);
                binding.divider3.setBackgroundResource(i == 1 ? R.drawable.point_blue_selected : R.drawable.point_gray_normal);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }


    private static void ignoreClick(View v) {

    }

    /**
     * The close icon dismisses the dialog; both buttons are set selected, and the click handlers
     * check that state before acting.
     */
    private void setupButtons() {
        binding.titleView.setLeftVisibility(View.GONE);
        binding.titleView.setRightIcon(R.drawable.ic_close,
                this::onCloseClicked);

        binding.secondButton.setText(AppResources.getString(R.string.cancel));
        binding.secondButton.setSelected(true);

        binding.firstButton.setText(AppResources.getString(R.string.setup_ls));
        binding.firstButton.setSelected(true);
        binding.firstButton.setTextColor(AppResources.getColor(R.color.white));

        binding.firstButton.setOnClickListener(this::onPrimaryClicked);
        binding.secondButton.setOnClickListener(this::onSecondaryClicked);
    }

    private void onCloseClicked(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Acts only when the second button is selected and DoubleTapGuard.isFastClick(2L) does not
     * reject the tap. In mode 2 on page 0 it turns to page 1 and relabels the dialog instead of
     * finishing; otherwise it reports onError(null) to the callback and dismisses.
     */
    private void onPrimaryClicked(View v) {
        if (!binding.secondButton.isSelected()) {
            return;
        }
        if (DoubleTapGuard.isFastClick(2L)) {
            return;
        }
        if (mode == 2 && binding.pager.getCurrentItem() == 0) {
            binding.pager.setCurrentItem(1);
            // Once the first button is hidden, the second button is the remaining button for
            // finishing from page 1.
            binding.firstButton.setVisibility(View.GONE);
            binding.secondButton.setText(AppResources.getString(R.string.skip_i_knew));
            binding.titleView.setTitleText(AppResources.getString(R.string.Enable));
            return;
        }
        if (callback != null) {
            callback.onError(null);
        }
        dismissAllowingStateLoss();
    }

    /**
     * The result depends on mode and page: with a callback, mode 2 on page 1 reports onError and
     * every other case reports onSuccess. With no callback but an activity, it clears
     * MainPageNewFragment.suppressNotice and calls b0 on the GoogleDriveBackup instance instead.
     * Every branch ends in dismissal.
     */
    private void onSecondaryClicked(View v) {
        if (!binding.secondButton.isSelected()) {
            return;
        }
        if (DoubleTapGuard.isFastClick(2L)) {
            return;
        }
        if (callback != null) {
            if (mode == 2 && binding.pager.getCurrentItem() == 1) {
                callback.onError(null);
                dismissAllowingStateLoss();
                return;
            }
            callback.onSuccess();
        } else if (activity != null) {
            MainPageNewFragment.suppressNotice = false;
            GoogleDriveBackup.get(APP.getInstance()).b0(activity);
        }
        dismissAllowingStateLoss();
    }

    public class GuidepageLayer2FragmentAdapter extends FragmentStatePagerAdapter {
        public GuidepageLayer2FragmentAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Follows the list built by setupPages, which holds two pages in each mode.
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * The setters return this for chaining and take effect only if called before the view is
     * created, since setupPages reads mode and canSkip there.
     */
    public DialogCloudNotice setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
        return this;
    }

    public DialogCloudNotice setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public DialogCloudNotice setActivity(BaseActivity activity) {
        this.activity = activity;
        return this;
    }


    public DialogCloudNotice setCallback(CompletionCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialDialogs);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_cloud_notice, null, false);
        setupButtons();
        setupPages();
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here as well as in onDismiss, so either callback resets the shared flag.
        isShowingNotice = false;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        isShowingNotice = false;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Replaces the WRAP_CONTENT height set just above: the window height is the screen height
        // minus the status_bar_margin dimension, truncated to int.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels - getResources().getDimension(R.dimen.status_bar_margin));

        getDialog().getWindow().setAttributes(params);
        super.onResume();

        // Consume the back key so the notice cannot be closed with it
        getView().setFocusableInTouchMode(true);
        // Focus lets the view's key listener receive the back key events.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Raised before either branch, so the flag is already true when the dialog is queued.
        isShowingNotice = true;
        // Mode 2 bypasses super.show, which commits with commit() and throws IllegalStateException
        // once the host state is saved; the manual transaction below uses commitAllowingStateLoss
        // instead.
        if(mode != 2) {
            super.show(manager, tag);
        } else {
            // Clears the dismissed/shown flags on a fresh DialogFragment through reflection
            try {
                // Any reflection failure is swallowed, and the transaction below runs regardless.
                DialogFragment dialogFragment = DialogFragment.class.getConstructor().newInstance();
                Field field = DialogFragment.class.getDeclaredField("mDismissed");
                field.setAccessible(true);
                field.set(dialogFragment,false);
                field = DialogFragment.class.getDeclaredField("mShownByMe");
                field.setAccessible(true);
                field.set(dialogFragment,false);
            }catch (Exception e){
            }
            // Adds the dialog without the state checks of super.show()
            FragmentTransaction ft = manager.beginTransaction();
            // Adds this fragment under the given tag; setReorderingAllowed lets the manager
            // optimise this operation together with others in the same commit.
            ft.setReorderingAllowed(true);
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
