/*
 * Shows the announcements from the remote static config as a list, or the empty layout when there
 * are none. Tapping an item first records its uid in a comma-separated preference of read uids,
 * reloads the adapter's notice ids and calls NotificationBadges, but only the first time that uid
 * is tapped. It then opens a target chosen from the item's app route, or from its link when the
 * route resolves to no class. The binding is inflated once in onCreateView and reused, and both
 * initData and initListener dereference it, so they must run after it is set.
 */
package quanolio.defi.wallet.fragment.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppRoutes;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedUserSettings;
import com.walletconnect.NotificationBadges;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.adapter.wallet.AnnouncementAdapter;
import quanolio.defi.wallet.databinding.FragmentAnnouncementBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import com.walletconnect.LocaleHelper;

public class AnnouncementFragment extends BaseFragment {
    /**
     * Survives view recreation: onCreateView inflates only while this is null, so later calls
     * return the same root.
     */
    public FragmentAnnouncementBinding binding;
    /**
     * Stays null when the config has no announcements, so getAdapter can return null.
     */
    public AnnouncementAdapter adapter;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        GetStaticConfigResponse.StaticConfigData configData = RemoteSettings.get(APP.getInstance()).g0();
        // A null config, a null list and an empty list all fall through to the empty container,
        // and then no adapter or layout manager is attached.
        if (configData != null && configData.announcement != null && configData.announcement.size() > 0) {
            // The same list is handed to the adapter and read by position in the click handler, so
            // a tapped position maps to the item shown in that row.
            List<GetStaticConfigResponse.AnnouncementData> items = new ArrayList<>();
            items.addAll(configData.announcement);
            this.adapter = new AnnouncementAdapter(getActivity(),
                    R.layout.item_announcement, items);
            this.adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    GetStaticConfigResponse.AnnouncementData announcementData = items.get(i);
                    if (announcementData != null) {
                        // Read announcements are stored as a comma-separated list of uids
                        String readIds = (String) WalletPrefsStore.readValue(APP.getInstance(), "quanolio:OFFICIAL_RADE_NOTICE", "");
                        // An empty preference splits into a single empty string, so the loop just
                        // finds no match.
                        String[] ids = readIds.split(",");
                        boolean isRead = false;
                        // Compares case-insensitively against the uid's string form and keeps
                        // scanning after a match, so the flag is true if any entry matches.
                        for (int j = 0; j < ids.length; j++) {
                            if (ids[j].equalsIgnoreCase("" + announcementData.uid)) {
                                isRead = true;
                            }
                        }
                        if (!isRead) {
                            // The bare uid is stored when TextChecks.isEmpty(readIds) holds. Otherwise it is
                            // appended after a comma, e.g. "3,5" plus uid 7 gives "3,5,7". An
                            // already-read uid is never appended twice.
                            String newReadIds = TextChecks.isEmpty(readIds) ? ("" +
                                    announcementData.uid) : readIds + "," + announcementData.uid;
                            WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:OFFICIAL_RADE_NOTICE", newReadIds);
                            // Both adapter calls and the badge call run only when a new uid was
                            // stored; an already-read item skips them.
                            adapter.loadNoticeIds();
                            adapter.notifyDataSetChanged();
                            NotificationBadges.get(APP.getInstance()).n();
                        }
                        // Computed for every tap but used only on the last branch, when the route
                        // gives no class.
                        String url = LocaleHelper.getEnglishText(announcementData.link);
                        // A route that resolves to a class wins. The link is used only when AppRoutes.screenOf
                        // gives null.
                        Class cls = AppRoutes.screenOf(announcementData.appRouter);
                        if (cls != null) {
                            // Three outcomes for a resolved class: SharedUserSettings gets the
                            // host activity, WebView opens an external ACTION_VIEW intent, and any
                            // other class sends the raw route under "bannerLink" before
                            // MainActivity is targeted.
                            if (cls == SharedUserSettings.class) {
                                SharedUserSettings.getShared(APP.getInstance()).i((BaseActivity) getActivity());
                            } else if (cls == WebView.class) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                // replace removes every "url=" in the route params, not only a
                                // leading one, and the rest is parsed as the intent's data.
                                Uri uri = Uri.parse(AppRoutes.paramsOf(announcementData.appRouter).replace("url=", ""));
                                intent.setData(uri);
                                startActivity(intent);
                            } else {
                                getToaster().d("bannerLink", announcementData.appRouter);
                                getToaster().i(MainActivity.class);
                            }
                        } else if (TextChecks.isNotEmpty(url)) {
                            getToaster().d("url", url);
                            getToaster().i(DefaultWebViewActivity.class);
                        }
                    }
                }
            });
            binding.announcementList.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.announcementList.setAdapter(adapter);
        } else {
            binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_announcement,
                    container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        // Casts the host to BaseActivity; any other host type throws ClassCastException here.
        binding.titleView.b(((BaseActivity) getActivity()).getActivityRef());
    }

    public static AnnouncementAdapter getAdapter(AnnouncementFragment announcementFragment) {
        return announcementFragment.adapter;
    }
}
