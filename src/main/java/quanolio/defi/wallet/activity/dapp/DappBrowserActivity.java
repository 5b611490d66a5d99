/*
 * Runs a multi-tab in-app DApp browser: each open tab is a DappBrowserFragment stacked in one
 * container beside a DappBrowserPagesFragment that shows the tab overview, and show/hide
 * transactions decide which is visible. The fragments list and the tabs list of BrowserTab entries
 * run side by side, new tabs going to index 0, and saveTabs writes tabs to a preference key chosen
 * by tabType. The static entry points check that the DApp is supported and consult a per-URL
 * notice history, then either show a visit notice dialog or launch this activity at once with url,
 * title, tag and type extras. initOther rebuilds the saved tabs and picks the visible one from the
 * launch URL.
 */
package quanolio.defi.wallet.activity.dapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.walletconnect.AccountManager;
import com.walletconnect.DappVisitTipsDialog;
import com.walletconnect.DomainUtils;
import com.walletconnect.ListUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.ToastUtils;
import com.walletconnect.UpdateRequestMapper;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActContainerBinding;
import quanolio.defi.wallet.fragment.defi.DappBrowserFragment;
import quanolio.defi.wallet.fragment.defi.DappBrowserPagesFragment;
import quanolio.defi.wallet.model.BrowserTab;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.DAppPrivateHistoryData;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

public class DappBrowserActivity extends BaseActivity {
    public ActContainerBinding binding;
    public FragmentManager fragmentManager;
    public List<DappBrowserFragment> fragments;
    public DappBrowserFragment currentFragment;
    public DappBrowserPagesFragment pagesFragment;
    public List<BrowserTab> tabs;
    public int tabType;

    /**
     * Runs from the visit notice's confirm: appends a history entry with the dialog's URL and its
     * don't-ask-again choice, stores the whole list, then launches the browser with dappData's
     * fields. When the caller is the search screen it is finished, so back skips over it.
     */
    public static void saveHistoryAndOpen(List list, BaseActivity activity,
                                          GetDappconifgResponse.DappData dappData,
                                          String tag, int type, View view, boolean onceNotice,
                                          GetDappconifgResponse.DappData dappItem) {

        DAppPrivateHistoryData item = new DAppPrivateHistoryData();
        item.url = dappItem.url;
        item.notAsk = onceNotice;
        list.add(item);
        SharedPrefsManager.putValue(activity, "quanolio:DAPP_BROWSE_HISTORY1", list);
        activity.getRouter().putString("url", dappData.url);
        activity.getRouter().putString("title", dappData.name);
        activity.getRouter().putString("tag", tag);
        activity.getRouter().putInt("type", type);
        activity.getRouter().launch(DappBrowserActivity.class);
        if (activity instanceof DAppSearchActivity) {
            activity.finish();
        }
    }

    public static void start(BaseActivity activity, GetDappconifgResponse.DappData dappData, int type) {
        openBrowser(activity, dappData, type);
    }

    public static void openBrowser(BaseActivity activity, GetDappconifgResponse.DappData dappData, int type) {
        openBrowserChecked(activity, dappData, "", type);
    }

    /**
     * An unsupported URL stops here with a toast and nothing is launched.
     */
    public static void openBrowserChecked(BaseActivity activity, GetDappconifgResponse.DappData dappData, String tag, int type) {
        if (!AccountManager.getInstance(APP.getInstance()).isDappContractSupported(dappData.url)) {
            ToastUtils.show(ResourceUtils.getString(2131886673));
            return;
        }

        // Private mode forces the notice every time; otherwise a history entry with the same URL,
        // case ignored, and notAsk set skips it. Example: private mode off and a stored entry for
        // the URL with notAsk true leave showNotice false, so the browser opens directly.
        boolean privateMode = (boolean) SharedPrefsManager.getValue(activity, "quanolio:DAPP_PRIVATE_MODE", false);
        boolean showNotice = true;
        List list = SharedPrefsManager.getObjectList(activity, "quanolio:DAPP_BROWSE_HISTORY1", DAppPrivateHistoryData.class);

        DAppPrivateHistoryData itemData = new DAppPrivateHistoryData();
        if (list!=null) {
            for (int i=0; i< list.size(); ++i) {
                if (((DAppPrivateHistoryData)list.get(i)).url.equalsIgnoreCase(dappData.url)) {
                    if (!privateMode) {
                        if (((DAppPrivateHistoryData)list.get(i)).notAsk) {
                            showNotice = false;
                        }
                    }
                    // When several entries match, itemData ends as the last one.
                    itemData = (DAppPrivateHistoryData)list.get(i);
                }
            }
        }

        if (showNotice) {
            // The matched entry is taken out so the confirm path adds one fresh entry carrying the
            // new choice rather than a second copy.
            list.remove(itemData);
            new DappVisitTipsDialog(activity)
                    .setOnConfirmListener((view, onceNotice, dappItem) -> saveHistoryAndOpen(list, activity, dappData, tag, type, view, onceNotice, dappItem))
                    .setDappData(dappData)
                    .show();
        } else {
            // Same launch steps as saveHistoryAndOpen, but no history is written.
            activity.getRouter().putString("url", dappData.url);
            activity.getRouter().putString("title", dappData.name);
            activity.getRouter().putString("tag", tag);
            activity.getRouter().putInt("type", type);
            activity.getRouter().launch(DappBrowserActivity.class);
            if (activity instanceof DAppSearchActivity) {
                activity.finish();
            }
        }
    }

    public final void saveTabs() {
        // tabType 1 uses the TABS1 key and every other value uses TABS2, so each browser type
        // keeps its own tab list.
        SharedPrefsManager.putObjectList(this, tabType == 1 ? "quanolio:DAPP_TABS1" : "quanolio:DAPP_TABS2", tabs);
    }

    /**
     * The new tab goes to index 0 in both lists and becomes current; the overview is hidden in the
     * same transaction so the new page is what shows.
     */
    public void addTab(GetDappconifgResponse.DappData dapp) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        currentFragment = DappBrowserFragment.newInstance(dapp.url, dapp.name, tabType);
        fragments.add(0, currentFragment);
        transaction.add(R.id.container, currentFragment).hide(pagesFragment).commit();

        tabs.add(0, new BrowserTab(dapp.name, dapp.url));
        saveTabs();
    }

    public void clearTabs() {
        tabs.clear();
        saveTabs();
        finish();
    }

    /**
     * index addresses tabs while the fragment is removed from fragments by reference, so callers
     * have to pass a matching pair; the saved list is rewritten afterwards.
     */
    public void removeTab(int index, DappBrowserFragment fragment) {
        fragmentManager.beginTransaction().remove(fragment).commit();
        fragments.remove(fragment);
        tabs.remove(index);

        saveTabs();
    }

    public void showPagesFragment() {
        // Reloaded before it is shown so the overview reflects the current tabs list.
        pagesFragment.reload();
        fragmentManager.beginTransaction().show(pagesFragment).hide(currentFragment).commit();
    }

    /** The tab's tabs button: the overview of the open tabs. */
    public void showTabs() {
        showPagesFragment();
    }

    /** The tab's close button and the menu's exit: leaves the browser, the tabs stay saved. */
    public void closeBrowser() {
        finish();
    }

    public void showFragment(DappBrowserFragment fragment) {

        // Recording the shown fragment as current keeps back handling and full screen aimed at the
        // visible tab.
        fragmentManager.beginTransaction().show(fragment).hide(pagesFragment).commit();
        currentFragment = fragment;

    }

    /**
     * Only the fragments list is reordered; no transaction runs and nothing is saved.
     */
    public void moveTabToFront(int index) {
        DappBrowserFragment fragment = fragments.get(index);
        fragments.remove(index);
        fragments.add(0, fragment);
    }

    /**
     * Uses fragmentManager, which bindLayout sets, so bindLayout has to have run first.
     */
    @Override
    public void initOther() {
        fragments = new ArrayList<>();
        tabs = new ArrayList<>();

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        tabType = getIntent().getIntExtra("type", 1);

        // The overview gets the same type through its arguments and is added hidden.
        pagesFragment = new DappBrowserPagesFragment();
        Bundle b = new Bundle();
        b.putInt("type", tabType);
        pagesFragment.setArguments(b);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, pagesFragment).hide(pagesFragment);

        // Every saved tab of this type gets a fragment in the container, in saved order, all
        // within one transaction.
        List<BrowserTab> tabList = SharedPrefsManager.getObjectList(this, tabType == 1 ? "quanolio:DAPP_TABS1" : "quanolio:DAPP_TABS2", BrowserTab.class);
        // Tabs are matched on the top domain of the launch URL, not on the full URL.
        String domain = DomainUtils.getTopDomain(url);
        int targetIndex = -1;
        if (ListUtils.isNotEmpty(tabList)) {
            for (BrowserTab tab : tabList) {
                DappBrowserFragment fragment = DappBrowserFragment.newInstance(tab.url, tab.name, tabType);
                transaction.add(R.id.container, fragment);
                fragments.add(fragment);
                tabs.add(tab);

                // The first saved tab on the requested domain becomes the visible one
                if (targetIndex < 0 && fragment.browserData.topDomain.equalsIgnoreCase(domain)) {
                    targetIndex = fragments.size() - 1;
                    currentFragment = fragment;
                } else {
                    // All other tabs, including later ones on the same domain, are added hidden.
                    transaction.hide(fragment);
                }
            }
        }

        // No saved tab on that domain: a new visible tab for the launch URL goes to the front of
        // both lists, and the single transaction is committed here.
        if (targetIndex < 0) {
            DappBrowserFragment fragment = DappBrowserFragment.newInstance(url, title, tabType);
            transaction.add(R.id.container, fragment).commit();
            fragments.add(0, fragment);
            currentFragment = fragment;
            tabs.add(0, new BrowserTab(title, url));
        } else {
            // A match moves to the front of fragments; e.g. saved a.com and b.com opened for
            // b.com/x give targetIndex 1 and fragments b, a.
            DappBrowserFragment fragment = fragments.get(targetIndex);
            fragments.remove(targetIndex);
            fragments.add(0, fragment);
            currentFragment = fragment;
            transaction.commit();
        }

        currentFragment.requestFinish();
        // Saving here persists the launch tab when a new one was created.
        saveTabs();
    }

    @Override
    public void bindLayout() {
        binding = (ActContainerBinding) DataBindingUtil.setContentView(this, 2131492897);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 666 carries a DApp as JSON in the data extra, and only an OK result with a
        // parsable payload opens it through the overview; every other request code is handed to
        // the visible tab.
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dappData = data.getStringExtra("data");
                    GetDappconifgResponse.DappData dapp = UpdateRequestMapper.fromJson(dappData, GetDappconifgResponse.DappData.class);
                    if (dapp != null) {
                        pagesFragment.openDapp(dapp);
                    }
                }
            }
        } else if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves landscape full screen, then closes the overview by opening its
        // selected tab, then lets the current tab go back or finish; the default only runs with no
        // current tab.
        if (isLandscape()) {
            toggleFullScreen();
            return;
        }

        if (!pagesFragment.isHidden()) {
            pagesFragment.openSelected();
        } else {
            if (currentFragment != null) {
                currentFragment.goBackOrFinish();
            } else {
                super.onBackPressed();
            }
        }
    }

    public void toggleFullScreen() {
        int orientation = getResources().getConfiguration().orientation;
        // Portrait enters full screen by turning on the fullscreen and no-limits window flags and
        // asking for landscape; the other branch clears both flags and returns to portrait. Both
        // branches need a current tab.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            currentFragment.setLoadingVisible(true);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            currentFragment.setLoadingVisible(false);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public final boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
