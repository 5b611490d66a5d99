/*
 * A recipient picker for a wallet: it shows stored contacts split into a trusted-guardian section
 * and a contact section, filters them locally as the user types, and after a one-second pause or
 * an editor action resolves the typed text through an ENS lookup or a wallet-contract-version
 * lookup. The "from" extra sets the mode: in send mode the picked entry fills a TransferData and
 * opens the transfer screen, and in guardian or contact mode it opens the add-guardian screen,
 * after a verification step in guardian mode. guardianListSource, contactListSource and
 * lookupListSource are merged into allSource and copied into searchSource, which is the list the
 * adapter displays, and the adapter's header positions must be kept in step with that order.
 * Lookups are asynchronous; their callbacks funnel into onLookupResult or onEnsResult2 and end in
 * displayResult. QR scans come back through onActivityResult and are either returned directly or
 * placed in the search box for a lookup.
 */
package quanolio.defi.wallet.activity.wallet;

import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.walletconnect.ActivityRouter;
import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.ApiClient;
import com.walletconnect.ClickGuard;
import com.walletconnect.CompletionCallback;
import com.walletconnect.ContractAddressUtil;
import com.walletconnect.DailyLimitDataManager;
import com.walletconnect.DecimalUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.GuardianActionDialog;
import com.walletconnect.GuardianHelper;
import com.walletconnect.GuardianManager;
import com.walletconnect.GuardianVerifier;
import com.walletconnect.HtmlUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.KeyboardUtil;
import com.walletconnect.KeyboardVisibilityHelper;
import com.walletconnect.QrCodeParser;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.StringUtils2;
import com.walletconnect.Subscriber2;
import com.walletconnect.ToastUtils;
import com.walletconnect.WalletManager;
import com.walletconnect.WalletManager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.guardian.AddGuardianActivity;
import quanolio.defi.wallet.activity.guardian.GuardianDetailActivity;
import quanolio.defi.wallet.activity.setting.ReferralActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.wallet.adapter.NoDataAdapter;
import quanolio.defi.wallet.adapter.wallet.ContactListAdapter;
import quanolio.defi.wallet.databinding.ActivityContactListBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.RecyclerViewBugLayoutManager;
import quanolio.defi.wallet.walletconnect.functionpage.scan.ScanQRActivity;
import quanolio.defi.walletsdk.model.NoDataType;
import quanolio.defi.walletsdk.model.QRCodeType;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.guardian.EnsAddressResponse2;
import quanolio.defi.walletsdk.model.response.guardian.GetContactsResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianServer;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;
import quanolio.defi.walletsdk.model.response.guardian.TrustStatus;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;

public class ContactListSearchActivity extends BaseActivity {

    /**
     * Inflated in bindLayout; every view touched by the other methods comes from it, so the
     * listeners and hints in initView and initOther rely on it being set.
     */
    public ActivityContactListBinding binding;

    /**
     * Created in initData over searchSource; besides the rows it stores the search, trusted and
     * contact header positions, which refreshInternal, applySearchFilter, clearPreviousResult and
     * applyOverrideResult rewrite.
     */
    public ContactListAdapter adapter;
    public RecyclerViewBugLayoutManager layoutManager;
    /**
     * Swapped onto the recycler by rebuildList when send mode finds no trusted guardians and no
     * contacts; refreshInternal and applySearchFilter put the main adapter back.
     */
    public NoDataAdapter noDataAdapter;
    public InputMethodManager mInputMethodManager;
    public Map<String, Integer> mapSection = new HashMap<>();
    public Map<String, TextView> mapTv = new HashMap<>();

    /**
     * Trusted entries; rebuildList fills it only while the daily limit is enabled, and
     * refreshInternal sorts it by name before it is shown.
     */
    public List<Guardian> guardianListSource = new ArrayList<>();
    /**
     * Rows from the latest ENS or version lookup; clearPreviousResult removes them from the
     * display by object identity, so the same instances must be in both lists.
     */
    public List<Guardian> lookupListSource = new ArrayList<>();
    /**
     * Stored contacts that are not trusted guardians, optionally headed by an own-account row
     * added in rebuildList.
     */
    public List<Guardian> contactListSource = new ArrayList<>();

    /**
     * Combined list in display order: lookup rows, then trusted guardians, then contacts.
     */
    public List<Guardian> allSource = new ArrayList<>();
    /**
     * The adapter's data list; onItemClick indexes it directly, so its order must match the header
     * positions held by the adapter.
     */
    public List<Guardian> searchSource = new ArrayList<>();


    /**
     * Normalised query written by triggerSearch; the lookup callbacks, resolveAddress and
     * displayResult read this field rather than the search box.
     */
    public String address = "";
    /**
     * Mode string from the starter extras; initView replaces an empty value with "send", so
     * returnRecipient can call equalsIgnoreCase on it.
     */
    public String from = "";
    public boolean isGuardian = false;
    public boolean isForSend = false;
    public boolean isContact = false;


    /**
     * Width of secondaryLabel, recorded on the first layout that measures it as non-zero; used as
     * the slide distance in both panel animations.
     */
    public float secondaryWidth = 0f;
    /**
     * Never null after initOther; returnRecipient writes the chosen recipient into it in send
     * mode.
     */
    public TransferData transferData;


    /**
     * Set by triggerSearch when a lookup starts and cleared by onLookupResult and displayResult;
     * while it is set, triggerSearch returns without starting another request.
     */
    public boolean waitForQRResult = false;

    /**
     * Set by openSearchPanel and cleared when the keyboard hides.
     */
    public boolean isSearchPanelOpened = false;
    public boolean isPanelOpened = false;

    // Set while the hardware wallet hint is shown; enables copying the wallet address.
    public boolean isHardwareHintShown = false;

    /**
     * Reset to true at the start of onLookupResult and set false only when a guardian lookup
     * returns an address on another network; displayResult then shows the different-chain message
     * instead of the hardware hint.
     */
    public boolean isSearchedValid = true;

    /**
     * Opens the screen in contact mode, which adds the import icon and sends picks to the
     * add-guardian screen.
     */
    public static void startForContact(ActivityRouter router) {
        router.putString("from", "contact");
        router.start(ContactListSearchActivity.class);
    }

    /**
     * Opens the screen in guardian mode, which shows the top panel and help icon and verifies a
     * picked address before adding it.
     */
    public static void startForGuardian(ActivityRouter router) {
        router.putString("from", "guardian");
        router.start(ContactListSearchActivity.class);
    }

    /**
     * Opens the screen in send mode; data may be null, because initOther then substitutes an empty
     * TransferData.
     */
    public static void startForSend(ActivityRouter router, TransferData data) {
        router.putString("from", "send");
        router.putObject("data", data);
        router.start(ContactListSearchActivity.class);
    }

    // The callers' other names for the starters above.
    public static void launchFromContact(ActivityRouter router) {
        startForContact(router);
    }

    public static void launchFromGuardian(ActivityRouter router) {
        startForGuardian(router);
    }

    /**
     * Send mode with no transfer data.
     */
    public static void start(ActivityRouter router) {
        startForSend(router, null);
    }

    public static void start(ActivityRouter router, TransferData data) {
        startForSend(router, data);
    }

    public static void launchForSend(ActivityRouter router, TransferData data) {
        startForSend(router, data);
    }

    public static void startForTransfer(ActivityRouter router, TransferData data) {
        startForSend(router, data);
    }

    /**
     * Treats a failed ENS request as an unsuccessful lookup with an empty address and the typed
     * text in the ens slot, so guardian mode adds no row; displayResult then updates the panel and
     * clears the pending flag.
     */
    public final void onLookupError(Throwable e) {
        onLookupResult(false, false, "", address, "");
    }

    @Override
    public void initOther() {

        // A failed cast of the extra falls back to null, and the next check replaces null with an
        // empty TransferData so later field writes have an object.
        try {
            transferData = (TransferData) getIntent().getSerializableExtra("data");
        } catch (Exception e) {
            transferData = null;
        }
        if (transferData == null) {
            transferData = new TransferData();
        }
        // On Arbitrum, both hint views get the withdraw wording when extra is "withdraw" and the
        // general address wording otherwise; on Taiko both hints are blanked; other networks keep
        // the layout's hints. onFocusSearch applies the Arbitrum part again.
        if (WalletManager.parseNetworkType(WalletManager.getNetworkTypeName(APP.getInstance())) == WalletNetWorkType.Arbitrum) {
            if (transferData != null && !StringUtils2.isEmpty(transferData.extra) && "withdraw".equalsIgnoreCase(transferData.extra)) {
                binding.searchInput.setHint(ResourceUtils.getResourceString(R.string.hint_enter_withdraw_address_like_0x));
                binding.actionText.setHint(ResourceUtils.getResourceString(R.string.hint_enter_withdraw_address_like_0x));
            } else {
                binding.searchInput.setHint(ResourceUtils.getResourceString(R.string.hint_enter_wallet_address_like_0x));
                binding.actionText.setHint(ResourceUtils.getResourceString(R.string.hint_enter_wallet_address_like_0x));
            }
        } else if (WalletManager.isTaikoNetwork(APP.getInstance())) {
            binding.searchInput.setHint("");
            binding.actionText.setHint("");
        }
    }

    @Override
    public void bindLayout() {
        // The binding must exist before onPreInit and the later init hooks read views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_list);
        onPreInit();
    }

    @Override
    public void initView() {

        // A missing or empty "from" means send mode, which is also what start(router) produces.
        from = getIntent().getStringExtra("from");
        if (StringUtils2.isEmpty(from)) {
            from = "send";
        }

        // Send mode labels the footer as send; only this mode loads stored contacts in
        // rebuildList.
        if (StringUtils2.isNotEmpty(from) && from.equalsIgnoreCase("send")) {
            binding.footerLabel.setText(ResourceUtils.getResourceString(R.string.title_send));
            isForSend = true;
        } else if ("guardian".equalsIgnoreCase(from)) {
            binding.footerLabel.setText(ResourceUtils.getResourceString(R.string.button_guardian));
            isGuardian = true;

            binding.leftIcon.setVisibility(View.VISIBLE);
            binding.topPanel.setVisibility(View.VISIBLE);
            if (WalletManager.isEthereumFamilyNetwork(APP.getInstance())) {
                binding.valueLabel.append(HtmlUtils.colorText(ResourceUtils.getResourceString(R.string.label_guardian_top_note_eth), ResourceUtils.getResourceColor(2131100705)));
            }

            binding.addressLabel.append(HtmlUtils.colorText(WalletManager2.getInstance(APP.getInstance()).getAddress(), ResourceUtils.getResourceColor(2131100705)));
            binding.addressLabel.append(ResourceUtils.getResourceString(R.string.contacts_address_label));
        } else if ("contact".equalsIgnoreCase(from)) {
            binding.footerLabel.setText(ResourceUtils.getResourceString(R.string.title_import));
            isContact = true;

            binding.titleView.setExtraIcon(R.drawable.icon_import_margin, this::onImportClick);
        }

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Drops any lookup still waiting in the handler, so only the text that stays
                // unchanged for a full second is looked up.
                getSearchHandler().removeMessages(1);
                binding.bottomPanel.setVisibility(View.GONE);
                binding.detailLabel.setVisibility(View.GONE);
                binding.primaryLabel.setVisibility(View.GONE);

                // avatarImage acts as the clear button (see onClearClick) and is shown only while
                // the trimmed text is non-empty.
                if (StringUtils2.isNotEmpty(binding.searchInput.getText().toString().trim())) {
                    binding.avatarImage.setVisibility(View.VISIBLE);
                } else {
                    binding.avatarImage.setVisibility(View.GONE);
                }

                String search = binding.searchInput.getText().toString().trim();
                // Local filtering runs on every change; the remote lookup is scheduled only for
                // text longer than 3 characters, so "0xab" schedules one a second later and "0xa"
                // does not.
                if (StringUtils2.isNotEmpty(search)) {
                    applySearchFilter(search);
                    if (search.length() > 3) {
                        Message msg = new Message();
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", search);
                        msg.setData(bundle);

                        // The handler reads the bundled text only to check that it is non-empty;
                        // triggerSearch then reads the search box again.
                        getSearchHandler().sendMessageDelayed(msg, 1000);
                    }
                } else {
                    // Empty text restores the full list; refreshInternal also drops any lookup
                    // rows.
                    getSearchResults().clear();
                    refreshInternal();
                }
            }
        });

        binding.titleView.setOnBackListener(this::onBackClick);
        // The scan icon opens the QR scanner with request code 1, which onActivityResult handles.
        binding.titleView.setRightIcon(R.drawable.icon_scan_black, this::onQrScanClick);
        binding.avatarImage.setOnClickListener(this::onClearClick);


        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Removes the delayed message first so the same text is not looked up a second
                // time when the delay expires; returning true consumes the editor action.
                getSearchHandler().removeMessages(1);
                triggerSearch();
                return true;
            }
        });

        binding.rightIcon.setOnClickListener(ContactListSearchActivity::onNoopClick);
        // secondaryLabel acts as the cancel control for the expanded search.
        binding.secondaryLabel.setOnClickListener(view -> {
            onCancelSearch(view);
        });


        ViewTreeObserver vto2 = binding.secondaryLabel.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout but acts only while no width has been recorded; it then
                // moves secondaryLabel right by its own width so it starts hidden and can slide
                // in. A zero width leaves the offset at 0, so the next layout tries again.
                if (getTranslationOffset() == 0f) {
                    setTranslationOffset(binding.secondaryLabel.getMeasuredWidth());
                    binding.secondaryLabel.setTranslationX(getTranslationOffset());
                }

            }
        });

        KeyboardVisibilityHelper.register(this, new KeyboardVisibilityHelper.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // Reverses openSearchPanel: the cancel label slides out, the sidebar width
                // animates from minus the offset back to 0, and the list slides down from the 48dp
                // header height over 200 ms.
                ObjectAnimator mainContentAnimator = ObjectAnimator.ofFloat(binding.secondaryLabel, "TranslationX", 0f, getTranslationOffset()).setDuration(200);
                mainContentAnimator.start();
                ObjectAnimator sideBarAnimator = ObjectAnimator.ofFloat(binding.sidebarLayout, "Width", -getTranslationOffset(), 0).setDuration(200);
                sideBarAnimator.start();
                setSearchPanelOpen(false);

                ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(binding.contactRecycler, "TranslationY", -DensityUtil.dp2px(ContactListSearchActivity.this, 48), 0f).setDuration(200);
                contentAnimator.start();
                binding.bottomPanel.setVisibility(View.GONE);
                binding.emptyPanel.setVisibility(View.INVISIBLE);
                // Restores the collapsed search panel at the top and mirrors the typed text into
                // it, so the query stays visible after the keyboard closes.
                binding.searchPanel.setY(0);
                binding.searchPanel.setVisibility(View.VISIBLE);
                binding.actionText.setText(binding.searchInput.getText().toString());

            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // Keyboard shown means search mode; the matching unregister is in onDestroy.
                openSearchPanel();
            }
        });

        // detailLabel copies the user's address only while the hardware hint is on screen;
        // addressLabel always copies it.
        binding.detailLabel.setOnClickListener(this::onCopyIfShown);
        binding.addressLabel.setOnClickListener(this::onCopyAddress);

        binding.contactRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("scroll", "dx " + dx + "   dy " + dy + "   " + binding.searchPanel.getY());
                isSearchPanelOpen();
            }

        });

        // Expands the search; onResume also triggers this by calling callOnClick after a QR scan.
        binding.searchPanel.setOnClickListener(view -> {
            onFocusSearch(view);
        });

        // The referral link exists only in guardian mode, where valueLabel carries the guardian
        // note.
        if (isGuardian) {
            binding.valueLabel.setOnClickListener(this::onReferralClick);
        }
        binding.leftIcon.setOnClickListener(this::onHelpClick);


    }


    @Override
    public void initData() {
        // Kept for onCancelSearch, which hides the keyboard through it.
        mInputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        layoutManager = new RecyclerViewBugLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.contactRecycler.setLayoutManager(layoutManager);
        // The adapter receives searchSource itself, so the filter and lookup methods change its
        // data in place and then call notifyDataSetChanged or setList.
        adapter = new ContactListAdapter(this, R.layout.rv_item_contact_list, getSearchResults());
        TextView view = new TextView(this);
        // A blank 48dp header reserves room under the floating search panel; the keyboard-hidden
        // animation slides the list by the same 48dp.
        view.setHeight(DensityUtil.dp2px(this, 48));
        adapter.addHeaderView(view);
        adapter.setHeaderView(view);

        // Built with no data and the contact type; rebuildList shows its placeholder when send
        // mode has nothing to list.
        noDataAdapter = new NoDataAdapter(R.layout.item_empty, null, NoDataType.contact);

        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> onItemClick(quickAdapter, itemView, position));
    }


    /**
     * Called from onResume when no scanned text is pending: the list is rebuilt from local storage
     * at once, and in send mode the server copy is fetched afterwards and may trigger another
     * rebuild.
     */
    private void reloadContacts() {
        rebuildList();
        if (StringUtils2.isNotEmpty(from) && from.equalsIgnoreCase("send")) {
            fetchContacts();
        }
    }

    public final void rebuildList() {

        // All five lists are cleared together; in any mode but send they stay empty, so rows
        // appear only from lookups.
        guardianListSource.clear();
        lookupListSource.clear();
        contactListSource.clear();
        allSource.clear();
        searchSource.clear();

        if (StringUtils2.isNotEmpty(from) && from.equalsIgnoreCase("send")) {
            List<Guardian> contacts = GuardianManager.getInstance(APP.getInstance()).getContacts();
            for (Guardian contact : contacts) {
                // Official guardians are never offered as recipients.
                if (contact.guardianType == GuardianType.officialGuardian.ordinal()) {
                    continue;
                }
                // The vault, module and fee addresses are also hidden from the send list.
                if (from != null && from.equalsIgnoreCase("send") &&
                        (contact.guardian.equalsIgnoreCase(ContractAddressUtil.getInstance(APP.getInstance()).getVaultAddress()) ||
                                contact.guardian.equalsIgnoreCase(ContractAddressUtil.getInstance(APP.getInstance()).getModuleAddress()) ||
                                WalletManager2.getInstance(APP.getInstance()).isFeeAddress(contact.guardian))) {
                    continue;
                }
                // While the daily limit is enabled, a contact with a known trust status other than
                // notTrusted goes to the trusted section; otherwise, and whenever the limit is
                // off, it goes to the contact section.
                if (DailyLimitDataManager.getInstance(getApplicationContext()).isEnabled()) {
                    if (contact.trustStatus != null && contact.trustStatus != TrustStatus.notTrusted.ordinal()) {
                        guardianListSource.add(contact);
                    } else {
                        contactListSource.add(contact);
                    }
                } else {
                    contactListSource.add(contact);
                }
            }

            // Moving an NFT from L2 to L1 puts the user's own contract wallet at the head of the
            // contacts as "my account", so the user can send to their own L1 address.
            if (transferData != null && "l1".equalsIgnoreCase(transferData.toType) && "l2".equalsIgnoreCase(transferData.fromType) && transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
                Guardian g = Guardian.builder().guardian(WalletManager.getContractWalletAddress(this)).wallet(WalletManager.getContractWalletAddress(APP.getInstance())).network(WalletManager.getNetworkTypeName(APP.getInstance()).toString()).build();
                g.setName(ResourceUtils.getResourceString(R.string.my_account));
                contactListSource.add(0, g);
            }


            // With nothing to show, the placeholder adapter replaces the list; otherwise
            // refreshInternal rebuilds sections and headers.
            if (guardianListSource.size() <= 0 && contactListSource.size() <= 0) {
                binding.contactRecycler.setAdapter(noDataAdapter);
                noDataAdapter.showEmptyPlaceholder();
            } else {
                refreshInternal();
            }
        } else {
            refreshInternal();
        }
    }


    public final void fetchContacts() {
        // The request runs on the IO scheduler and its callbacks on the SchedulerProvider
        // scheduler, so onNext may touch the lists and views.
        ApiClient.getInstance(this).getApi().getContacts("").subscribeOn(IoScheduler.getScheduler()).observeOn(SchedulerProvider.getScheduler()).subscribe(new Subscriber2<GetContactsResponse>() {
            @Override
            public void onNext(GetContactsResponse response) {
                boolean changed = false;
                boolean shouldAny = false;
                List<Guardian> fetchedContacts = new ArrayList<>();
                for (GuardianServer contact : response.contacts) {
                    // Server official guardians are skipped here as they are in rebuildList, so
                    // the count comparison below only covers comparable entries.
                    if (GuardianHelper.parseGuardianType(contact.guardianType) == GuardianType.officialGuardian.ordinal()) {
                        continue;
                    }
                    // Only contactListSource is searched for a local match; null is passed on when
                    // none exists.
                    Guardian match = findContactGuardian(contact.guardianAddress);
                    shouldAny = GuardianHelper.syncGuardianFromServer(getApplicationContext(),
                            fetchedContacts, match, contact, null, 2);
                    // A local record without an ENS name takes the server's name and is saved back
                    // to the guardian store.
                    if (match != null && StringUtils2.isEmpty(match.ens) && StringUtils2.isNotEmpty(contact.guardianEns)) {
                        match.ens = contact.guardianEns;
                        GuardianManager.getInstance(APP.getInstance()).updateGuardian(match);
                    }
                    // changed latches true once any entry's sync reports a change; shouldAny
                    // itself holds only the latest entry's answer.
                    if (changed == false && shouldAny == true) {
                        changed = true;
                    }
                }
                // Rebuilds when something changed or the counts differ; for example, 1 trusted
                // plus 3 contacts locally against 5 fetched entries forces a rebuild.
                if (changed || (fetchedContacts.size() != getContactGuardians().size() + getTrustedGuardians().size())) {
                    rebuildList();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed fetch only ends the subscription; the locally built list stays as it
                // is.
                unsubscribe();

            }
        });


        // With the daily limit enabled, guardian trust data is refreshed separately and the list
        // is rebuilt when the helper reports a change; both this and the contacts fetch may call
        // rebuildList.
        if (DailyLimitDataManager.getInstance(getApplicationContext()).isEnabled()) {
            GuardianHelper.refreshGuardians(getApplicationContext(), null, new GuardianHelper.BooleanCallback() {
                @Override
                public void onResult(boolean shouldAny) {
                    if (shouldAny) {
                        rebuildList();
                    }
                }
            });
        }
    }

    public final void refreshInternal() {
        // Header positions are reset before new ones are assigned below; clearing lookupListSource
        // here also drops any earlier lookup rows.
        adapter.resetHeaderPositions();
        lookupListSource.clear();
        allSource.clear();
        searchSource.clear();

        // Sort the trusted guardians by name.
        Collections.sort(guardianListSource, new Comparator<Guardian>() {
            @Override
            public int compare(Guardian g1, Guardian g2) {
                // Nameless entries sort first.
                if (g1 == null || (StringUtils2.isEmpty(g1.getName()) && StringUtils2.isNotEmpty(g2.getName()))) {
                    return -1;
                }
                if (g2 == null || (StringUtils2.isEmpty(g2.getName()) && StringUtils2.isNotEmpty(g1.getName()))) {
                    return 1;
                }

                // Compare two entries.
                if (StringUtils2.isNotEmpty(g1.getName()) && StringUtils2.isNotEmpty(g2.getName())) {
                    // String.compareTo is case-sensitive, so "Zed" sorts before "adam"; entries
                    // that both lack a name compare equal and keep their order, since
                    // Collections.sort is stable.
                    int result = g1.getName().compareTo(g2.getName());
                    if (result > 0) {
                        return 1;
                    } else if (result < 0) {
                        return -1;
                    }
                }
                return 0;
            }
        });

        allSource.addAll(contactListSource);
        // Inserting at index 0 in reverse order gives lookup rows first, then trusted guardians,
        // then contacts.
        allSource.addAll(0, guardianListSource);
        allSource.addAll(0, lookupListSource);

        // Each header sits at the index where its section begins; for example, with no lookup rows
        // and 2 trusted guardians the trusted header is 0 and the contact header 2, and with 1
        // lookup row and 2 trusted guardians the headers are 0, 1 and 3.
        if (lookupListSource.size() == 0) {
            if (guardianListSource.size() == 0) {
                adapter.setContactHeaderPosition(0);
            } else {
                adapter.setTrustedHeaderPosition(0);
                adapter.setContactHeaderPosition(guardianListSource.size());
            }
        } else {
            adapter.setSearchHeaderPosition(0);
            if (guardianListSource.size() == 0) {
                adapter.setContactHeaderPosition(lookupListSource.size());
            } else {
                adapter.setTrustedHeaderPosition(lookupListSource.size());
                adapter.setContactHeaderPosition(guardianListSource.size() + lookupListSource.size());
            }
        }

        // searchSource becomes a copy of the whole list, and the adapter is attached again in case
        // the placeholder adapter was showing.
        searchSource.addAll(allSource);
        adapter.setList(searchSource);
        binding.contactRecycler.setAdapter(adapter);

    }

    public final void resolveAddress() {

        // Shows the resolving text with the normalised query while the request runs.
        binding.subtitleLabel.setText(String.format(ResourceUtils.getResourceString(R.string.label_resolving_ellipsis), address));

        // Precedence is (no 0x prefix) OR (length not 42). For example, "0xabc.quanolio.eth" has
        // the prefix but 18 characters, so it goes to ENS. Only a 42-character 0x string asks for
        // the wallet contract version.
        if (!address.startsWith("0X") && !address.startsWith("0x") || address.length() != 42) {
            // Resolve ENS.
            ApiClient.getInstance(getApplicationContext()).getApi().ensApi.resolveEthereumEns(WalletManager.getContractWalletApiKey(getApplicationContext()), address)
                    .subscribeOn(IoScheduler.getScheduler()).observeOn(SchedulerProvider.getScheduler()).subscribe(
                            v1 -> onEnsResult(v1),
                            error -> onLookupError(error)
                    );
        } else {
            // The version lookup tells which network and ENS name the address belongs to; success
            // goes through onWalletVersionResult and failure through onWalletVersionError, both
            // ending in onLookupResult.
            ApiClient.getInstance(APP.getInstance()).getApi().getWalletService().getWalletContractVersion(address)
                    .subscribeOn(IoScheduler.getScheduler()).observeOn(SchedulerProvider.getScheduler()).subscribe(
                            v2 -> onWalletVersionResult(v2),
                            error -> onWalletVersionError(error)
                    );

        }
    }

    public final void triggerSearch() {
        // All spaces are removed, not only the ends, so "0x12 34" becomes "0x1234".
        address = binding.searchInput.getText().toString().trim().replace(" ", "");
        if (StringUtils2.isEmpty(address)) {
            return;
        }

        // A lookup already in flight blocks another until its callback clears the flag.
        if (waitForQRResult) {
            return;
        }

        address = GuardianHelper.stripNetworkPrefix(address);

        // A 0x string that is a valid or checksum address skips this block and is looked up as
        // typed; an invalid one of exactly 42 characters is rejected here without a request.
        if (address.startsWith("0x") || address.startsWith("0X")) {
            if (!WalletManager.isValidAddress(address) && !WalletManager.isChecksumAddress(address)) {
                binding.bottomPanel.setVisibility(View.VISIBLE);
                binding.detailLabel.setVisibility(View.VISIBLE);
                binding.subtitleLabel.setVisibility(View.GONE);
                binding.loadingBar.setVisibility(View.GONE);

                if (address.length() == 42) {
                    // Guardian mode explains the rejection with the user's own address and marks
                    // the hint as shown, so tapping detailLabel copies that address.
                    if (isGuardian) {
                        binding.hintLabel.setVisibility(View.VISIBLE);
                        binding.detailLabel.setText(ResourceUtils.getResourceString(R.string.check_wallet_connect));
                        binding.detailLabel.append(HtmlUtils.colorText(WalletManager2.getInstance(APP.getInstance()).getAddress(), ResourceUtils.getResourceColor(2131100702)));
                        binding.detailLabel.append(ResourceUtils.getResourceString(R.string.forward_slash_hardware));
                        isHardwareHintShown = true;
                    } else {
                        binding.detailLabel.setText(ResourceUtils.getResourceString(2131888290));
                        binding.hintLabel.setVisibility(View.GONE);
                    }
                    // Returns without setting the pending flag or calling resolveAddress, so a
                    // corrected address can be searched at once.
                    return;
                } else {
                    // Any other 0x text is treated as a name. A partial suffix is completed:
                    // "0xab.loo" becomes "0xab.quanolio.eth". "0xab.eth" stays as typed because
                    // ".eth" is not a prefix of the suffix. A name with no dot gets the suffix
                    // appended.
                    if (address.contains(".")) {
                        int n = address.indexOf(".");
                        String dutyPart = address.substring(n);
                        // n > 0 leaves text that starts with a dot unchanged, so ".x" is not
                        // completed; the dotted part must be a prefix of the suffix, so "0xab."
                        // becomes the full name.
                        if (n > 0 && ".quanolio.eth".startsWith(dutyPart)) {
                            address = address.substring(0, n) + ".quanolio.eth";
                        }
                    } else {
                        address += ".quanolio.eth";
                    }
                }
            }
        } else if (isGuardian) {
            // Guardian mode completes plain names the same way, so "bob" gets the suffix; in other
            // modes non-0x text is sent as typed.
            if (address.contains(".")) {
                int n = address.indexOf(".");
                String dotPart = address.substring(n);
                if (n > 0 && ".quanolio.eth".startsWith(dotPart)) {
                    address = address.substring(0, n) + ".quanolio.eth";
                }
            } else {
                address += ".quanolio.eth";
            }
        }


        // From here the lookup is committed: the pending flag blocks repeats, the panel shows the
        // loading state, and earlier lookup rows are removed before the new request.
        waitForQRResult = true;
        isHardwareHintShown = false;
        binding.bottomPanel.setVisibility(View.VISIBLE);
        binding.subtitleLabel.setVisibility(View.VISIBLE);
        binding.hintLabel.setVisibility(View.GONE);
        binding.detailLabel.setVisibility(View.GONE);
        binding.primaryLabel.setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.VISIBLE);
        clearPreviousResult();
        resolveAddress();
    }

    /**
     * Removes the lookup entries from searchSource wherever they sit, and shifts each header back
     * by the number of removed rows that came before it. For example, with 1 lookup entry at the
     * head, trusted at 1 and contacts at 3 become 0 and 2.
     */
    public final void clearPreviousResult() {

        // Walks backwards so removing a row does not shift the rows still to be checked; the ==
        // test removes only the lookup instances and keeps a stored contact with the same address.
        for (int i = searchSource.size() - 1; i >= 0; i--) {
            boolean isLookup = false;
            for (Guardian card : lookupListSource) {
                if (card == searchSource.get(i)) {
                    isLookup = true;
                }
            }
            if (isLookup) {
                searchSource.remove(i);
                // A header after the removed row moves up by one; a header before it, such as the
                // search header at 0, stays where it is.
                if (i < adapter.getTrustedHeaderPosition()) {
                    adapter.setTrustedHeaderPosition(adapter.getTrustedHeaderPosition() - 1);
                }
                if (i < adapter.getContactHeaderPosition()) {
                    adapter.setContactHeaderPosition(adapter.getContactHeaderPosition() - 1);
                }
            }
        }
        lookupListSource.clear();
        // Lookup rows are gone from both lists, so the adapter redraws without them.
        adapter.notifyDataSetChanged();
    }

    public final void addLookupResult(String ens, String guardian, String network) {
        // Earlier lookup rows are removed first, so repeated calls here keep a single row.
        clearPreviousResult();
        // The builder's network is replaced by the network argument below, so the row carries what
        // the lookup reported rather than the current network.
        Guardian card = Guardian.builder().guardian(guardian).wallet(WalletManager.getContractWalletAddress(APP.getInstance())).network(WalletManager.getNetworkTypeName(APP.getInstance()).toString()).build();
        if (StringUtils2.isNotEmpty(ens)) {
            card.ens = ens;
            // A result such as "alice.quanolio.eth" is shown as "alice". Without a name, an
            // abbreviated hex address is shown.
            card.name = ens.replace(".quanolio.eth", "");
        } else {
            card.name = DecimalUtils.abbreviateHex(guardian);
        }
        card.guardian = guardian;
        card.network = network;
        // The row goes into lookupListSource and allSource only; displayResult later merges it
        // into searchSource through applyOverrideResult.
        lookupListSource.add(card);
        allSource.addAll(lookupListSource);
    }

    public final void onQuickAddContactAddress(Guardian gGuardian, View view) {

        // The confirm action of the vault warning: an ENS equal to the address, ignoring case,
        // means there is no separate name to pass; the screen closes after starting the add
        // screen.
        if (gGuardian.guardian.equalsIgnoreCase(gGuardian.ens)) {
            AddGuardianActivity.start(getRouter(), gGuardian.guardian, from);
        } else {
            AddGuardianActivity.startWithEns(getRouter(), gGuardian.guardian, gGuardian.ens, from);
        }
        finish();

    }


    public final void openSearchPanel() {
        // Slides the cancel label in from its hidden offset and animates the sidebar width from 0
        // to minus the offset over 200 ms, the reverse of the keyboard-hidden animation.
        isSearchPanelOpened = true;
        ObjectAnimator mainContentAnimator = ObjectAnimator.ofFloat(binding.secondaryLabel, "TranslationX", getTranslationOffset(), 0f).setDuration(200);
        mainContentAnimator.start();
        ObjectAnimator sideBarAnimator = ObjectAnimator.ofFloat(binding.sidebarLayout, "Width", 0f, -getTranslationOffset()).setDuration(200);
        sideBarAnimator.start();
    }

    public final void onEnsResult(EnsAddressResponse2 response) {
        // Guardian mode accepts a result only after confirming a .quanolio.eth entry exists. It
        // then reports that entry with the Ethereum network.
        if (isGuardian) {
            // Only the first data entry ending in the suffix is used, and it is reported with the
            // network name in upper case.
            if (response != null && response.resultInfo != null) {
                if (GuardianHelper.isResultSuccess(response.resultInfo)) {
                    for (EnsAddressResponse2.EnsAddressResponse2Data ensAddressResponse2Data : response.data) {
                        if (ensAddressResponse2Data.ens.endsWith(".quanolio.eth")) {
                            onLookupResult(true, true, ensAddressResponse2Data.address, ensAddressResponse2Data.ens, WalletNetWorkType.Ethereum.toString().toUpperCase());
                            return;
                        }
                    }
                }
                // A code of 0 with no matching entry passes an empty address, which fails the
                // address check in onLookupResult, so no row is added and displayResult shows the
                // not-found hint.
                onLookupResult(true, response.resultInfo.code == 0 ? true : false, "", address, "");
            } else {
                onLookupResult(false, false, "", address, "");
            }
        } else {
            // Outside guardian mode every returned entry becomes a row, handled by onEnsResult2
            // with no address check.
            onEnsResult2(true, response.resultInfo.code == 0 ? true : false, response.data, "");
        }
    }


    public final void onWalletVersionResult(GetWalletContractVersion response) {
        // Stays empty unless an entry on the current network with walletType 0 is found; the
        // fallback below runs only while it is empty.
        String network = "";

        // Without usable data the typed address is reported as is: outside guardian mode with the
        // current network, so a code of 0 still adds it as a row; in guardian mode with an empty
        // network, which onLookupResult turns into no row.
        if (response == null || !GuardianHelper.isResultSuccess(response.resultInfo) || response.data == null || response.data.size() < 1) {
            onLookupResult(true, response != null && response.resultInfo.code == 0, address, "", !isGuardian ? WalletManager.getNetworkTypeName(APP.getInstance()).toString() : network);
            return;
        }

        // Takes the first entry on the current network with walletType 0. A bare ENS label gets
        // the suffix, so "alice" becomes "alice.quanolio.eth".
        for (int i = 0; i < response.getData().size(); i++) {
            if (response.getData().get(i) != null && WalletManager.getNetworkTypeName(APP.getInstance()).toString().equalsIgnoreCase(response.getData().get(i).network)) {
                if (response.data.get(i).walletType == 0) {
                    // Setting network here keeps the fallback below from running after break.
                    network = response.data.get(i).network;
                    String ens = response.data.get(i).ens;
                    if (StringUtils2.isNotEmpty(ens) && !ens.toLowerCase(Locale.ROOT).contains(".quanolio.eth")) {
                        ens = ens + ".quanolio.eth";
                    }

                    onLookupResult(true, true, address, ens, response.data.get(i).network);
                    break;
                }
            }
        }

        // Fallback when no entry matched the network and wallet type: the first entry is used; in
        // guardian mode a walletType of 1 is sent with an empty network and adds no row, and any
        // other network is checked against the current one in onLookupResult.
        if (StringUtils2.isEmpty(network)) {
            String ens = response.data.get(0).ens;
            if (StringUtils2.isNotEmpty(ens) && !ens.toLowerCase(Locale.ROOT).contains(".quanolio.eth")) {
                ens = ens + ".quanolio.eth";
            }
            if (isGuardian && response.data.get(0).walletType == 1) {
                onLookupResult(true, true, address, ens, "");
            } else {
                onLookupResult(true, true, address, ens, response.data.get(0).network);
            }
        }
    }

    public final void onWalletVersionError(Throwable e) {

        // Outside guardian mode a valid typed address is still added with the current network;
        // guardian mode adds nothing.
        onLookupResult(false, false, address, "", WalletManager.getNetworkTypeName(APP.getInstance()).toString());
    }

    private void onScannedVersionResult(String to, GetWalletContractVersion versionResponse) {
        // Runs for both success and error, with a null response on error, so the overlay shown
        // before the request is always hidden.
        hideOverlay();
        // Starts on Ethereum and switches to the current network name when any returned entry
        // lists it; returnRecipient rejects the entry when its network differs from the current
        // one.
        Guardian g = Guardian.builder().guardian(to).wallet(WalletManager.getContractWalletAddress(APP.getInstance())).network(WalletNetWorkType.Ethereum.toString()).build();
        if (versionResponse != null && GuardianHelper.isResultSuccess(versionResponse.resultInfo)) {
            for (int i = 0; i < versionResponse.getData().size(); i++) {
                if (versionResponse.getData().get(i) != null && StringUtils2.isNotEmpty(versionResponse.getData().get(i).network) && WalletManager.getNetworkTypeName(APP.getInstance()).toString().equalsIgnoreCase(versionResponse.getData().get(i).network)) {
                    g.network = WalletManager.getNetworkTypeName(APP.getInstance()).toString();
                }
            }
        }
        // With no stored contact, the scanned address doubles as the display name.
        g.name = g.guardian = to;
        returnRecipient(g);
    }

    public final void onLookupResult(boolean success, boolean hasAddress, final String address, final String ens, final String network) {
        // Clears the pending flag before branching, so every path here allows a new search.
        waitForQRResult = false;
        isSearchedValid = true;
        if (success) {
            if (hasAddress) {
                // A result counts only if the address starts with 0x and passes the valid or
                // checksum test; for example the empty address sent for an unmatched ENS reply
                // adds nothing.
                if (StringUtils2.isNotEmpty(address) && (address.startsWith("0x") || address.startsWith("0X")) &&
                        (WalletManager.isValidAddress(address) || WalletManager.isChecksumAddress(address))) {
                    clearPreviousResult();


                    if (isGuardian) {
                        if (StringUtils2.isNotEmpty(network)) {
                            String networks = network;
                            // Only the first comma-separated network is compared:
                            // "ETHEREUM,ARBITRUM" is checked as "ETHEREUM".
                            if (network.contains(",")) {
                                networks = network.substring(0, network.indexOf(","));
                            }
                            if (networks.equalsIgnoreCase(WalletManager.getNetworkTypeName(APP.getInstance()).toString())) {
                                // The row shows the abbreviated address as its name;
                                // clearPreviousResult above has already removed earlier lookup
                                // rows.
                                Guardian contactCard = Guardian.builder().ens(ens).name(DecimalUtils.abbreviateHex(address)).wallet(WalletManager.getContractWalletAddress(APP.getInstance())).network(WalletManager.getNetworkTypeName(APP.getInstance()).toString()).guardian(address).build();
                                lookupListSource.add(contactCard);
                                allSource.addAll(lookupListSource);
                            } else {
                                // A guardian on another network is not added; displayResult
                                // reports the chain mismatch instead.
                                isSearchedValid = false;
                            }
                        }
                    } else {
                        if (StringUtils2.isNotEmpty(address)) {
                            addLookupResult(ens, address, network);
                        }
                    }

                }
            } else if (!isGuardian) {
                // Outside guardian mode a successful lookup with no confirmed address is still
                // listed with the values given.
                addLookupResult(ens, address, network);
            }
        } else {
            // A failed lookup still lists a valid typed address outside guardian mode, as
            // onWalletVersionError relies on.
            if (!isGuardian && (WalletManager.isValidAddress(address) || WalletManager.isChecksumAddress(address))) {
                addLookupResult(ens, address, network);
            }
        }

        // Every path ends here, and displayResult decides between the not-found panel and merging
        // the new rows.
        displayResult();
    }

    public final void onEnsResult2(boolean success, boolean hasAddress, List<EnsAddressResponse2.EnsAddressResponse2Data> ensAddressResponse2Data, final String network) {
        if (success) {
            if (hasAddress) {
                // Each entry becomes a row named by its full ENS name on the current network;
                // earlier lookup rows are not cleared here.
                for (int i = 0; i < ensAddressResponse2Data.size(); i++) {
                    Guardian contactCard = Guardian.builder().ens(ensAddressResponse2Data.get(i).ens).name(ensAddressResponse2Data.get(i).ens).guardian(ensAddressResponse2Data.get(i).address).wallet(WalletManager.getContractWalletAddress(APP.getInstance())).network(WalletManager.getNetworkTypeName(this).toString()).build();
                    lookupListSource.add(contactCard);
                }
            }
        }
        displayResult();
    }

    public final Guardian findContactGuardian(String address) {
        // Case-insensitive linear search over contactListSource only; trusted guardians are not
        // searched, and null means no match.
        for (Guardian item : contactListSource) {
            if (item.guardian.compareToIgnoreCase(address) == 0) {
                return item;
            }
        }
        return null;
    }

    public final void returnRecipient(Guardian guardianCard) {
        // An entry from another network is refused with a toast, whichever mode is active.
        if (!WalletManager.getNetworkTypeName(APP.getInstance()).toString().equalsIgnoreCase(guardianCard.network)) {
            ToastUtils.showError(ResourceUtils.getResourceString(R.string.the_wallet_is_not_correct));
            return;
        }

        if (from != null && from.equalsIgnoreCase("send")) {
            transferData.from = WalletManager.getContractWalletAddress(getApplicationContext());
            transferData.to = guardianCard.getGuardian();
            transferData.toEns = guardianCard.getEns();
            // Sending to the user's own wallet from L2 to L1 needs the exchange wallet to be
            // ready; otherwise a status message appears and the screen stays open.
            if (transferData.to.equalsIgnoreCase(WalletManager.getContractWalletAddress(APP.getInstance())) && "l2".equalsIgnoreCase(transferData.fromType) && "l1".equalsIgnoreCase(transferData.toType)) {
                if (!WalletManager.isDexWalletReady(APP.getInstance())) {
                    ToastUtils.showMessage(GuardianHelper.getAuthStatusText());
                    return;
                }

            }

            boolean shouldAny = false;
            for (int i = 0; i < guardianListSource.size(); i++) {
                if (guardianListSource.get(i).getGuardian().equalsIgnoreCase(guardianCard.getGuardian())) {
                    shouldAny = true;
                }
            }

            if (!shouldAny) {
                for (int i = 0; i < contactListSource.size(); i++) {
                    contactListSource.get(i).getGuardian().equalsIgnoreCase(guardianCard.getGuardian());
                }
            }
            // The filled TransferData goes to the transfer screen and this screen closes.
            getRouter().putSerializable("data", transferData);
            getRouter().start(TransferActivity.class);
            finish();
        } else if (from.equalsIgnoreCase("contact") || from.equalsIgnoreCase("guardian")) {
            // The mode is passed on so the next screen knows where the pick came from.
            getRouter().putString("from", from);
            if (isGuardian) {
                // A guardian cannot be the user's own contract wallet.
                if (guardianCard.guardian.compareToIgnoreCase(WalletManager.getContractWalletAddress(getApplicationContext())) == 0) {
                    ToastUtils.showWarning(ResourceUtils.getResourceString(2131886455));
                    return;
                }
            }
            if (WalletManager.isV2OrLaterWallet(this)) {
                if (isGuardian) {
                    // On v2 or later wallets, picking the vault as a guardian asks for
                    // confirmation first; confirming goes through onQuickAddContactAddress.
                    if (guardianCard.guardian.equalsIgnoreCase(ContractAddressUtil.getInstance(APP.getInstance()).getVaultAddress())) {

                        AlertDialogBuilder builder = new AlertDialogBuilder(this)
                                .setTitleVisibility(8)
                                .setContent(ResourceUtils.getResourceString(R.string.warning_add_vault_guardian))
                                .setConfirmText(ResourceUtils.getResourceString(R.string.warning_add_vault_guardian_yes))
                                .setCancelText(ResourceUtils.getResourceString(R.string.warning_add_guardian_no))
                                .setOnConfirmClickListener(view -> onQuickAddContactAddress(guardianCard, view));

                        builder.show();
                        return;
                    }
                }
            }

            if (from.equalsIgnoreCase("guardian")) {

                // In guardian mode the address must pass GuardianVerifier before the add screen
                // opens; nothing happens here on error, so the screen stays open.
                GuardianVerifier.verify(this, guardianCard.guardian, new CompletionCallback() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSuccess() {
                        if (guardianCard.guardian.equalsIgnoreCase(guardianCard.ens)) {
                            AddGuardianActivity.start(getRouter(), guardianCard.guardian, getFromType());
                        } else {
                            AddGuardianActivity.startWithEns(getRouter(), guardianCard.guardian, guardianCard.ens, getFromType());
                        }
                        finish();
                    }
                });
            } else {
                // Contact mode opens the add screen without verification, passing the ENS name
                // only when it differs from the address.
                if (guardianCard.guardian.equalsIgnoreCase(guardianCard.ens)) {
                    AddGuardianActivity.start(getRouter(), guardianCard.guardian, from);
                } else {
                    AddGuardianActivity.startWithEns(getRouter(), guardianCard.guardian, guardianCard.ens, from);
                }
                finish();
            }
        } else {
            // Reached only with a "from" value other than send, contact or guardian: official
            // guardians open an action dialog and others open their detail screen.
            if (guardianCard.guardianType == GuardianType.officialGuardian.ordinal()) {
                new GuardianActionDialog(this).setSource(GuardianActionDialog.GuardianSource.FromContact.ordinal()).setHost(this).show();
            } else {
                getRouter().intent.putExtra("address", guardianCard.guardian);
                getRouter().intent.putExtra("from", GuardianDetailActivity.EntrySource.CONTACT.ordinal());
                getRouter().start(GuardianDetailActivity.class);
            }
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        KeyboardVisibilityHelper.unregister();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the QR scanner started by onQrScanClick; the scanned text arrives in
        // the "result" extra.
        if (requestCode == 1) {

            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String raw = bundle.getString("result");

                // An empty scan clears the search box, which restores the full list through the
                // text watcher.
                if (StringUtils2.isEmpty(raw)) {
                    binding.searchInput.setText("");
                    return;
                }

                if (!isGuardian && !WalletManager.isQuanolioAddressPrefix(APP.getInstance(), raw)) {
                    ToastUtils.showError(ResourceUtils.getResourceString(R.string.the_wallet_is_not_correct));
                    return;
                } else if (isGuardian) {
                    // Guardian mode needs a recognised prefix and an address that passes the valid
                    // or checksum test, and refuses the user's own contract wallet.
                    if (!WalletManager.isQuanolioAddressPrefix(APP.getInstance(), raw)) {
                        ToastUtils.showError(ResourceUtils.getResourceString(R.string.the_wallet_is_not_correct));
                        return;
                    }
                    String address = QrCodeParser.extractAddress(raw);
                    if (StringUtils2.isEmpty(address) || (!WalletManager.isValidAddress(address) && !WalletManager.isChecksumAddress(address))) {
                        ToastUtils.showError(ResourceUtils.getResourceString(R.string.qr_code_no_address_found));
                        return;
                    }

                    if (address.equalsIgnoreCase(WalletManager.getContractWalletAddress(getApplicationContext()))) {
                        ToastUtils.showWarning(ResourceUtils.getResourceString(2131886455));
                        return;
                    }

                    // A guardian invitation code goes straight to the add screen after
                    // verification; any other code only fills the search box.
                    if (raw.contains("action=HebaoAddGuardian")) {

                        GuardianVerifier.verify(this, address, new CompletionCallback() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onSuccess() {
                                AddGuardianActivity.startFromQrCode(getRouter(), raw, "", "guardian", false);
                                finish();
                            }
                        });
                    } else {
                        // The flag makes onResume, which runs after this callback, expand the
                        // search panel instead of clearing the box that now holds the address.
                        shouldOpenSearch = true;
                        binding.searchInput.setText(address);
                    }

                    return;
                }
                // Parse errors or codes without transfer information end here with a message.
                TransferData transferData = QrCodeParser.parseTransferData(raw);
                if (transferData != null) {
                    if (StringUtils2.isNotEmpty(transferData.errorString)) {
                        ToastUtils.showMessage(transferData.errorString);
                        return;
                    } else if (transferData.noParseInfo) {
                        ToastUtils.showMessage(ResourceUtils.getResourceString(R.string.qr_code_is_invalid));
                        return;
                    }

                }

                // In contact mode the scanned recipient is put in the search box in checksum form
                // and looked up like typed text.
                if (isGuardian || isContact) {
                    if (transferData != null && StringUtils2.isNotEmpty(transferData.to)) {
                        shouldOpenSearch = true;
                        binding.searchInput.setText(WalletManager.toChecksumAddress(transferData.to));
                    }
                    return;
                }
                if (transferData != null) {
                    // The local transferData shadows the field; the scanned recipient is copied
                    // into the field used by returnRecipient.
                    if (this.transferData != null) {
                        this.transferData.to = transferData.to;
                    }
                    // An unknown address needs its network before returnRecipient can accept it.
                    // The overlay stays shown until the first answer arrives.
                    Guardian g = GuardianManager.getInstance(APP.getInstance()).getGuardianByAddress(transferData.to);

                    // An address that is not a stored guardian first needs its network from the
                    // version lookup; the overlay hides in onScannedVersionResult on either
                    // outcome.
                    if (g == null) {
                        showDefaultOverlay();
                        ApiClient.getInstance(APP.getInstance()).getApi().getWalletService()
                                .getWalletContractVersion(transferData.to)
                                .subscribeOn(IoScheduler.getScheduler()).observeOn(SchedulerProvider.getScheduler()).subscribe(
                                        versionResponse -> onScannedVersionResult(transferData.to, versionResponse),
                                        error -> onScannedVersionResult(transferData.to, null)
                                );
                        return;
                    }
                    returnRecipient(g);
                } else {
                    // When the code gave no transfer data, the recipient, token and layer fields
                    // of the field's TransferData are reset and the search box is cleared.
                    this.transferData.to = "";
                    this.transferData.token = "";
                    this.transferData.tokenAddress = "";
                    this.transferData.fromType = "";
                    this.transferData.toType = "";
                    binding.searchInput.setText("");
                }
            }
        } else if (requestCode == 666 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Set by onActivityResult after a scan fills the search box, and consumed by the next
     * onResume.
     */
    public boolean shouldOpenSearch = false;

    @Override
    public void onResume() {
        super.onResume();

        // Check whether the search panel should be expanded.
        if (shouldOpenSearch) {
            // Cleared first so later resumes reload normally; the click is posted 100 ms later,
            // and skipped when emptyPanel is visible, which means onFocusSearch has already
            // expanded the search.
            shouldOpenSearch = false;
            this.getSearchHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding.emptyPanel.getVisibility() != View.VISIBLE) {
                        binding.searchPanel.callOnClick();
                    }
                }
            }, 100);
            // Returns before clearing the box, so the scanned text and the lookup scheduled by the
            // text watcher survive.
            return;
        }

        // Clearing the box fires the watcher, which refreshes the current lists before
        // reloadContacts rebuilds them from storage.
        binding.searchInput.setText("");
        reloadContacts();
    }

    public final void displayResult() {

        // No lookup rows: the panel stays only when nothing at all is listed, and it shows the
        // not-found text.
        if (lookupListSource.size() == 0) {

            if (searchSource.size() == 0) {
                binding.detailLabel.setVisibility(View.VISIBLE);
            } else {
                binding.bottomPanel.setVisibility(View.GONE);
            }
            binding.hintLabel.setVisibility(View.GONE);
            binding.detailLabel.setText(ResourceUtils.getResourceString(2131888290));

            // In guardian mode with a query, the panel always shows: either the different-chain
            // message for an address on another network, or the hardware hint with the user's own
            // address, which then becomes copyable.
            if (StringUtils2.isNotEmpty(address) && isGuardian) {
                binding.detailLabel.setVisibility(View.VISIBLE);
                if (!isSearchedValid) {
                    binding.detailLabel.setText(String.format(ResourceUtils.getResourceString(R.string.label_different_chian), WalletManager.getNetworkTypeName(APP.getInstance()).toString()));

                } else {
                    binding.hintLabel.setVisibility(View.VISIBLE);
                    binding.detailLabel.setText(ResourceUtils.getResourceString(R.string.check_wallet_connect));
                    binding.detailLabel.append(HtmlUtils.colorText(WalletManager2.getInstance(APP.getInstance()).getAddress(), ResourceUtils.getResourceColor(2131100702)));
                    binding.detailLabel.append(ResourceUtils.getResourceString(R.string.forward_slash_hardware));
                    isHardwareHintShown = true;
                }
            }

            binding.subtitleLabel.setVisibility(View.GONE);
            binding.loadingBar.setVisibility(View.GONE);
        } else {
            binding.bottomPanel.setVisibility(View.GONE);
            // allSource is cleared before the lookup rows are merged into searchSource, the list
            // the adapter displays.
            allSource.clear();
            applyOverrideResult();
        }
        // Cleared on every path, including onEnsResult2, which does not go through onLookupResult.
        waitForQRResult = false;
    }

    public final void applyOverrideResult() {
        // Drop lookup results that are already listed, then append the rest.
        for (Iterator<Guardian> iterator = lookupListSource.iterator(); iterator.hasNext(); ) {
            Guardian contact = iterator.next();
            for (int i = 0; i < searchSource.size(); i++) {
                // Matching is by address, ignoring case, against every displayed row; a lookup
                // that resolves to a listed contact is dropped, so nothing is appended.
                if (searchSource.get(i).getGuardian().equalsIgnoreCase(contact.guardian)) {
                    iterator.remove();
                    Log.i("search", "重复了 " + searchSource.get(i).name);
                }
            }
        }

        // When every lookup row was a duplicate, the list and headers stay as they were.
        if (lookupListSource.size() == 0) {
            return;
        }
        // The search header sits at the end of the current rows, so the lookup section is appended
        // after the listed entries; for example, 3 displayed rows put the header at 3.
        adapter.setSearchHeaderPosition(searchSource.size());
        searchSource.addAll(lookupListSource);

        if (adapter.getTrustedHeaderPosition() != -1) {
            adapter.setTrustedHeaderPosition(adapter.getTrustedHeaderPosition());
        }
        if (adapter.getContactHeaderPosition() != -1) {
            adapter.setContactHeaderPosition(adapter.getContactHeaderPosition());
        }
        adapter.notifyDataSetChanged();
    }

    public final void applySearchFilter(String address) {
        // Lookup rows and displayed rows are both cleared, so every keystroke drops earlier lookup
        // results until the next lookup finishes.
        lookupListSource.clear();
        searchSource.clear();
        adapter.resetHeaderPositions();

        int j = 0;
        for (int i = 0; i < guardianListSource.size(); i++) {
            Guardian guardian = guardianListSource.get(i);
            // Case-insensitive substring match on name, ENS name or address; entries without a
            // value in a field are skipped for that field.
            if (StringUtils2.isNotEmpty(guardian.getName()) && guardian.getName().toUpperCase().contains(address.toUpperCase())
                    || StringUtils2.isNotEmpty(guardian.getEns()) && guardian.getEns().toUpperCase().contains(address.toUpperCase())
                    || StringUtils2.isNotEmpty(guardian.getGuardian()) && guardian.getGuardian().toUpperCase().contains(address.toUpperCase())
            ) {
                searchSource.add(guardian);
            }
        }

        // With no trusted match the contact header is at 0; otherwise the trusted header is at 0
        // and the contact header follows the matches, for example at 2 after two trusted matches,
        // even when no contact matches.
        if (searchSource.size() == 0) {
            adapter.setContactHeaderPosition(0);
        } else {
            adapter.setTrustedHeaderPosition(0);
            adapter.setContactHeaderPosition(searchSource.size());
        }

        for (j = 0; j < contactListSource.size(); j++) {
            Guardian guardian = contactListSource.get(j);
            if (StringUtils2.isNotEmpty(guardian.getName()) && guardian.getName().toUpperCase().contains(address.toUpperCase())
                    || StringUtils2.isNotEmpty(guardian.getEns()) && guardian.getEns().toUpperCase().contains(address.toUpperCase())
                    || StringUtils2.isNotEmpty(guardian.getGuardian()) && guardian.getGuardian().toUpperCase().contains(address.toUpperCase())
            ) {
                searchSource.add(guardian);
            }
        }

        // Setting the adapter again redraws the filtered list and replaces the placeholder adapter
        // if it was shown.
        binding.contactRecycler.setAdapter(adapter);
    }

    private void onCancelSearch(View view) {
        binding.bottomPanel.setVisibility(View.GONE);
        InputMethodManager manager = mInputMethodManager;
        if (manager != null) {
            // Passing the search box's window token hides the keyboard that belongs to this input.
            manager.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
        // Clearing the text already refreshes through the watcher; the explicit refresh then
        // rebuilds the full list and headers.
        binding.searchInput.setText("");
        searchSource.clear();
        refreshInternal();
    }

    private void onClearClick(View view) {

        // Same reset as onCancelSearch, but the keyboard stays open.
        binding.searchInput.setText("");
        binding.bottomPanel.setVisibility(View.GONE);
        searchSource.clear();
        refreshInternal();
    }

    private void onImportClick(View view) {
        // Fast repeated taps on the same view id are ignored, so only one import screen opens.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        getRouter().startForResult(ContactImportActivity.class, 666);
    }

    private void onFocusSearch(View view) {
        // emptyPanel being visible marks the expanded state that the delayed click in onResume
        // checks.
        binding.emptyPanel.setVisibility(View.VISIBLE);
        binding.topPanel.setVisibility(View.GONE);
        binding.searchInput.findFocus();
        binding.searchInput.requestFocus();
        binding.searchPanel.setVisibility(View.GONE);
        if (WalletManager.parseNetworkType(WalletManager.getNetworkTypeName(APP.getInstance())) == WalletNetWorkType.Arbitrum) {
            if (transferData != null && !StringUtils2.isEmpty(transferData.extra) && "withdraw".equalsIgnoreCase(transferData.extra)) {
                binding.searchInput.setHint(ResourceUtils.getResourceString(R.string.hint_enter_withdraw_address_like_0x));
                binding.actionText.setHint(ResourceUtils.getResourceString(R.string.hint_enter_withdraw_address_like_0x));
            } else {
                binding.searchInput.setHint(ResourceUtils.getResourceString(R.string.hint_enter_wallet_address_like_0x));
                binding.actionText.setHint(ResourceUtils.getResourceString(R.string.hint_enter_wallet_address_like_0x));
            }
        }
        // Showing the keyboard makes the visibility helper call onKeyboardShown, which runs
        // openSearchPanel.
        KeyboardUtil.showKeyboard(binding.searchInput);
    }

    private void onBackClick(View view) {

        // The keyboard is hidden before finishing so it does not stay on screen over the previous
        // activity.
        KeyboardUtil.hideKeyboard(binding.searchInput);
        finish();

    }

    private static void onNoopClick(View view) {

    }

    private void onCopyIfShown(View view) {

        // The copy works only while the hint shows the user's own address; otherwise the tap does
        // nothing.
        if (isHardwareHintShown) {
            ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
            cm.setText(WalletManager2.getInstance(APP.getInstance()).getAddress().trim());
            ToastUtils.showSuccess(getResources().getString(R.string.copied));
        }
    }

    private void onCopyAddress(View view) {

        ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
        cm.setText(WalletManager2.getInstance(APP.getInstance()).getAddress().trim());
        ToastUtils.showSuccess(getResources().getString(R.string.copied));
    }

    private void onReferralClick(View view) {

        getRouter().start(ReferralActivity.class);
    }

    private void onHelpClick(View view) {

        // Opens the help article in the in-app web view with a resource title.
        getRouter().putString("url", "https://help.example/kb/articles/how-do-i-add-a-guardian");
        getRouter().putString("title", ResourceUtils.getResourceString(2131886186));
        getRouter().start(DefaultWebViewActivity.class);
    }

    private void onQrScanClick(View view) {

        // A fixed key of 1 is used for the fast-click guard instead of the view id.
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        KeyboardUtil.hideKeyboard(binding.searchInput);
        Intent intent = new Intent(this, ScanQRActivity.class);
        // The scanner is limited to transfer codes; request code 1 matches the branch in
        // onActivityResult.
        intent.putExtra("restrict", QRCodeType.TRANSFER.name());
        startActivityForResult(intent, 1);
    }

    public final void onItemClick(BaseQuickAdapter parent, View view, int position) {

        // position indexes searchSource directly, which is the adapter's list, so the row shown is
        // the row returned.
        Guardian contactCard = searchSource.get(position);

        KeyboardUtil.hideKeyboard(binding.searchInput);

        returnRecipient(contactCard);
    }

    /**
     * Every scheduled lookup, cancellation and the delayed click in onResume share this one
     * handler.
     */
    private Handler getSearchHandler() {
        return mHandler;
    }

    private float getTranslationOffset() {
        return secondaryWidth;
    }

    private List getContactGuardians() {
        return contactListSource;
    }

    private String getFromType() {
        return from;
    }

    private List getSearchResults() {
        return searchSource;
    }

    private boolean isSearchPanelOpen() {
        return isSearchPanelOpened;
    }

    private List getTrustedGuardians() {
        return guardianListSource;
    }

    private void setSearchPanelOpen(boolean shouldAny) {
        this.isSearchPanelOpened = shouldAny;
    }

    private void setTranslationOffset(float offset) {
        this.secondaryWidth = offset;
    }


    /**
     * Created with the activity on the main thread, so it runs on the main looper; only messages
     * with what 1 are sent, and each one restarts triggerSearch with the current text of the
     * search box.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String adressSearch = msg.getData().getString("address");
            if (StringUtils2.isNotEmpty(adressSearch)) {
                triggerSearch();
            }
            return false;
        }
    });
}
