/*
 * Shows a cancelable dialog in which the user checks up to maxCount guardians from
 * GuardianManager's contacts; the checked guardians' checksum addresses go to OnSelectListener.
 * setExcludedAddresses loads the list, leaving out official guardians and excluded addresses, and
 * then clears any selection, so it must be called before the list shows any entries. guardianItems
 * holds the full list and the adapter holds the filtered view built by applyFilter. Both lists
 * share the same CheckableData objects, so a check made in a filtered view survives filter changes
 * and is seen by onConfirmClick. selectedCount drives the counter label and the confirm button's
 * selected state.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.ActivityContactListSelectorBinding;
import quanolio.defi.wallet.model.CheckableData;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;

public class GuardianSelectorDialog extends BaseDialog {


    public ActivityContactListSelectorBinding binding;
    /**
     * Full candidate list built by loadGuardians; it stays null until setExcludedAddresses is
     * called.
     */
    public List<CheckableData<Guardian>> guardianItems;

    /**
     * Current text of inputField, updated after every edit; null or empty means no filtering.
     */
    public String filterText;
    public List<String> excludedAddresses;
    public OnSelectListener listener;
    public BaseQuickAdapter<CheckableData<Guardian>, BaseViewHolder> adapter;
    /**
     * Upper limit on checked items. It is 0 until setMaxCount is called, and while it is 0 every
     * attempt to check an item shows the limit toast.
     */
    public int maxCount;
    /**
     * Count of checked items, kept in step with the isCheck flags by onItemClick and reset to 0 by
     * clearSelection.
     */
    public int selectedCount = 0;


    public GuardianSelectorDialog(@NonNull Context context) {
        this(context, R.style.Theme_Common_BottomSheetDialog);
    }

    /**
     * Inflates the layout, wires the views, and lets a back press or an outside touch dismiss the
     * dialog; the list stays empty until setExcludedAddresses loads data.
     */
    public GuardianSelectorDialog(@NonNull Context context, int theme) {
        super(context, theme);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_contact_list_selector, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setupWindow();
        setupViews();
    }

    private void loadGuardians() {
        List<Guardian> allAddresses = GuardianManager.getInstance(APP.getInstance()).getContacts();
        guardianItems = new ArrayList<>();
        for (Guardian guardian : allAddresses) {
            // Official guardians are never offered for selection.
            if (guardian.guardianType == GuardianType.officialGuardian.ordinal()){
                continue;
            }
            // An address is kept when there is no exclusion list or when ListUtils.contains does
            // not find it in that list.
            if (ListUtils.isEmpty(excludedAddresses) || !ListUtils.contains(excludedAddresses, guardian.guardian)) {
                guardianItems.add(new CheckableData<>(guardian));
            }
        }
        // Refills the adapter so that the new list appears under the current filter text.
        applyFilter();
    }

    private void setupViews() {
        binding.titleView.setRightVisibility(View.GONE);
        binding.titleView.setOnLeftClickListener(this::onCancelClick);
        binding.emptyLabel.setText(ResourceUtils.getString(R.string.LAB_ENSSelectedIndex)+" "+selectedCount);

        binding.contactList.setLayoutManager(new LinearLayoutManager(getContext()));
        (adapter = new BaseQuickAdapter<CheckableData<Guardian>, BaseViewHolder>(R.layout.item_checkable_contact, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, CheckableData<Guardian> item) {
                String name = item.data.getName();
                String shortAddress = AddressFormatter.abbreviateHex(item.data.getGuardian());
                int defaultColor = ResourceUtils.getAddressColor(item.data.guardian);
                TextView vAvatarText = helper.getView(R.id.text_avatar);
                // The avatar's last tint colour is kept in the view tag, so a recycled row is
                // re-tinted only when its colour differs.
                if (vAvatarText.getTag() == null || defaultColor != (int) vAvatarText.getTag()) {
                    vAvatarText.setTag(defaultColor);
                    vAvatarText.setBackgroundTintList(ColorStateList.valueOf(defaultColor));
                }
                helper.setText(R.id.text_avatar, AvatarInitial.firstLetter(name).toUpperCase());
                helper.setText(R.id.text_name, name);

                // A row with an ENS name shows that name before the abbreviated address, separated
                // by " / "; otherwise only the address is shown.
                if (StringUtils2.isNotEmpty(item.data.ens)){
                    helper.setText(R.id.text_address, item.data.ens+" / "+AddressFormatter.abbreviateHex(shortAddress));
                }else {
                    helper.setText(R.id.text_address, AddressFormatter.abbreviateHex(shortAddress));
                }

                // The icon reflects item.isCheck, which onItemClick toggles before it notifies
                // this row.
                helper.setImageResource(R.id.img_select, item.isCheck ? R.drawable.select_circle_32 : R.drawable.unselect_circle_32);
            }
        }).setOnItemClickListener(this::onItemClick);
        binding.contactList.setAdapter(adapter);
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change re-runs the filter over the full list.
                filterText = binding.inputField.getText().toString();
                applyFilter();
            }
        });

        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }


    private void onCancelClick(View view) {
        cancel();
        KeyboardUtil.hideKeyboard(binding.inputField);
    }

    private void onConfirmClick(View view) {
        // Taps that ClickGuard reports as fast clicks for this view id are ignored.
        if (ClickGuard.isFastClick(view.getId())) return;

        // The button's selected state serves as its enabled flag: it is selected only while at
        // least one item is checked.
        if (!binding.confirmButton.isSelected()) {
            return;
        }

        // Walks the full list rather than the adapter's filtered data, so items that are checked
        // but hidden by the current filter are still returned, each converted by
        // WalletManager.toChecksumAddress.
        List<String> addressList = new ArrayList<>();
        for (CheckableData<Guardian> item : guardianItems) {
            if (item.isCheck) {
                addressList.add(WalletManager.toChecksumAddress(item.data.guardian));
            }
        }

        if (listener != null) {
            listener.onSelected(addressList);
        }
        dismiss();
    }

    /**
     * Unchecks every item, redraws the list only if something changed, and resets the counter
     * label and the confirm button to the empty state.
     */
    public void clearSelection() {
        boolean changed = false;
        for (CheckableData<Guardian> item : guardianItems) {
            if (item.isCheck) {
                item.isCheck = false;
                changed = true;
            }
        }
        if (changed && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectedCount = 0;
        binding.emptyLabel.setText(ResourceUtils.getString(R.string.LAB_ENSSelectedIndex)+" "+selectedCount);
        binding.confirmButton.setSelected(selectedCount > 0);
    }

    public final void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // position indexes the adapter's filtered data, not guardianItems; the null check covers a
        // position that has no item.
        CheckableData<Guardian> rawItem = adapter.getItem(position);
        if (rawItem != null) {
            if (rawItem.isCheck) {
                rawItem.isCheck = false;
                selectedCount--;
                binding.emptyLabel.setText(ResourceUtils.getString(R.string.LAB_ENSSelectedIndex)+" "+selectedCount);
                adapter.notifyItemChanged(position);
            } else {
                // A new check is refused at the limit: with maxCount 3 and three items already
                // checked, a fourth tap shows the LAB_ENSSelectMax toast and changes nothing.
                if (selectedCount >= maxCount) {
                    ToastUtils.show(ResourceUtils.getString(R.string.LAB_ENSSelectMax));
                } else {
                    rawItem.isCheck = true;
                    selectedCount++;
                    binding.emptyLabel.setText(ResourceUtils.getString(R.string.LAB_ENSSelectedIndex)+" "+selectedCount);
                    adapter.notifyItemChanged(position);
                }
            }
            // Runs after either branch so the button tracks the count; unchecking the last item
            // turns the button off.
            binding.confirmButton.setSelected(selectedCount > 0);
        }
    }

    /**
     * Rebuilds the adapter's list in place from guardianItems. It keeps every item when filterText
     * is empty; otherwise it keeps only items whose name, ENS name or address contains the search
     * text, ignoring case.
     */
    public final void applyFilter() {
        // While guardianItems is null or empty there is nothing to filter, and the adapter data is
        // left as it was.
        if (ListUtils.isEmpty(guardianItems)) {
            return;
        }
        // The adapter's own data list is cleared and refilled, and notifyDataSetChanged then
        // redraws it.
        List<CheckableData<Guardian>> filterResult = adapter.getData();
        filterResult.clear();
        if (StringUtils2.isEmpty(filterText)) {
            filterResult.addAll(guardianItems);
        } else {
            String capitalSearchTerm = filterText.toUpperCase(Locale.ENGLISH);
            // Matching is a substring test, so typing "ab" keeps a guardian named "Fab" and any
            // address that contains "ab".
            for (CheckableData<Guardian> checkableSendAddress : guardianItems) {
                // Only list matched items.
                if ((StringUtils2.isNotEmpty(checkableSendAddress.data.name) && checkableSendAddress.data.name.toUpperCase().contains(capitalSearchTerm.toUpperCase())) ||
                        ((StringUtils2.isNotEmpty(checkableSendAddress.data.ens) && checkableSendAddress.data.ens.toUpperCase().contains(capitalSearchTerm.toUpperCase())))||
                        ((StringUtils2.isNotEmpty(checkableSendAddress.data.guardian) && checkableSendAddress.data.guardian.toUpperCase().contains(capitalSearchTerm.toUpperCase())))) {
                    filterResult.add(checkableSendAddress);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public interface OnSelectListener {
        void onSelected(List<String> addressList);
    }


    /**
     * Returns this so the call can be chained after the constructor.
     */
    public GuardianSelectorDialog setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Must be set before the user checks items; see maxCount.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Loading has to come before clearSelection, because clearSelection iterates guardianItems.
     * Calling this again rebuilds the list and drops all checks.
     */
    public void setExcludedAddresses(List<String> excludedAddresses) {
        this.excludedAddresses = excludedAddresses;
        loadGuardians();
        clearSelection();
    }


}
