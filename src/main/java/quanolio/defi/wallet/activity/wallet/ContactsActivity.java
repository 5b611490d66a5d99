/*
 * Shows the wallet's guardian contacts, minus official guardians, as one list with trusted
 * contacts ahead of untrusted ones. Each onResume rebuilds the list from GuardianContactStore,
 * then asks the backend for contacts and reloads the local list if the server data changes it. The
 * five Guardian lists are shared state. loadGuardians refills the trusted and untrusted lists,
 * updateListView merges them into allGuardians, and displayedGuardians is the adapter's backing
 * list, which the search box filters in place. A scroll listener slides the search panel out of
 * view and animates it back.
 */
package quanolio.defi.wallet.activity.wallet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.walletconnect.BackendApiClient;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.OfficialGuardianDialog;
import com.walletconnect.GuardianContactStore;
import com.walletconnect.TextChecks;
import com.walletconnect.RxSubscriber;
import com.walletconnect.DailyLimitManager;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.guardian.GuardianDetailActivity;
import quanolio.defi.wallet.adapter.wallet.ContactListAdapter;
import quanolio.defi.wallet.databinding.ActivityContactsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.guardian.GetContactsResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianServer;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;
import quanolio.defi.walletsdk.model.response.guardian.TrustStatus;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class ContactsActivity extends BaseActivity {

    public ActivityContactsBinding binding;
    public ContactListAdapter adapter;
    /**
     * Holds trusted contacts first, then untrusted. fetchContacts compares its size with the
     * server result to decide whether a reload is needed.
     */
    public List<Guardian> allGuardians = new ArrayList<>();
    public List<Guardian> trustedGuardians = new ArrayList<>();
    public List<Guardian> untrustedGuardians = new ArrayList<>();
    /**
     * The adapter is built over this exact list, so it must be changed in place (clear/add) rather
     * than replaced, or the adapter keeps showing the old list.
     */
    public List<Guardian> displayedGuardians = new ArrayList<>();
    public TextView headerView;
    /**
     * Set while the panel's return animation runs, so that scroll events during it do not start
     * another animator.
     */
    public boolean animating;

    /**
     * Looks only in untrustedGuardians, matching the address case-insensitively. It returns null
     * when nothing matches, and that null is passed on to syncGuardianFromServer.
     */
    private Guardian findGuardian(String walletAddress) {
        for (Guardian g : untrustedGuardians) {
            if (g.guardian.compareToIgnoreCase(walletAddress) == 0) {
                return g;
            }
        }
        return null;
    }

    private void onSearchClick(View view) {
        ContactListSearchActivity.launchFromContact(getRouter());
    }

    private void onClearClick(View view) {
        binding.searchInput.setText("");
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position is used directly as an index into displayedGuardians, so it must
        // match the filtered order the search box leaves behind.
        Guardian guardian = displayedGuardians.get(position);
        if (guardian.guardianType.intValue() == GuardianType.officialGuardian.ordinal()) {
            new OfficialGuardianDialog(this)
                    .n(OfficialGuardianDialog.a.FromContact.ordinal())
                    .m(this)
                    .show();
        } else {
            // GuardianDetailActivity receives the contact address and a CONTACT entry source
            // through the router's intent before it is launched.
            getRouter().intent.putExtra("address", guardian.guardian);
            getRouter().intent.putExtra("from", GuardianDetailActivity.EntrySource.CONTACT.ordinal());
            getRouter().launch(GuardianDetailActivity.class);
        }
    }

    private void refreshData() {
        // The local list is drawn first so the screen fills at once. The network fetch that
        // follows can trigger a second reload.
        loadGuardians();
        fetchContacts();
    }

    private void loadGuardians() {
        // All three lists are emptied first, because every entry is re-added from the store on
        // each call, including the reloads from network callbacks.
        trustedGuardians.clear();
        untrustedGuardians.clear();
        allGuardians.clear();
        List<Guardian> contacts = GuardianContactStore.get(APP.getInstance()).i();
        for (Guardian guardian : contacts) {
            if (guardian.guardianType.intValue() == GuardianType.officialGuardian.ordinal()) {
                continue;
            }

            // A contact counts as trusted only when DailyLimitManager reports n() and its trustStatus is set and
            // is not notTrusted. A null trustStatus falls into the untrusted list.
            if (DailyLimitManager.get(getApplicationContext()).n() &&
                    guardian.trustStatus != null &&
                    guardian.trustStatus.intValue() != TrustStatus.notTrusted.ordinal()) {
                trustedGuardians.add(guardian);
            } else {
                untrustedGuardians.add(guardian);
            }
        }

        // When both lists are empty, the adapter is cleared and topPanel is shown as the empty
        // state instead of building a merged list.
        if (trustedGuardians.size() > 0 || untrustedGuardians.size() > 0) {
            updateListView();
        } else {
            adapter.resetPositions();
            allGuardians.clear();
            displayedGuardians.clear();
            adapter.notifyDataSetChanged();
            binding.topPanel.setVisibility(View.VISIBLE);
        }
    }

    private void fetchContacts() {
        BackendApiClient.sharedClient(this).a().L("")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .G(new RxSubscriber<GetContactsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only ends the subscription. The list drawn from local
                        // data stays as it is.
                        this.unsubscribe();
                    }

                    @Override
                    public void onNext(GetContactsResponse getContactsResponse) {
                        // Sticky flag: once any server contact reports a change, later unchanged
                        // contacts cannot reset it.
                        boolean localDataModified = false;
                        List<Guardian> latestGuardians = new ArrayList<>();
                        for (GuardianServer guardianServer : getContactsResponse.contacts) {
                            int guardianType = WalletScreenHelper.guardianTypeOrdinal(guardianServer.guardianType);
                            if (guardianType == GuardianType.officialGuardian.ordinal()) {
                                continue;
                            }
                            // The local match is looked up by the server's guardianAddress. The
                            // sync call receives that match together with latestGuardians.
                            Guardian guardian = findGuardian(guardianServer.guardianAddress);
                            boolean dataModified = ActivityStatusUtils.syncGuardianFromServer(ContactsActivity.this.getApplicationContext(),
                                    latestGuardians, guardian, guardianServer, null, 2);
                            if (!localDataModified && dataModified) {
                                localDataModified = true;
                            }
                        }

                        // Reload the local list when the server data differs from it
                        if (localDataModified || latestGuardians.size() != allGuardians.size()) {
                            loadGuardians();
                        }
                    }
                });

        // This second refresh runs only under the same DailyLimitManager condition that allows trusted contacts.
        if (DailyLimitManager.get(getApplicationContext()).n()) {
            WalletScreenHelper.refreshContactTrust(getApplicationContext(), null, new WalletScreenHelper.j() {
                @Override
                public void a(boolean dataUpdated) {
                    // The callback only reloads when it reports that data was updated, which
                    // avoids redrawing the list for nothing.
                    if (dataUpdated) {
                        loadGuardians();
                    }
                }

            });
        }
    }

    private void updateListView() {
        // Positions are reset before they are set again below. Without that, a banner position
        // from an earlier call would survive into a list with no trusted contacts.
        adapter.resetPositions();
        allGuardians.clear();
        displayedGuardians.clear();
        allGuardians.addAll(untrustedGuardians);
        // Inserting the trusted list at index 0 puts it ahead of the untrusted entries already
        // added. For example, 2 trusted and 3 untrusted give T1, T2, U1, U2, U3, with the banner
        // at 0 and the end position at 2.
        allGuardians.addAll(0, trustedGuardians);
        if (trustedGuardians.size() == 0) {
            // With no trusted contacts, only the end position is set, to 0, and no banner position
            // is set.
            adapter.setEndPosition(0);
        } else {
            adapter.setBannerPosition(0);
            adapter.setEndPosition(trustedGuardians.size());
        }

        displayedGuardians.addAll(allGuardians);

        adapter.notifyDataSetChanged();

        if (allGuardians.size() == 0) {
            binding.topPanel.setVisibility(View.VISIBLE);
        } else {
            binding.topPanel.setVisibility(View.GONE);
        }

        // Long lists get the search panel, with header space reserved for it
        if (allGuardians.size() > 10) {
            binding.contentPanel.setVisibility(View.VISIBLE);
            headerView.setHeight(DensityUtil.dp2px(this, 48.0f));
            headerView.requestLayout();
        } else {
            binding.contentPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void initOther() {
        binding.contactList.setLayoutManager(new LinearLayoutManager(this));
        binding.contactList.setAdapter(adapter);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contacts);
    }

    @Override
    public void initView() {
        binding.titleView.bindActivity(this.getActivityRef());
        // The right title-bar icon opens the contact search screen through onSearchClick.
        binding.titleView.setRightIcon(2131230998, v -> onSearchClick(v));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void initData() {
        headerView = new TextView(this);
        // The header starts at 1 pixel tall. It only takes space once updateListView reserves room
        // for the search panel.
        headerView.setHeight(1);
        adapter = new ContactListAdapter(this, 2131493130, displayedGuardians);
        adapter.addHeaderView(headerView);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button (avatarImage) is shown only while the trimmed input has text.
                boolean hasText = TextChecks.isNotEmpty(binding.searchInput.getText().toString().trim());
                if (hasText) {
                    binding.avatarImage.setVisibility(View.VISIBLE);
                } else {
                    binding.avatarImage.setVisibility(View.GONE);
                }

                String keyword = binding.searchInput.getText().toString().trim();
                displayedGuardians.clear();
                // The list is rebuilt in two passes so matching trusted contacts still come first.
                // The banner and end positions are set between the passes, from the number of
                // trusted matches.
                adapter.resetPositions();
                for (int i = 0; i < trustedGuardians.size(); i++) {
                    Guardian guardian = trustedGuardians.get(i);
                    // A contact matches when its name, ENS or address contains the keyword,
                    // ignoring case. An empty keyword matches any contact with at least one
                    // non-empty field. For example, "ab" matches the name "Abby".
                    if ((TextChecks.isNotEmpty(guardian.getName()) && guardian.getName().toUpperCase().contains(keyword.toUpperCase())) ||
                            (TextChecks.isNotEmpty(guardian.getEns()) && guardian.getEns().toUpperCase().contains(keyword.toUpperCase())) ||
                            (TextChecks.isNotEmpty(guardian.getGuardian()) && guardian.getGuardian().toUpperCase().contains(keyword.toUpperCase()))) {
                        displayedGuardians.add(guardian);
                    }
                }

                if (displayedGuardians.size() == 0) {
                    adapter.setEndPosition(0);
                } else {
                    adapter.setBannerPosition(0);
                    adapter.setEndPosition(displayedGuardians.size());
                }

                for (int i = 0; i < untrustedGuardians.size(); i++) {
                    Guardian guardian = untrustedGuardians.get(i);
                    if ((TextChecks.isNotEmpty(guardian.getName()) && guardian.getName().toUpperCase().contains(keyword.toUpperCase())) ||
                            (TextChecks.isNotEmpty(guardian.getEns()) && guardian.getEns().toUpperCase().contains(keyword.toUpperCase())) ||
                            (TextChecks.isNotEmpty(guardian.getGuardian()) && guardian.getGuardian().toUpperCase().contains(keyword.toUpperCase()))) {
                        displayedGuardians.add(guardian);
                    }
                }

                // Setting the adapter again makes the RecyclerView rebind from the filtered
                // displayedGuardians.
                binding.contactList.setAdapter(adapter);
            }
        });
        binding.avatarImage.setOnClickListener(view -> onClearClick(view));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));

        // Hides the search panel while scrolling down and animates it back when scrolling up
        binding.contactList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the search box has focus the panel stays where it is, so typing is not
                // disturbed by list scrolling.
                if (binding.searchInput.isFocused()) {
                    return;
                }
                Log.i("scroll", "dx " + dx + "   dy " + dy + "   " + binding.contentPanel.getY());
                // A negative dy means the user scrolls back up, which brings the panel back into
                // view.
                if (dy < 0) {
                    if (animating || binding.contentPanel.getY() == 0) {
                        return;
                    }

                    int length = DensityUtil.dp2px(ContactsActivity.this, 48);
                    // The duration scales with how far the panel is hidden, up to 200 ms when
                    // fully hidden. For example, a Y of minus half the 48dp length gives 100 ms.
                    int duration = Math.abs((int) (binding.contentPanel.getY() * 200 / length));

                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.contentPanel, "TranslationY", binding.contentPanel.getY(), 0).setDuration(duration);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The flag is cleared only when the animation ends, so new scroll-up
                            // events are ignored until then.
                            animating = false;
                        }
                    });
                    animating = true;
                    animator.start();
                } else {
                    float y = binding.contentPanel.getY();
                    // Moving the panel up by dy makes it follow the finger. The result is clamped
                    // so it never goes above minus 48dp.
                    y -= dy;
                    if (y < -DensityUtil.dp2px(ContactsActivity.this, 48)) {
                        y = -DensityUtil.dp2px(ContactsActivity.this, 48);
                    }
                    // The panel is only moved while it is not yet fully hidden. Once it reaches
                    // minus 48dp, further downward scrolls leave it in place.
                    if (binding.contentPanel.getY() > -DensityUtil.dp2px(ContactsActivity.this, 48)) {
                        binding.contentPanel.setY(y);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The remaining setup is handed to BaseActivity's onPreInit after the platform onCreate
        // has run.
        this.onPreInit();
    }
}
