/*
 * Shows a contact list split into sections, where the first row of each section carries a group
 * heading. Callers set the marker positions bannerPosition, headerPosition and endPosition, or
 * their search-screen aliases, before binding. All three start at -1, which means the section is
 * absent. convert computes each row's index without header views, shows a heading at index 0 and
 * at each marker, and takes the address text from the trust-status range or from the ENS. An
 * address-type label is added when the network is in the Ethereum family and the type code maps to
 * a label.
 */
package quanolio.defi.wallet.adapter.wallet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.AvatarInitial;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import com.walletconnect.AccountUtils;

public class ContactListAdapter extends BaseQuickAdapter<Guardian, BaseViewHolder> {
    public Context context;
    /**
     * Marker values are item indexes that exclude adapter header views, on the same scale as the
     * position computed in convert. resetPositions sets all three back to -1.
     */
    public int bannerPosition = -1;
    public int headerPosition = -1;
    public int endPosition = -1;
    /**
     * Null until isShowAddressType first runs. After that the value is kept for the adapter's
     * life, so a later network change is not reflected.
     */
    public Boolean showAddressType;

    public ContactListAdapter(Context context, int layoutResId, @Nullable List<Guardian> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public static String getAddressTypeLabel(int addressType) {
        String label = "";

        // Checks run in order, so 4000, 4001 and 4003 get their own labels before the 4000 to 4011
        // range catches the rest; for example, 4002 maps to the EOA label. Codes that match no
        // listed value or range, such as 3000, get the empty label, and the row then hides the
        // type view.
        if (addressType <= 0) {
            label = "";
        } else if ((addressType >= 2000) && (addressType <= 2010)) {
            label = AppResources.getString(R.string.addresstype_official);
        } else if (addressType == 600) {
            label = AppResources.getString(R.string.addresstype_dweb);
        } else if ((addressType >= 5000) && (addressType <= 5011)) {
            label = AppResources.getString(R.string.addresstype_dapp);
        } else if (addressType == 4000) {
            label = AppResources.getString(R.string.addresstype_eoa);
        } else if (addressType == 4001) {
            label = AppResources.getString(R.string.addresstype_cfa);
        } else if (addressType == 4003) {
            label = AppResources.getString(R.string.addresstype_quanolio);
        } else if ((addressType >= 4000) && (addressType <= 4011)) {
            label = AppResources.getString(R.string.addresstype_eoa);
        }

        return label;
    }

    public void resetPositions() {
        bannerPosition = -1;
        headerPosition = -1;
        endPosition = -1;
    }

    @Override
    public void convert(BaseViewHolder holder, Guardian item) {
        if (item == null) {
            return;
        }

        String displayName = item.getName();
        String address = Amounts.shortenAddress(item.getGuardian());
        holder.setText(R.id.tv_avatar_icon, AvatarInitial.firstLetter(displayName).toUpperCase());
        holder.setText(R.id.tv_server_list_recipient_name, displayName);
        // Subtracting the header count turns the layout position into an item index on the
        // markers' scale. For example, with one header view, layout position 3 becomes index 2.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();

        // trust status
        if (position >= bannerPosition && position < endPosition && item.trustStatus != null) {
            holder.setText(R.id.tv_recipient_address, WalletScreenHelper.getContactAddressText(context, item));
        } else {
            // address book status
            if (TextChecks.isNotEmpty(item.ens)) {
                // For example, the ENS "name.eth" gives "name.eth / " followed by the shortened
                // address.
                String addressStr = item.ens + " / " + Amounts.shortenAddress(address);
                holder.setText(R.id.tv_recipient_address, addressStr);
            } else {
                holder.setText(R.id.tv_recipient_address, Amounts.shortenAddress(address));
            }
        }

        boolean isShowBanner = false;
        // Index 0 always gets a heading; markers left at -1 never match a real index.
        if (position == 0 || (position == bannerPosition) || (position == headerPosition) ||
                (position == endPosition)) {
            isShowBanner = true;
        }

        if (!isShowBanner) {
            holder.setGone(R.id.view_group, true);
        } else {
            holder.setVisible(R.id.view_group, true);

            // The type tag is cleared first and shown again only for the banner heading, because a
            // recycled row may still carry it.
            holder.setText(R.id.tv_type, "");
            holder.setVisible(R.id.tv_type, false);

            // The first matching branch wins, so a marker equal to 0 gets its own heading instead
            // of the index-0 one. The final else serves endPosition, the only case left once the
            // row shows a heading.
            if (position == headerPosition) {
                holder.setText(R.id.textTitle, AppResources.getString(R.string.start_date));
            } else if (position == bannerPosition) {
                holder.setText(R.id.textTitle, AppResources.getString(R.string.trust_status));
                holder.setText(R.id.tv_type, AppResources.getString(R.string.trust));
                holder.setVisible(R.id.tv_type, true);
            } else if (position == 0) {
                // At index 0, a set headerPosition chooses the favorites heading; otherwise the
                // contact-information heading is used.
                if (headerPosition != -1) {
                    holder.setText(R.id.textTitle, AppResources.getString(R.string.group_name_favorite));
                } else {
                    holder.setText(R.id.textTitle, AppResources.getString(R.string.group_name_contact_information));
                }

            } else {
                holder.setText(R.id.textTitle, AppResources.getString(R.string.group_name_my_wallet));
            }

        }

        TextView tv_avatar_icon = holder.getView(R.id.tv_avatar_icon);
        // The tint is chosen from the full guardian address, not the shortened display text.
        tv_avatar_icon.setBackgroundTintList(ColorStateList.valueOf(AppResources.getAddressColor(item.guardian)));

        String addrTypeLabel = getAddressTypeLabel(item.addressType);
        // The label is hidden when address types are not shown for this network or when the code
        // maps to no label.
        if (!isShowAddressType() || TextChecks.isEmpty(addrTypeLabel)) {
            holder.setGone(R.id.tv_addr_type, true);
        } else {
            holder.setText(R.id.tv_addr_type, addrTypeLabel);
            holder.setGone(R.id.tv_addr_type, false);
        }
    }

    public int getBannerPosition() {
        return bannerPosition;
    }

    public void setBannerPosition(int bannerPosition) {
        this.bannerPosition = bannerPosition;
    }

    public void setHeaderPosition(int headerPosition) {
        this.headerPosition = headerPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    // The search screen's names for the section markers: the looked-up addresses start at the
    // header position, the trusted guardians at the banner position and the contacts at the end
    // position.
    public void setSearchHeaderPosition(int position) {
        setHeaderPosition(position);
    }

    public int getTrustedHeaderPosition() {
        return getBannerPosition();
    }

    public void setTrustedHeaderPosition(int position) {
        setBannerPosition(position);
    }

    public int getContactHeaderPosition() {
        return getEndPosition();
    }

    public void setContactHeaderPosition(int position) {
        setEndPosition(position);
    }

    public void resetHeaderPositions() {
        resetPositions();
    }

    public final Boolean isShowAddressType() {
        if (showAddressType == null) {
            // Computed on the first call and reused afterwards; it needs the adapter's context,
            // which is why it runs at bind time.
            showAddressType = AccountUtils.isEthereumFamilyNetwork(getContext());
        }
        return showAddressType;
    }

}
