/*
 * Renders GuardedWalletRow rows in two shapes chosen by item.a. A value of 0 builds the row from
 * item.b's wallet, metaTxType and guardian address; any other value builds it from item.c's name
 * or ENS, its status text and protectStatus. A header view appears at layout position 0 and at
 * dividerPosition when dividerPosition is positive. The fragment passed in supplies the context
 * for the status text, while the contact-name lookup uses the adapter's getContext().
 */
package quanolio.defi.wallet.adapter.guardian;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AvatarInitial;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.ContactNames;
import com.walletconnect.GuardedWalletRow;

import java.util.List;

import quanolio.defi.wallet.fragment.guardian.MeProtectListFragment;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import com.walletconnect.ActivityStatusUtils;

public class ProtectsListAdapter extends BaseQuickAdapter<GuardedWalletRow, BaseViewHolder> {
    public MeProtectListFragment fragment;
    /**
     * Zero turns headers off; unlike GuardiansListAdapter, the first header here sits at position
     * 0.
     */
    public int dividerPosition = 0;

    public ProtectsListAdapter(MeProtectListFragment fragment, int layoutResId, @Nullable List<GuardedWalletRow> data) {
        super(layoutResId, data);
        this.fragment = fragment;

    }

    @Override
    public void convert(BaseViewHolder helper, GuardedWalletRow item) {
        if (item == null) {
            return;
        }
        // With dividerPosition 3, rows 0 and 3 show the header with different titles. With
        // dividerPosition 0, no row shows a header, not even row 0.
        if (dividerPosition > 0 && (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == dividerPosition)) {
            helper.setVisible(2131297499, true);
            if (helper.getLayoutPosition() == dividerPosition) {
                helper.setText(2131299179, AppResources.getString(2131889046));
            } else {
                helper.setText(2131299179, AppResources.getString(2131887935));
            }

        } else {
            helper.setGone(2131297499, true);
        }

        if (item.a == 0) {
            String name = item.b.wallet;
            // After the lookup, if TextChecks.isEmpty holds for the result, the raw wallet value is restored.
            if (TextChecks.isNotEmpty(name)) {
                name = ContactNames.savedName(getContext(), name, false);
            }
            if (TextChecks.isEmpty(name)) {
                name = item.b.wallet;
            }

            helper.setText(2131299337, AvatarInitial.firstLetter(name).toUpperCase());
            helper.setText(2131299332, Amounts.shortenIfAddress(name));
            // Types 28 and 201 share one word, 16, 35 and 37 each have their own, and any other
            // type gets the default word.
            if (item.b.metaTxType == 16) {
                helper.setText(2131299334, String.format(AppResources.getString(2131887734), AppResources.getString(2131888057)));
            } else if (item.b.metaTxType == 35) {
                helper.setText(2131299334, String.format(AppResources.getString(2131887734), AppResources.getString(2131886301)));
            } else if (item.b.metaTxType == 37) {
                helper.setText(2131299334, String.format(AppResources.getString(2131887734), AppResources.getString(2131886320)));
            } else if (item.b.metaTxType == 28 || item.b.metaTxType == 201) {
                helper.setText(2131299334, String.format(AppResources.getString(2131887734), AppResources.getString(2131886322)));
            } else {
                helper.setText(2131299334, String.format(AppResources.getString(2131887734), AppResources.getString(2131886285)));
            }
            // This shape always shows the view, while the other shape decides from protectStatus.
            helper.setVisible(2131298992, true);
            TextView textView = helper.getView(2131299337);
            // The tint follows the guardian address rather than the displayed name, so its color
            // does not change when a saved contact name exists.
            textView.setBackgroundTintList(ColorStateList.valueOf(AppResources.getAddressColor(item.b.guardian)));
        } else {
            String name = item.c.getName();
            if (TextChecks.isEmpty(name)) {
                // Without a name, the ENS name is shown with ".quanolio.eth" removed.
                name = item.c.getEns();
                // The contains check only guards the replace, which removes every occurrence of
                // the suffix.
                if (name.contains(".quanolio.eth")) {
                    name = name.replace(".quanolio.eth", "");
                }
            }

            helper.setText(2131299337, AvatarInitial.firstLetter(name).toUpperCase());
            helper.setText(2131299332, Amounts.shortenIfAddress(name));
            // Passes false as the last argument, where GuardiansListAdapter passes true for the
            // same helper.
            helper.setText(2131299334, ActivityStatusUtils.getGuardianStatusText(fragment.getContext(), item.c, false));

            TextView textView = helper.getView(2131299337);
            textView.setBackgroundTintList(ColorStateList.valueOf(AppResources.getAddressColor(item.c.guardian)));

            // Only waitingConfirm, compared by enum ordinal against protectStatus rather than
            // guardianStatus, shows the view.
            if (item.c.protectStatus == GuardianStatus.waitingConfirm.ordinal()) {
                helper.setVisible(2131298992, true);
            } else {
                helper.setVisible(2131298992, false);
            }
        }
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setDividerPosition(int dividerPosition) {
        this.dividerPosition = dividerPosition;
    }

}
