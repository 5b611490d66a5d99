/*
 * Sets up the wallet's DEX account when the user picks one of two options, then either shows
 * funding choices or continues to activation. Either click shows an overlay and runs
 * checkAccountThenProceed. If that lookup reports failure, loadDexAccountId tries a second lookup.
 * Both paths save a local Account only when none with a usable id exists. Both paths also converge
 * on onDexAccountOpened, which records the opened state and branches on the same type value. An
 * EventBus subscription, registered in onCreate and dropped in onDestroy, lets a later step close
 * this screen.
 */
package quanolio.defi.wallet.activity.wallet

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.walletconnect.BackendApiClient
import com.walletconnect.SharedContractRegistry
import com.walletconnect.WalletPrefsStore
import com.walletconnect.WalletScreenHelper
import com.walletconnect.DexFundingOptions
import com.walletconnect.CurrentWalletState
import com.walletconnect.DexAccountTags
import com.walletconnect.RemoteSettings
import com.walletconnect.AppToast
import com.walletconnect.DexClient
import com.walletconnect.SharedTokenManager
import com.walletconnect.DoubleTapGuard
import quanolio.defi.wallet.R
import quanolio.defi.wallet.activity.BaseActivity
import quanolio.defi.wallet.activity.DefaultWebViewActivity
import quanolio.defi.wallet.databinding.ActivityActiviteQuanolioAccountBinding
import quanolio.defi.wallet.view.APP
import quanolio.defi.walletsdk.model.Account
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase
import quanolio.defi.walletsdk.model.eventbusData.EventBusType
import quanolio.defi.walletsdk.model.request.guardian.GetDexAccountIDRequest
import quanolio.defi.walletsdk.model.response.relay.BalanceDexOpenAccount
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigInteger
import java.util.Date
import java.util.Locale
import com.walletconnect.AccountStore
import com.walletconnect.AccountUtils
import com.walletconnect.IoScheduler
import com.walletconnect.SchedulerProvider

/**
 * Sets up the DEX account of the wallet, then either offers a top-up option
 * or continues to the wallet activation screen.
 */
class WalletActivateDexActivity : BaseActivity() {

    /**
     * Assigned in bindLayout, so the framework must call bindLayout before initData or initOther
     * touch any view.
     */
    lateinit var binding: ActivityActiviteQuanolioAccountBinding
    val currentType = -1

    override fun bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activite_quanolio_account)
    }

    override fun initView() {
    }

    /**
     * Both layouts share one flow and differ only in the type value passed on: 0 leads to the
     * funding picker and 1 to the activation screen.
     */
    override fun initData() {
        binding.titleView.e { finish() }
        binding.firstLayout.setOnClickListener {
            // ignore rapid repeated clicks
            if (DoubleTapGuard.isFastClick(1)) {
                return@setOnClickListener
            }
            checkAccountThenProceed(0)
        }
        binding.secondLayout.setOnClickListener {
            // ignore rapid repeated clicks
            if (DoubleTapGuard.isFastClick(1)) {
                return@setOnClickListener
            }
            checkAccountThenProceed(1)
        }
    }

    /**
     * The overlay shown here is hidden only by showOpenAccountError or onDexAccountOpened, so
     * every branch below must end in one of them.
     */
    private fun checkAccountThenProceed(type: Int) {
        showDefaultOverlay()
        val address = CurrentWalletState.getCurrentWalletAddress(this)
        DexClient().r(address)
            .I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
            .E(
                {
                    // A successful result carries accountId, accountNonce and tags. An
                    // unsuccessful result is not an error here; it falls back to the wallet-based
                    // id lookup.
                    if (it.resultInfo.isSuccessful) {
                        // update the account info
                        val account = APP.getInstance()
                            .run { AccountStore.getAccount(this) }
                        // Keeps an existing account: a saved account is replaced only if it is
                        // missing, has a null id or has id 0, so repeated clicks do not overwrite
                        // a stored nonce.
                        if (account?.accountId == null || account.accountId == 0) {
                            AccountStore.saveAccount(
                                APP.getInstance(),
                                Account.builder()
                                    .accountId(it.data.accountId)
                                    .address(
                                        CurrentWalletState.getCurrentWalletAddress(
                                            APP.getInstance()
                                        )
                                    )
                                    .publicKeyX("")
                                    .timeStamp(Date().time)
                                    .accountNonce(it.data.accountNonce)
                                    .build()
                                    .apply { this.accountId = it.data.accountId })
                        }
                        // Tags are saved on every successful lookup, even when the stored account
                        // was left untouched.
                        DexAccountTags.saveTags(APP.getInstance(), it.data.tags)
                        onDexAccountOpened(type)
                    } else {
                        loadDexAccountId(type)
                    }
                }
                ,
                {
                    // A failed call goes straight to the error toast; only an unsuccessful result,
                    // not a thrown error, triggers the second lookup.
                    showOpenAccountError()
                    Log.i("newCreatedex", "dex openaccount error- " + it.message)
                })
    }

    /**
     * Looks up the DEX account id by the current wallet address. Unlike the first lookup, it has
     * no nonce or tags to store, so a newly saved account starts with nonce zero.
     */
    private fun loadDexAccountId(type: Int) {
        val dexAccountWalletRequest = GetDexAccountIDRequest.builder()
            .wallet(CurrentWalletState.getCurrentWalletAddress(this))
            .build()
        BackendApiClient.sharedClient(this)
            .a().b.R0(dexAccountWalletRequest)
            .I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
            .E({
                if (it.resultInfo.isSuccessful) {
                    val account = APP.getInstance()
                        .run { AccountStore.getAccount(this) }
                    // Same rule as in checkAccountThenProceed: an existing account with a nonzero
                    // id is left as it is.
                    if ((account?.accountId == null || account.accountId == 0)) {
                        AccountStore.saveAccount(
                            APP.getInstance(),
                            Account.builder()
                                .accountId(it.data.accountId)
                                .address(
                                    CurrentWalletState.getCurrentWalletAddress(
                                        APP.getInstance()
                                    )
                                )
                                .publicKeyX("")
                                .timeStamp(Date().time)
                                .accountNonce(BigInteger.valueOf(0))
                                .build().apply { this.accountId = it.data.accountId })

                    }
                    onDexAccountOpened(type)
                } else {
                    showOpenAccountError()
                }
                // Logged for both success and failure results, after the branch has run.
                Log.i(
                    "newCreatedex",
                    "dex openaccount " + it.resultInfo.message + "  --  data " + it.data
                )
            }, {
                showOpenAccountError()
                Log.i("newCreatedex", "dex openaccount error- " + it.message)

            })

    }


    /**
     * Hides the overlay before the toast so the user is not left blocked behind it.
     */
    private fun showOpenAccountError() {
        hideOverlay()
        AppToast.showError(getString(R.string.配置Dex账户失败))
    }

    /**
     * The saved flag and the DexIsOpenAccount event are set before branching, so they apply for
     * both type 0 and type 1.
     */
    private fun onDexAccountOpened(type: Int) {
        WalletPrefsStore.writeValue(this, "quanolio:DexIsOpenAccount", "true")
        EventBus.getDefault().post(EventBusBase(EventBusType.DexIsOpenAccount))
        hideOverlay()
        if (type == 0) {
            showOptionPicker()
        } else {
            // The network name is upper-cased with Locale.ENGLISH so the registry key does not
            // depend on the device locale; for example, "mainnet" becomes "MAINNET".
            val amountMap = SharedContractRegistry.getShared(APP.getInstance())
                .v(
                    AccountUtils.getNetworkTypeName(APP.getInstance()).toString()
                        .uppercase(Locale.ENGLISH)
                )
            WalletScreenHelper.keepDexOpenGasSettings(amountMap)
            router.i(WalletActivateActivity::class.java)
        }
    }

    /**
     * Picker positions map to handlers: 0 builds a direct purchase page URL and 1 builds the swap
     * page URL; any other position does nothing.
     */
    private fun showOptionPicker() {
        DexFundingOptions(this).apply {
            setOnItemClickListener {
                // ignore rapid repeated clicks
                if (DoubleTapGuard.isFastClick(2)) {
                    return@setOnItemClickListener
                }
                when (it) {
                    0 -> openBanxaRamp()
                    1 -> openSwapWebView()
                }
            }
            show()
        }
    }


    /**
     * The current wallet address is put into the query string, so the page opens for this wallet.
     */
    private fun openBanxaRamp() {
        val url =
            "https://partner.banxa.example/?code=BANXA_PARTNER_CODE&buyMode&walletAddress=${CurrentWalletState.getCurrentWalletAddress(APP.getInstance())}"
        Log.i("ramp", "url  " + url)
        router.d("url", url)
        router.i(
            DefaultWebViewActivity::class.java
        )
    }


    /**
     * Both URL variants use the authority from RemoteSettings and the current wallet address. They
     * differ only in the swapAsset list and the hostApiKey value. Uri.Builder encodes the commas
     * and the asterisk in those values.
     */
    private fun openSwapWebView() {
        val appConfigManager = SharedContractRegistry.getShared(APP.getInstance())
        val networkName =
            AccountUtils.getNetworkTypeName(APP.getInstance()).toString()
                .uppercase(Locale.ENGLISH)
        val amountMap: List<BalanceDexOpenAccount> =
            appConfigManager.v(networkName)
        for (i in amountMap.indices) {
            if (amountMap[i].symbol.equals("USDC", true)) {
                val openAmount = SharedTokenManager.getShared(APP.getInstance())
                    .p(6, amountMap[i].value)
            }
        }
        val account = APP.getInstance()
            .run { AccountStore.getAccount(this) }
        // The stored tag is cast to String, so a non-String value under this key would throw here.
        val tag = WalletPrefsStore.readValue(
            this,
            "quanolio:currentAccountTag",
            ""
        ) as String
        // the fee-enabled ramp is only used while the account has no nonce and no paid first update
        val url = if ((account == null || (!tag.uppercase(Locale.ROOT)
                .contains("FirstUpdateAccountPaid".uppercase(Locale.ROOT))
                    && account.accountNonce.compareTo(BigInteger.ZERO) == 0))
            && RemoteSettings.get(
                this
            ).u()
        ) {
            // Limited to three listed assets.
            Uri.Builder()
                .scheme("https")
                .authority(RemoteSettings.get(APP.getInstance()).f0())
                .appendQueryParameter("swapAsset", "QUANOLIO_ETH,QUANOLIO_USDC,QUANOLIO_LRC")
                .appendQueryParameter(
                    "userAddress",
                    CurrentWalletState.getCurrentWalletAddress(APP.getInstance())
                )
                .appendQueryParameter("hostAppName", "ExampleWallet")
                .appendQueryParameter("hostLogoUrl", "https://static.wallet.example/assets/svg/logo.svg")
                .appendQueryParameter(
                    "hostApiKey",
                    "RAMP_HOST_API_KEY_FEE"
                )
                .appendQueryParameter("variant", "mobile")
                .build().toString()
        } else {
            // Used when the account has a nonzero nonce, the paid tag is present, or the remote
            // setting is false; it allows every QUANOLIO_ asset.
            Uri.Builder()
                .scheme("https")
                .authority(RemoteSettings.get(APP.getInstance()).f0())
                .appendQueryParameter("swapAsset", "QUANOLIO_*")
                .appendQueryParameter(
                    "userAddress",
                    CurrentWalletState.getCurrentWalletAddress(APP.getInstance())
                )
                .appendQueryParameter("hostAppName", "ExampleWallet")
                .appendQueryParameter("hostLogoUrl", "https://static.wallet.example/assets/svg/logo.svg")
                .appendQueryParameter(
                    "hostApiKey",
                    "RAMP_HOST_API_KEY"
                )
                .appendQueryParameter("variant", "mobile")
                .build().toString()
        }

        Log.i("ramp", "irl  " + url)
        router.d("url", url)
        router.i(
            DefaultWebViewActivity::class.java
        )
    }


    /**
     * onPreInit runs before registration, and the subscription stays active until onDestroy, which
     * unregisters it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreInit()
        EventBus.getDefault().register(this)
    }


    override fun initOther() {
        binding.firstLayout.visibility = View.VISIBLE
    }

    /**
     * A DexCreateStepTwo event is turned into ActivateWalletClose. This activity is itself
     * subscribed, so that event also finishes this screen. A null event matches neither branch and
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusBase?) {
        if (event?.type == EventBusType.DexCreateStepTwo
        ) {
            EventBus.getDefault().post(
                EventBusBase(EventBusType.ActivateWalletClose)
            )
        } else if (event?.type == EventBusType.ActivateWalletClose) {
            finish()
        }
    }

    /**
     * Unregistering keeps EventBus from holding this activity or delivering events to it after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
