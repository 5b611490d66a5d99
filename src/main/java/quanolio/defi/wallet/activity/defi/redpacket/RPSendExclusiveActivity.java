package quanolio.defi.wallet.activity.defi.redpacket;

import java.util.ArrayList;

import quanolio.defi.wallet.fragment.defi.redpacket.RPExclusiveNotifyFragment;
import quanolio.defi.wallet.fragment.defi.redpacket.RPExclusiveRecipientsFragment;

/**
 * Exclusive red packets, only their recipients may claim them. A new one (scope 2) goes like
 * RPSendPublicActivity; adding recipients to a sent one (scope -1, with its "hash", the "max"
 * count left, its "title" and the current "targets") starts at the recipients step, then notifies
 * them (pushNotifyFragment).
 */
public class RPSendExclusiveActivity extends RPSendPublicActivity {

    @Override
    public void initOther() {
        if (getIntent().getIntExtra("scope", 2) == -1) {
            pushFragment(RPExclusiveRecipientsFragment.newInstance(getIntent().getStringExtra("hash"),
                    getIntent().getIntExtra("max", 0), getIntent().getStringExtra("title"),
                    getIntent().getStringArrayListExtra("targets")), false);
        } else {
            super.initOther();
        }
    }

    /** Tells the chosen recipients of packet hash about it. */
    public void pushNotifyFragment(String hash, ArrayList<String> targets) {
        pushFragment(RPExclusiveNotifyFragment.newInstance(hash, targets), true);
    }
}
