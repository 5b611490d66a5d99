/*
 * Binds each wallet approval meta transaction to a row. Its initial comes from the contract wallet
 * ENS for the context field rather than from the item, so every row shows the same letter. The
 * name view is hidden, the message line inserts a word chosen by metaTxType into one shared
 * format, and a fixed-text view is shown on every bind. context is public, is read in convert, and
 * is not set by the protected constructor.
 */
package quanolio.defi.wallet.adapter.guardian;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AvatarInitial;
import com.walletconnect.AppResources;

import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;
import com.walletconnect.AccountUtils;

public class RequestsListAdapter extends BaseQuickAdapter<GetWalletApproveListResponse.ApproveMetaTxData, BaseViewHolder> {
    public Context context;

    protected RequestsListAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, GetWalletApproveListResponse.ApproveMetaTxData item) {
        if (item == null) {
            return;
        }
        helper.setText(2131299337, AvatarInitial.firstLetter(AccountUtils.getContractWalletEns(context)).toUpperCase());
        helper.setGone(2131299332, true);
        int type = item.metaTxType;
        // Only 16 and 201 have their own word here. Every other type, including 35 and 37, which
        // GuardiansListAdapter handles separately, uses the default.
        if (type == 16) {
            helper.setText(2131299334, String.format(AppResources.getString(2131889138), AppResources.getString(2131888057)));
        } else if (type == 201) {
            helper.setText(2131299334, String.format(AppResources.getString(2131889138), AppResources.getString(2131888692)));
        } else {
            helper.setText(2131299334, String.format(AppResources.getString(2131889138), AppResources.getString(2131886285)));
        }
        helper.setVisible(2131299017, true);
        helper.setText(2131299017, 2131888853);
    }
}
