/*
 * Runs wallet-creation setup as a stack of card fragments in one container, all sharing one
 * WalletCreateData. initOther pushes the first card. Each onNextPage call adopts the data the card
 * hands back, asks createFragmentForMode for the next card based on that state, and hides the
 * current card under the new one. onBackPage pops back to the card beneath, and at the root it
 * passes createData to WalletPrefsStore and closes. updateToolbar relabels the header from the top
 * card after every push and pop, and a WalletChange event closes the screen.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityCreateMnemonicBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.wallet.WalletChooseNetworkFragment;
import quanolio.defi.wallet.fragment.wallet.WalletCreateChooseGuardianWayFragment;
import quanolio.defi.wallet.fragment.walletoperation.InputPasswordFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChooseNewFromFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChooseWalletFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateConfirmFragment;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusStringBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.WalletBootstrap;
import com.walletconnect.WalletCreator;

public class WalletCreateChooseActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<BaseData> {

    public ActivityCreateMnemonicBinding binding;
    /**
     * Shared flow state. onNextPage and onDataChanged replace it wholesale, and every new card
     * receives it under the "data" argument.
     */
    public WalletCreateData createData;
    /**
     * Mirrors the fragment back stack: element i is the card added with tag String.valueOf(i), and
     * the last element is the visible card.
     */
    public List<BaseCardFragment<BaseData>> fragmentStack;

    /**
     * WalletCreateSuccess events are cast to EventBusStringBase to read their tag, so a plain
     * EventBusBase of that type would throw ClassCastException. WalletChange hides the overlay and
     * closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase event) {
        if (event != null) {
            int type = event.type;
            if (type == EventBusType.WalletCreateSuccess) {
                WalletCreator.queryWalletInfo(this, ((EventBusStringBase) event).getTag());
            } else if (type == EventBusType.WalletChange) {
                hideOverlay();
                onReset();
            }
        }
    }


    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_mnemonic);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the current wallet whenever the activity is destroyed, whatever path closed it.
        WalletBootstrap.releaseCurrentWallet();
    }

    @Override
    public void initView() {
        binding.titleView.setLeftButton(v -> onBackClick(v));
        binding.titleView.setRightVisibility(View.GONE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initOther() {
        createData = new WalletCreateData();
        // -1 marks the guardian mode as unchosen, which makes createFragmentForMode start with
        // WalletCreateChooseGuardianWayFragment.
        createData.createGuardianMode = -1;

        fragmentStack = new ArrayList<>();
        BaseCardFragment<BaseData> baseCardFragment = createFragmentForMode();
        // If no card matches, nothing is added and the header is left untouched, leaving an empty
        // stack.
        if (baseCardFragment == null) {
            return;
        }
        baseCardFragment.setOnPageChangeListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", createData);
        bundle.putSerializable("TitleType", 1);
        baseCardFragment.setArguments(bundle);
        fragmentStack.add(baseCardFragment);
        // Tagged "0" to match its index in fragmentStack.
        getSupportFragmentManager().beginTransaction()
            .add(R.id.card_fragment_container, fragmentStack.get(0), "0")
            .commit();
        updateToolbar();
    }

    /**
     * Checked in this order: unset mode, then TextChecks.isEmpty(isCreateFrom), then "true" without a source
     * wallet. Any other state returns null, and callers leave the stack unchanged.
     */
    private BaseCardFragment<BaseData> createFragmentForMode() {
        // The isCreateFrom match ignores case. For example, after a mode is chosen and
        // isCreateFrom is "TRUE", WalletCreateChooseWalletFragment keeps being returned until
        // fromWalletEntity is set.
        if (createData.createGuardianMode == -1) {
            BaseCardFragment<BaseData> baseCardFragment = new WalletCreateChooseGuardianWayFragment();
            return baseCardFragment;
        } else if (TextChecks.isEmpty(createData.isCreateFrom)) {
            BaseCardFragment<BaseData> baseCardFragment = new WalletCreateChooseNewFromFragment();
            return baseCardFragment;
        } else if ("true".equalsIgnoreCase(createData.isCreateFrom) && (createData.fromWalletEntity == null)) {
            BaseCardFragment<BaseData> baseCardFragment = new WalletCreateChooseWalletFragment();
            return baseCardFragment;
        }

        return null;
    }

    private void updateToolbar() {
        if (fragmentStack == null || fragmentStack.size() == 0) {
            return;
        }

        BaseCardFragment<BaseData> cardFragment = fragmentStack.get(fragmentStack.size() - 1);

        // Shown again on every call, so an earlier hide from the final branch does not stick. A
        // top card of any unlisted type hides the whole header.
        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.titleView.setLeftVisibility(View.VISIBLE);
        if (cardFragment instanceof WalletCreateChooseWalletFragment) {
            binding.titleView.setLeftVisibility(View.VISIBLE);
            binding.firstText.setVisibility(View.VISIBLE);
            binding.secondText.setText(AppResources.getString(R.string.tap));
            binding.firstText.setText(AppResources.getString(R.string.Have_wallet));
        } else if (cardFragment instanceof WalletCreateChooseGuardianWayFragment) {
            binding.firstText.setVisibility(View.GONE);
            binding.secondText.setText(AppResources.getString(R.string.Social_Recovery_Way));
        } else if (cardFragment instanceof WalletChooseNetworkFragment) {
            // The network card is the only listed card that hides the back button.
            binding.titleView.setLeftVisibility(View.GONE);
            binding.firstText.setVisibility(View.VISIBLE);
            binding.secondText.setText(AppResources.getString(R.string.All_Networks));
            binding.firstText.setText(AppResources.getString(R.string.Testnet));

        } else if (cardFragment instanceof WalletCreateChooseNewFromFragment) {
            binding.titleView.setLeftVisibility(View.VISIBLE);
            binding.firstText.setVisibility(View.VISIBLE);
            binding.secondText.setText(AppResources.getString(R.string.Create_or_Import));
            binding.firstText.setText(AppResources.getString(R.string.skip));
        } else {
            binding.rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared exit path for back at the root, the password and confirm cards, and WalletChange
     * events. It finishes with the pop-out animation.
     */
    @Override
    public void onReset() {
        this.finish();
        overridePendingTransition(0, R.anim.anim_tempo_pop_out);
    }

    @Override
    public void onBackPressed() {
        // With an empty stack, onBackPage takes its root branch, so createData is still passed to
        // WalletPrefsStore before closing.
        if (fragmentStack == null || fragmentStack.size() < 1) {
            onBackPage(null);
            return;
        }

        BaseCardFragment<BaseData> cardFragment = fragmentStack.get(fragmentStack.size() - 1);

        // From the confirm card, back posts WalletChange and closes the flow instead of stepping
        // to the previous card.
        if (cardFragment instanceof WalletCreateConfirmFragment) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            setResult(0);
            onReset();
        } else {
            onBackPage(null);
        }
    }

    @Override
    public void onNextPage(BaseData data) {
        // A null argument keeps the current createData. A non-null one must be a WalletCreateData
        // or the cast throws ClassCastException.
        if (data != null) {
            createData = (WalletCreateData) data;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", createData);
        bundle.putSerializable("TitleType", 1);
        // The next card is chosen only after createData is updated, so the choice reflects the
        // latest answers. If none fits, the stack and screen stay as they are.
        BaseCardFragment<BaseData> baseCardFragment = createFragmentForMode();
        if (baseCardFragment == null) {
            return;
        }
        baseCardFragment.setOnPageChangeListener(this);
        baseCardFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.anim_tempo_push_in, R.anim.anim_tempo_push_out);
        // The tag is the size before appending. For example, the third card is tagged "2", which
        // equals its index once it is added to fragmentStack.
        fragmentTransaction
            .add(R.id.card_fragment_container,
                baseCardFragment, String.valueOf(fragmentStack.size()))
            .hide(fragmentStack.get(fragmentStack.size() - 1))
            .commit();
        fragmentStack.add(baseCardFragment);
        updateToolbar();
    }

    @Override
    public void onBackPage(BaseData data) {
        // Pops only when a card lies beneath. An InputPasswordFragment on top closes the whole
        // flow instead of stepping back.
        if (fragmentStack.size() > 1) {
            BaseCardFragment baseCardFragment = fragmentStack.get(fragmentStack.size() - 1);
            if (baseCardFragment instanceof InputPasswordFragment) {
                onReset();
                return;
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.anim_tempo_push_in, R.anim.anim_tempo_push_out);
            fragmentTransaction
                .show(fragmentStack.get(fragmentStack.size() - 2))
                .remove(fragmentStack.get(fragmentStack.size() - 1))
                .commit();
            // The card beneath is told it is visible again before the top card is dropped from the
            // list.
            fragmentStack.get(fragmentStack.size() - 2).onCardShown();
            fragmentStack.remove(baseCardFragment);
            updateToolbar();
        } else {
            // At the root card, createData is passed to WalletPrefsStore.writeValue under this key before closing.
            WalletPrefsStore.writeValue(this, "quanolio:WALLET_CREATE_DATA", createData);
            onReset();
        }
    }

    @Override
    public void onDataChanged(BaseData data) {
        // Unlike onNextPage, this checks the type, so null or other BaseData values leave
        // createData unchanged, and no card is pushed either way.
        if (data != null && data instanceof WalletCreateData) {
            createData = (WalletCreateData) data;
        }
    }

    private void onBackClick(View v) {
        // Goes straight to onBackPage, so the toolbar back button skips the confirm-card handling
        // in onBackPressed.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        onBackPage(null);
    }
}
