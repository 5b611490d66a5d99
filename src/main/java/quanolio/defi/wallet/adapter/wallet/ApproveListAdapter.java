/*
 * Renders guardians for an approval flow. Each row shows either a status label or a checkbox. When
 * an item is an approving signer and approveMode is off, the row shows a status text chosen by
 * item.approved; otherwise it shows a checkbox that mirrors isSelected. A rebind with a "checked"
 * payload updates the checkbox first, and the whole row is still bound afterwards. The display
 * name and address come from the name, the ENS and the guardian address, and the official guardian
 * type replaces the name and icon.
 */
package quanolio.defi.wallet.adapter.wallet;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AvatarInitial;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;

public class ApproveListAdapter extends BaseQuickAdapter<Guardian, BaseViewHolder> {

    /**
     * When true, every row shows the checkbox, approving signers included. setApproveMode only
     * stores the flag, so rows change on their next bind.
     */
    public boolean approveMode = false;

    public ApproveListAdapter(int layoutResId, @Nullable List<Guardian> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Guardian item) {
        // Full binds go through the payload overload with null payloads, so both paths share one
        // body.
        this.convert(holder, item, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Guardian item, List payloads) {
        if (item == null) {
            return;
        }
        if (payloads != null) {
            if (!payloads.isEmpty()) {
                for (Object payload : payloads) {
                    String key = String.valueOf(payload);
                    // Payloads are matched by their string form, ignoring case, and other values
                    // are skipped. There is no return after the loop, so a payload rebind also
                    // redoes the full binding below.
                    if ((key.compareToIgnoreCase("checked")) == 0) {
                        if (!item.isSelected) {
                            holder.getView(R.id.uncheckBox).setSelected(false);
                        } else {
                            holder.getView(R.id.uncheckBox).setSelected(true);
                        }
                    }
                }
            }
        }
        String address = item.getEns();
        String displayname = item.name;

        // Without a name, the ENS is shown as the name if present, else the shortened guardian
        // address, and the second line shows the full guardian address. With a name, the second
        // line shows the ENS, or the guardian address when there is no ENS.
        if (TextChecks.isEmpty(displayname)) {
            displayname = TextChecks.isEmpty(address) ? Amounts.shortenAddress(item.guardian) : address;
            address = item.guardian;
        } else {
            address = TextChecks.isEmpty(address) ? item.guardian : address;
        }

        // Compares with the enum's ordinal, so reordering the GuardianType constants changes which
        // rows count as official.
        if (item.guardianType == GuardianType.officialGuardian.ordinal()) {
            displayname = AppResources.getString(R.string.official);
            holder.setGone(R.id.tvGuardianAddress, true);
            holder.setVisible(R.id.tvIconGuardianName, false);
            holder.setImageDrawable(R.id.ivIconGuardian, AppResources.getDrawable(R.drawable.icon_colorful));
        } else {
            holder.setVisible(R.id.tvGuardianAddress, true);
            holder.setVisible(R.id.tvIconGuardianName, true);
            holder.setText(R.id.tvIconGuardianName, AvatarInitial.firstLetter(displayname).toUpperCase());
        }

        if (item.isApproveSigner && !approveMode) {
            holder.setGone(R.id.tvGuardianText, false);
            holder.setGone(R.id.textSubText, true);
            // The approved codes map as follows: 0 shows an error in red, 2 success in green, 4
            // waiting for the relayer in green, and any other value waiting in the accent color.
            if (item.approved == 0) {
                holder.setText(R.id.tvGuardianText, AppResources.getString(R.string.error));
                holder.setTextColor(R.id.tvGuardianText, AppResources.getColor(R.color.red));
            } else if (item.approved == 2) {
                holder.setText(R.id.tvGuardianText, AppResources.getString(R.string.approve_success));
                holder.setTextColor(R.id.tvGuardianText, AppResources.getColor(R.color.green));
            } else if (item.approved == 4) {
                holder.setText(R.id.tvGuardianText, AppResources.getString(R.string.wating_relayer_process));
                holder.setTextColor(R.id.tvGuardianText, AppResources.getColor(R.color.green));
            } else {
                holder.setText(R.id.tvGuardianText, AppResources.getString(R.string.wating));
                holder.setTextColor(R.id.tvGuardianText, AppResources.getColor(R.color.button_enable_shape));
            }
        } else {
            holder.setGone(R.id.tvGuardianText, true);
            holder.setGone(R.id.textSubText, true);
            // Only this branch makes the checkbox visible; the signer branch leaves its visibility
            // as the layout or an earlier bind set it.
            holder.setGone(R.id.uncheckBox, false);
            if (!item.isSelected) {
                holder.getView(R.id.uncheckBox).setSelected(false);
            } else {
                holder.getView(R.id.uncheckBox).setSelected(true);
            }
        }

        holder.setText(R.id.textTitle, displayname);
        holder.setText(R.id.tvGuardianAddress, address);
        // The grey text colors and the recovery box background are set only for non-editable
        // guardians.
        if (item.notEdit) {
            holder.setTextColor(R.id.tvGuardianAddress, AppResources.getColor(R.color.text_secondary_gray));
            holder.setTextColor(R.id.textTitle, AppResources.getColor(R.color.text_secondary_gray));
            holder.getView(R.id.uncheckBox).setBackground(AppResources.getDrawable(R.drawable.selector_box_recovery));
        }

    }

    public void setApproveMode(boolean approveMode) {
        this.approveMode = approveMode;
    }
}
