package quanolio.defi.wallet.adapter.guardian;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.gh3;
import com.walletconnect.gu5;
import com.walletconnect.m80;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.vm0;
import com.walletconnect.y75;

import java.util.List;

import quanolio.defi.wallet.fragment.guardian.MeProtectListFragment;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;

/**
 * Rows are either approvals awaiting this wallet (a == 0, field b) or wallets it protects (field
 * c). dividerPosition 0 disables all headers.
 */
public class ProtectsListAdapter extends BaseQuickAdapter<y75, BaseViewHolder> {
    public MeProtectListFragment fragment;
    public int dividerPosition = 0;

    public ProtectsListAdapter(MeProtectListFragment fragment, int layoutResId, @Nullable List<y75> data) {
        super(layoutResId, data);
        this.fragment = fragment;

    }

    @Override
    public void convert(BaseViewHolder helper, y75 item) {
        if (item == null) {
            return;
        }
        // Unlike GuardiansListAdapter, the first header here sits at layout position 0.
        if (dividerPosition > 0 && (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == dividerPosition)) {
            helper.setVisible(2131297499, true);
            if (helper.getLayoutPosition() == dividerPosition) {
                helper.setText(2131299179, pd7.K(2131889046));
            } else {
                helper.setText(2131299179, pd7.K(2131887935));
            }

        } else {
            // This is hidden explicitly because a recycled holder may still show a header.
            helper.setGone(2131297499, true);
        }

        if (item.a == 0) {
            String name = item.b.wallet;
            // After the lookup, if qf8.c holds for the result, the raw wallet value is restored.
            if (qf8.d(name)) {
                name = vm0.c(getContext(), name, false);
            }
            if (qf8.c(name)) {
                name = item.b.wallet;
            }

            helper.setText(2131299337, m80.a(name).toUpperCase());
            helper.setText(2131299332, gu5.I(name));
            if (item.b.metaTxType == 16) {
                helper.setText(2131299334, String.format(pd7.K(2131887734), pd7.K(2131888057)));
            } else if (item.b.metaTxType == 35) {
                helper.setText(2131299334, String.format(pd7.K(2131887734), pd7.K(2131886301)));
            } else if (item.b.metaTxType == 37) {
                helper.setText(2131299334, String.format(pd7.K(2131887734), pd7.K(2131886320)));
            } else if (item.b.metaTxType == 28 || item.b.metaTxType == 201) {
                helper.setText(2131299334, String.format(pd7.K(2131887734), pd7.K(2131886322)));
            } else {
                helper.setText(2131299334, String.format(pd7.K(2131887734), pd7.K(2131886285)));
            }
            // Pending approvals always show the marker, while protected rows show it only while
            // waitingConfirm.
            helper.setVisible(2131298992, true);
            TextView textView = helper.getView(2131299337);
            textView.setBackgroundTintList(ColorStateList.valueOf(pd7.F(item.b.guardian)));
        } else {
            String name = item.c.getName();
            if (qf8.c(name)) {
                // Without a name, the ENS name is shown with ".quanolio.eth" removed.
                name = item.c.getEns();
                if (name.contains(".quanolio.eth")) {
                    name = name.replace(".quanolio.eth", "");
                }
            }

            helper.setText(2131299337, m80.a(name).toUpperCase());
            helper.setText(2131299332, gu5.I(name));
            // This passes false, whereas GuardiansListAdapter passes true to the same call.
            helper.setText(2131299334, gh3.Q(fragment.getContext(), item.c, false));

            TextView textView = helper.getView(2131299337);
            textView.setBackgroundTintList(ColorStateList.valueOf(pd7.F(item.c.guardian)));

            if (item.c.protectStatus == GuardianStatus.waitingConfirm.ordinal()) {
                helper.setVisible(2131298992, true);
            } else {
                helper.setVisible(2131298992, false);
            }
        }
    }

    public void setDividerPosition(int dividerPosition) {
        this.dividerPosition = dividerPosition;
    }

}
