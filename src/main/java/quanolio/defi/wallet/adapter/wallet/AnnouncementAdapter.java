/*
 * Lists announcements and highlights each one whose uid appears in a comma-separated id list read
 * from wallet preferences. The list is read only once, in the constructor. Ids saved after that
 * show only once loadNoticeIds is called again and the rows are rebound.
 */
package quanolio.defi.wallet.adapter.wallet;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppResources;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.ItemAnnouncementBinding;
import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import com.walletconnect.LocaleHelper;

public class AnnouncementAdapter extends BaseRecyleViewAdapter<GetStaticConfigResponse.AnnouncementData, ItemAnnouncementBinding, BaseViewHolder> {
    public Context context;
    public String[] officialNoticeIds = null;

    public AnnouncementAdapter(Context context, int layoutResId, @Nullable List<GetStaticConfigResponse.AnnouncementData> data) {
        super(layoutResId, data);
        this.context = context;
        this.loadNoticeIds();
    }

    public void loadNoticeIds() {
        // stored as a comma-separated list of notice ids
        String officialNotice = (String) WalletPrefsStore.readValue(context, "quanolio:OFFICIAL_RADE_NOTICE", "");
        // String.split never returns null, so once this has run bindItem can loop over the array
        // without a null check.
        officialNoticeIds = officialNotice.split(",");
    }

    @Override
    public void bindItem(ItemAnnouncementBinding binding, GetStaticConfigResponse.AnnouncementData item, BaseViewHolder holder, List payloads) {
        binding.titleText.setText(LocaleHelper.getEnglishText(item.name));

        boolean isNoticeSence = false;
        // Compares against the uid turned into a string, ignoring case. The loop keeps going after
        // a match, and a single match is enough.
        for (int i = 0; i < officialNoticeIds.length; i++) {
            if (officialNoticeIds[i].equalsIgnoreCase(item.uid+"")) {
                isNoticeSence = true;
            }
        }
        // Highlighted rows get the accent color and no divider; other rows get black text and a
        // visible divider. Both branches set both values because a recycled row keeps whatever the
        // previous item set.
        if (isNoticeSence) {
            binding.titleText.setTextColor(AppResources.getColor(R.color.button_enable_shape));
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.titleText.setTextColor(AppResources.getColor(R.color.black));
            binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

}
