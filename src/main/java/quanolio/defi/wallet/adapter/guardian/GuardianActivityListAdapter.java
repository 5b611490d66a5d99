/*
 * Binds each guardian activity to a row that shows its name, the name's uppercase first letter and
 * its message, skipping null items; the protected constructor passes layout id 0 to
 * BaseQuickAdapter.
 */
package quanolio.defi.wallet.adapter.guardian;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AvatarInitial;

import quanolio.defi.walletsdk.model.response.guardian.GetGuardianActivitiesResponse;

public class GuardianActivityListAdapter extends BaseQuickAdapter<GetGuardianActivitiesResponse.Activity, BaseViewHolder> {

    protected GuardianActivityListAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, GetGuardianActivitiesResponse.Activity item) {
        if (item == null) {
            return;
        }
        helper.setText(2131299337, AvatarInitial.firstLetter(item.getName()).toUpperCase());
        helper.setText(2131299332, item.getName());
        helper.setText(2131299334, item.getMsg());
    }
}
