package quanolio.defi.wallet.activity.defi.redpacket;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.fragment.defi.redpacket.RPSelectTypeFragment;
import quanolio.defi.wallet.fragment.defi.redpacket.RPSendFragment;

/**
 * Sending a red packet to everyone (scope 0) or to one's own (scope 1): the packet type is picked
 * first (RPSelectTypeFragment), then the amount and count are entered (RPSendFragment). The steps
 * are a stack of fragments; popFragment goes back one step and closes the screen from the first.
 * The intent carries "scope" and "nftData" (the NFT to send, null for tokens).
 */
public class RPSendPublicActivity extends BaseActivity {

    public FrameLayout container;

    @Override
    public void bindLayout() {
        container = new FrameLayout(this);
        container.setId(android.R.id.custom);
        setContentView(container);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initOther() {
        int scope = getIntent().getIntExtra("scope", 0);
        pushFragment(RPSelectTypeFragment.newInstance(scope, getIntent().getStringExtra("nftData")), false);
    }

    /** The next step once a type is picked: rpBalance is the outer page (0 tokens, 1 NFTs). */
    public void pushSendFragment(int scope, int type, int rpBalance, String nftData) {
        pushFragment(RPSendFragment.newInstance(scope, type, rpBalance, nftData), true);
    }

    /** Back one step; from the first step the screen closes. */
    public void popFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public void pushFragment(Fragment fragment, boolean addToBackStack) {
        if (addToBackStack) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, fragment)
                    .addToBackStack(null).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, fragment).commit();
        }
    }
}
