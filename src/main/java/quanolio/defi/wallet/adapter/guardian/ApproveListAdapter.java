/*
 * Binds each pending guardian approval to a BaseQuickAdapter row. The row shows a name built from
 * the item's wallet value and its uppercase first letter, a message line whose inserted word
 * depends on metaTxType, and a fixed-text view. The protected constructor passes layout id 0 and
 * does not set the public context field, which convert reads for the contact-name lookup.
 */
package quanolio.defi.wallet.adapter.guardian;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AvatarInitial;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.ContactNames;

import quanolio.defi.walletsdk.model.response.guardian.GetGuardianApproveListResponse;

public class ApproveListAdapter extends BaseQuickAdapter<GetGuardianApproveListResponse.GuardianNeedApprove, BaseViewHolder> {
    public Context context;

    protected ApproveListAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, GetGuardianApproveListResponse.GuardianNeedApprove item) {
        if (item == null) {
            return;
        }
        // The wallet value is replaced by ContactNames.savedName only when it is non-empty, and
        // the result is used for both the initial and the name line.
        String name = item.wallet;
        if (TextChecks.isNotEmpty(name)) {
            name = ContactNames.savedName(context, name, false);
        }
        helper.setText(2131299337, AvatarInitial.firstLetter(name).toUpperCase());
        helper.setText(2131299332, name);
        // Only type 16 gets its own inserted word in the shared format; every other type falls
        // back to the default word.
        if (item.metaTxType == 16) {
            helper.setText(2131299334, String.format(AppResources.getString(2131887734), AppResources.getString(2131888057)));
        } else {
            helper.setText(2131299334, String.format(AppResources.getString(2131887734), AppResources.getString(2131886285)));
        }
        // Visibility is set on every bind, so a recycled holder still shows this view.
        helper.setVisible(2131299017, true);
        helper.setText(2131299017, 2131888853);
    }
}
