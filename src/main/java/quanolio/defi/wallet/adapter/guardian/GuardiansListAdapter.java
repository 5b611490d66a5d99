/*
 * Renders GuardianListItem rows in two shapes chosen by item.a. When it is 0, the row is built
 * from item.b's metaTxType and transaction addresses; otherwise it is built from item.c's name,
 * ENS, type, status and flags. A header view appears at layout position 1 and at dividerPosition,
 * which setDividerPosition stores and convert reads at bind time. onCreateViewHolder registers one
 * child view id per created holder, and convert only makes that view visible for an official
 * guardian with twoFactorStatus 0.
 */
package quanolio.defi.wallet.adapter.guardian;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AvatarInitial;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.GuardianListItem;

import java.util.List;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaStatusResponse;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;

public class GuardiansListAdapter extends BaseQuickAdapter<GuardianListItem, BaseViewHolder> {
    public Context context;
    /**
     * Zero turns headers off; any positive value places the second header, the first one being at
     * layout position 1.
     */
    public int dividerPosition = 0;

    public GuardiansListAdapter(Context context, int layoutResId, @Nullable List<GuardianListItem> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, GuardianListItem item) {
        if (item == null) {
            return;
        }
        // With dividerPosition 4, rows 1 and 4 show the header view with different titles. If
        // dividerPosition is 1, that row gets the dividerPosition title because that check comes
        // first.
        if (dividerPosition > 0 && (helper.getLayoutPosition() == 1 || helper.getLayoutPosition() == dividerPosition)) {
            helper.setVisible(2131297499, true);
            if (helper.getLayoutPosition() == dividerPosition) {
                helper.setText(2131299179, AppResources.getString(2131889121));
            } else {
                helper.setText(2131299179, AppResources.getString(2131887935));
            }

        } else {
            helper.setGone(2131297499, true);
        }
        // Type 0 entries carry a pending meta transaction (b), the others a guardian (c)
        if (item.a == 0) {
            // Both views are hidden here; the guardian branch also hides them, then shows them
            // again per flag.
            helper.setGone(2131297062, true);
            helper.setGone(2131297063, true);
            // The initial comes from the contract wallet ENS for context, not from the item, so
            // all rows of this shape share one letter.
            helper.setText(2131299337, AvatarInitial.firstLetter(AccountUtils.getContractWalletEns(context)).toUpperCase());
            helper.setVisible(2131299337, true);
            int type = item.b.metaTxType;
            // Types 16, 35, 37 and 201 each insert a fixed word and hide the second line. Any
            // other type inserts the default word and shows transferShown on the second line.
            if (type == 16) {
                helper.setGone(2131299334, true);
                helper.setText(2131299332, String.format(AppResources.getString(2131889138), AppResources.getString(2131888057)));
            } else if (type == 35) {
                helper.setText(2131299332, String.format(AppResources.getString(2131889138), AppResources.getString(2131886301)));
                helper.setGone(2131299334, true);
            } else if (type == 37) {
                helper.setText(2131299332, String.format(AppResources.getString(2131889138), AppResources.getString(2131888675)));
                helper.setGone(2131299334, true);
            } else if (type == 201) {
                helper.setText(2131299332, String.format(AppResources.getString(2131889138), AppResources.getString(2131888692)));
                helper.setGone(2131299334, true);
            } else {
                helper.setText(2131299332, String.format(AppResources.getString(2131889138), AppResources.getString(2131886285)));
                helper.setText(2131299334, item.b.transferShown);
                helper.setGone(2131299334, false);
            }
            // The from address of metaTx decides the tint, and userOpData's sender is used only
            // when metaTx is null. With both null, no tint is set in this bind.
            if (item.b.metaTx != null) {
                TextView textView = helper.getView(2131299337);
                textView.setBackgroundTintList(ColorStateList.valueOf(AppResources.getAddressColor(item.b.metaTx.from)));
            } else if (item.b.userOpData != null) {
                TextView textView = helper.getView(2131299337);
                textView.setBackgroundTintList(ColorStateList.valueOf(AppResources.getAddressColor(item.b.userOpData.sender)));
            }
        } else {
            String name = item.c.getName();
            String ens = item.c.getEns();
            // Hidden first and shown again only for an official guardian whose F() data is
            // non-null with twoFactorStatus 0, so recycled rows never keep it.
            helper.setGone(2131297362, true);
            // guardianType is compared to an enum ordinal, so reordering GuardianType constants
            // changes which rows match.
            if (item.c.guardianType == GuardianType.officialGuardian.ordinal()) {
                // Official guardians get a fixed string as their name, and a drawable is shown in
                // place of the hidden text initial.
                name = context.getString(2131887839);
                helper.setVisible(2131299337, false);
                helper.setImageDrawable(2131299611, AppResources.getDrawable(2131231522));
                Hebao2FaStatusResponse.Hebao2FaStatusResponseData statusData = AccountManager2.getInstance(APP.getInstance()).F();
                if (statusData != null && statusData.twoFactorStatus == 0) {
                    helper.setVisible(2131297362, true);
                }

            } else {
                // The ENS name stands in for the name with every ".quanolio.eth" occurrence
                // removed. For example, vault.quanolio.eth becomes vault.
                if (TextChecks.isEmpty(name) && TextChecks.isNotEmpty(ens)) {
                    name = ens.replace(".quanolio.eth", "");
                }
                helper.setVisible(2131299337, true);
                helper.setText(2131299337, AvatarInitial.firstLetter(name).toUpperCase());
            }
            // These three statuses, each compared by ordinal, show the view; every other status
            // hides it.
            if (item.c.guardianStatus == GuardianStatus.nonceTooLow.ordinal() || item.c.guardianStatus == GuardianStatus.waitingConfirm.ordinal() || item.c.guardianStatus == GuardianStatus.addRejected.ordinal()) {
                helper.setVisible(2131298992, true);
            } else {
                helper.setVisible(2131298992, false);
            }
            // When TextChecks.isEmpty holds for the name, the guardian address is shown instead.
            helper.setText(2131299332, Amounts.shortenIfAddress(TextChecks.isEmpty(name) ? item.c.guardian : name));
            helper.setText(2131299334, ActivityStatusUtils.getGuardianStatusText(context, item.c, true));
            helper.setGone(2131299334, false);
            // The tint is keyed on the guardian address even when the initial view is hidden for
            // an official guardian.
            TextView textView = helper.getView(2131299337);
            textView.setBackgroundTintList(ColorStateList.valueOf(AppResources.getAddressColor(item.c.guardian)));
            // Both are hidden first so that each flag shows its own view independently; a guardian
            // with both flags shows both.
            helper.setGone(2131297062, true);
            helper.setGone(2131297063, true);
            if (item.c.isSameDevice) {
                helper.setGone(2131297062, false);
            }
            if (item.c.isInterdependent) {
                helper.setGone(2131297063, false);
            }
        }
    }


    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Rows already bound keep their old headers until they are rebound, because convert reads this
     * field only during binding.
     */
    public void setDividerPosition(int dividerPosition) {
        this.dividerPosition = dividerPosition;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The id is registered before calling super, so the superclass can attach child-click
        // listeners to the new holder.
        addChildClickViewIds(2131297362);
        return super.onCreateViewHolder(parent, viewType);
    }

}
