/*
 * Shows a dialog of six address-origin rows and reports the chosen one to an OnSelectListener as a
 * fixed label. Each row's click handler first checks the row's alpha, so rows dimmed to 0.6 by
 * setSelectedWallet ignore taps. An enabled tap stores the row's index in selectedIndex through
 * selectOption, which redraws the highlight. onOptionSelected then reports at once or, for index 6
 * while autoConfirm is true, waits for ConfirmDialog's confirm button, and notifyAndDismiss turns
 * selectedIndex back into its label and closes the dialog. setListener and setSelectedWallet
 * return this so they can be chained after the constructor.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.databinding.DialogAddressOriginBinding;

public class AddressOriginDialog extends BaseDialog {

    public Context context;

    /**
     * Both are loaded in initView and set as each row icon's background by selectOption, so they
     * must be loaded before any selection is made.
     */
    public Drawable selectedDrawable, unselectedDrawable;

    public DialogAddressOriginBinding binding;
    public OnSelectListener listener;

    /**
     * Index of the current choice, 1 to 6 as assigned by the click handlers; 0 means nothing is
     * chosen, which notifyAndDismiss reports as an empty label.
     */
    public int selectedIndex = 0;

    /**
     * When true, choosing index 6 goes through ConfirmDialog before the listener is told; when
     * false, index 6 is reported like any other row.
     */
    public boolean autoConfirm = true;

    /**
     * Maps an error code to a resource string, returning an empty string for zero, negatives and
     * any code that matches no branch. Branches are tried in order, so 4000, 4001 and 4003 hit
     * their own checks before the 4000 to 4011 range: 4005 falls through to the last branch, 4011
     * and 5011 are still inside their ranges, and 4012 yields empty. Several ids here are the same
     * ones bindListeners puts on the rows' right-hand text.
     */
    public static String getErrorMessage(int errorCode) {
        if (errorCode <= 0) return "";
        String message = "";
        if (errorCode >= 2000 && errorCode <= 2010) {
            message = ResourceUtils.getString(2131887438);
        } else if (errorCode == 600) {
            message = ResourceUtils.getString(2131887891);
        } else if (errorCode >= 5000 && errorCode <= 5011) {
            message = ResourceUtils.getString(2131889040);
        } else if (errorCode == 4000) {
            message = ResourceUtils.getString(2131887074);
        } else if (errorCode == 4001) {
            message = ResourceUtils.getString(2131887068);
        } else if (errorCode == 4003) {
            message = ResourceUtils.getString(2131887071);
        } else if (errorCode >= 4000 && errorCode <= 4011) {
            message = ResourceUtils.getString(2131887074);
        }

        return message;
    }

    public AddressOriginDialog setListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public AddressOriginDialog(@NonNull Context context) {
        // The theme id goes to BaseDialog. initView must run before bindListeners because the
        // listeners and row texts go through binding, which initView inflates.
        super(context, 2131951622);
        initView(context);
        bindListeners();
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with no parent, so the root is attached only by setContentView on the next
        // line.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131493205, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindow();
        selectedDrawable = ResourceUtils.getDrawable(2131231023);
        unselectedDrawable = ResourceUtils.getDrawable(2131231041);
    }

    private void bindListeners() {
        // Rows map to indexes out of layout order: itemSecond is 1, itemFourth 2, itemSixth 3,
        // itemFirst 4, itemThird 5 and itemFifth 6. selectOption, notifyAndDismiss and
        // setSelectedWallet all rely on this same mapping.
        binding.itemSecond.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEoaClicked(v);
            }
        });
        binding.itemFourth.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuanolioClicked(v);
            }
        });
        binding.itemSixth.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSmartWalletClicked(v);
            }
        });
        binding.itemFirst.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBinanceClicked(v);
            }
        });
        binding.itemThird.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHuobiClicked(v);
            }
        });
        binding.itemFifth.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOthersClicked(v);
            }
        });
        // Tapping the top-level icon closes the dialog without notifying the listener.
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked(v);
            }
        });

        // Each row gets a right and a left text here except itemFourth, which keeps whatever its
        // layout gives it.
        binding.itemSecond.rightLayout.setText(ResourceUtils.getString(2131889040));
        binding.itemSecond.leftLayout.setText(ResourceUtils.getString(2131889041));

        binding.itemSixth.rightLayout.setText(ResourceUtils.getString(2131887891));
        binding.itemSixth.leftLayout.setText(ResourceUtils.getString(2131887892));

        binding.itemFirst.rightLayout.setText(ResourceUtils.getString(2131887068));
        binding.itemFirst.leftLayout.setText(ResourceUtils.getString(2131887069));

        binding.itemThird.rightLayout.setText(ResourceUtils.getString(2131887071));
        binding.itemThird.leftLayout.setText(ResourceUtils.getString(2131887072));

        binding.itemFifth.rightLayout.setText(ResourceUtils.getString(2131887074));
        binding.itemFifth.leftLayout.setText(ResourceUtils.getString(2131887073));
    }

    private void onEoaClicked(View view) {
        // An alpha other than exactly 1.0 marks a row that setSelectedWallet has dimmed, so the
        // tap is ignored with no selection and no callback.
        if (binding.itemSecond.getRoot().getAlpha() != 1.0f) return;
        selectOption(1);
        onOptionSelected();
    }

    private void onQuanolioClicked(View view) {
        if (binding.itemFourth.getRoot().getAlpha() != 1.0f) return;
        selectOption(2);
        onOptionSelected();
    }

    private void onSmartWalletClicked(View view) {
        if (binding.itemSixth.getRoot().getAlpha() != 1.0f) return;
        selectOption(3);
        onOptionSelected();
    }

    private void onBinanceClicked(View view) {
        if (binding.itemFirst.getRoot().getAlpha() != 1.0f) return;
        selectOption(4);
        onOptionSelected();
    }

    private void onHuobiClicked(View view) {
        if (binding.itemThird.getRoot().getAlpha() != 1.0f) return;
        selectOption(5);
        onOptionSelected();
    }

    public final void onOthersClicked(View view) {
        if (binding.itemFifth.getRoot().getAlpha() != 1.0f) return;
        selectOption(6);
        onOptionSelected();
    }

    public final void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Returns early when the index is already selected, so repeating a choice does not redraw.
     * Otherwise exactly one row gets a visible background and the selected drawable, and the other
     * five get GONE and the unselected drawable. A new index outside 1 to 6 clears all six
     * highlights.
     */
    public final void selectOption(int index) {
        if (selectedIndex == index) {
            return;
        }
        selectedIndex = index;

        binding.itemFourth.backgroundView.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        binding.itemSecond.backgroundView.setVisibility(selectedIndex == 1 ? View.VISIBLE : View.GONE);
        binding.itemSixth.backgroundView.setVisibility(selectedIndex == 3 ? View.VISIBLE : View.GONE);
        binding.itemFirst.backgroundView.setVisibility(selectedIndex == 4 ? View.VISIBLE : View.GONE);
        binding.itemThird.backgroundView.setVisibility(selectedIndex == 5 ? View.VISIBLE : View.GONE);
        binding.itemFifth.backgroundView.setVisibility(selectedIndex == 6 ? View.VISIBLE : View.GONE);

        binding.itemFourth.iconImage.setBackground(selectedIndex == 2 ? selectedDrawable : unselectedDrawable);
        binding.itemSecond.iconImage.setBackground(selectedIndex == 1 ? selectedDrawable : unselectedDrawable);
        binding.itemSixth.iconImage.setBackground(selectedIndex == 3 ? selectedDrawable : unselectedDrawable);
        binding.itemFirst.iconImage.setBackground(selectedIndex == 4 ? selectedDrawable : unselectedDrawable);
        binding.itemThird.iconImage.setBackground(selectedIndex == 5 ? selectedDrawable : unselectedDrawable);
        binding.itemFifth.iconImage.setBackground(selectedIndex == 6 ? selectedDrawable : unselectedDrawable);
    }

    public final void onOptionSelected() {
        // The confirm listener ignores its argument and calls notifyAndDismiss, which reads
        // selectedIndex, still 6 here. Cancelling leaves this dialog open with index 6
        // highlighted; tapping itemFifth again skips the redraw in selectOption but still shows
        // the confirmation again.
        if (autoConfirm && selectedIndex == 6) {
            new ConfirmDialog(getContext()).setListener(new OnSelectListener() {
                @Override
                public void onSelected(String selectedOption) {
                    notifyAndDismiss();
                }
            }).show();
        } else {
            notifyAndDismiss();
        }
    }

    public final void notifyAndDismiss() {
        // When ClickGuard.isFastClick(1L) reports true, neither the listener nor dismiss runs, so
        // the dialog stays open.
        if (ClickGuard.isFastClick(1L)) return;
        if (listener != null) {
            // The inverse of setSelectedWallet's matching: index 1 gives "Eoa Wallet" and so on up
            // to index 6 giving "Exchange Others", and any other index gives an empty string.
            String option = selectedIndex == 1 ? "Eoa Wallet" : selectedIndex == 2 ? "Quanolio" : selectedIndex == 3 ? "Other Smart Wallet" : selectedIndex == 4 ? "Exchange Binance" : selectedIndex == 5 ? "Exchange Huobi" : selectedIndex == 6 ? "Exchange Others" : "";
            listener.onSelected(option);
        }
        // Dismisses even when no listener is set, in which case the choice goes unreported.
        dismiss();
    }

    /**
     * Preselects a row from a label matched case-insensitively against the six strings
     * notifyAndDismiss produces, then dims rows to 0.6 so their click handlers ignore taps. The
     * labels for indexes 1, 4, 5 and 6 dim only rows 2 and 3, which leaves those four selectable;
     * index 2 or 3 dims every other row and leaves only itself. An empty or unmatched label
     * changes nothing. Alpha is never reset here, so a second call adds to the rows already
     * dimmed.
     */
    public AddressOriginDialog setSelectedWallet(String desc) {
        if (StringUtils2.isNotEmpty(desc)) {
            if (desc.equalsIgnoreCase("Eoa Wallet")) {
                selectOption(1);
                binding.itemFourth.getRoot().setAlpha(0.6f);
                binding.itemSixth.getRoot().setAlpha(0.6f);
            } else if (desc.equalsIgnoreCase("Quanolio")) {
                selectOption(2);
                binding.itemSecond.getRoot().setAlpha(0.6f);
                binding.itemSixth.getRoot().setAlpha(0.6f);

                binding.itemFirst.getRoot().setAlpha(0.6f);
                binding.itemThird.getRoot().setAlpha(0.6f);
                binding.itemFifth.getRoot().setAlpha(0.6f);
            } else if (desc.equalsIgnoreCase("Other Smart Wallet")) {
                selectOption(3);
                binding.itemSecond.getRoot().setAlpha(0.6f);
                binding.itemFourth.getRoot().setAlpha(0.6f);

                binding.itemFirst.getRoot().setAlpha(0.6f);
                binding.itemThird.getRoot().setAlpha(0.6f);
                binding.itemFifth.getRoot().setAlpha(0.6f);
            } else if (desc.equalsIgnoreCase("Exchange Binance")) {
                selectOption(4);
                binding.itemFourth.getRoot().setAlpha(0.6f);
                binding.itemSixth.getRoot().setAlpha(0.6f);
            } else if (desc.equalsIgnoreCase("Exchange Huobi")) {
                selectOption(5);
                binding.itemFourth.getRoot().setAlpha(0.6f);
                binding.itemSixth.getRoot().setAlpha(0.6f);
            } else if (desc.equalsIgnoreCase("Exchange Others")) {
                selectOption(6);
                binding.itemFourth.getRoot().setAlpha(0.6f);
                binding.itemSixth.getRoot().setAlpha(0.6f);
            }
        }
        return this;
    }

    /**
     * Receives one of the labels built in notifyAndDismiss, or "Exchange Others" from
     * ConfirmDialog.
     */
    public interface OnSelectListener {
        void onSelected(String wallet);
    }

    /**
     * Asks the user to confirm that the address belongs to another exchange before that origin
     * is taken; confirming reports the choice to the listener, cancelling only closes it.
     */
    public static class ConfirmDialog {
        public final Context context;
        public OnSelectListener listener;

        public ConfirmDialog(Context context) {
            this.context = context;
        }

        public ConfirmDialog setListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds and shows a new platform AlertDialog on each call. The listener field is read
         * only when the confirm button is pressed, so it can still be set after show.
         */
        public void show() {
            new android.app.AlertDialog.Builder(context)
                    .setTitle(quanolio.defi.wallet.R.string.transfer_to_another_exchange)
                    .setMessage(quanolio.defi.wallet.R.string.address_origin_exchange_confirm_message)
                    .setNegativeButton(quanolio.defi.wallet.R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(quanolio.defi.wallet.R.string.confirm, (dialog, which) -> {
                        // The alert closes before the listener runs, and the label sent is fixed
                        // rather than taken from any selection.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onSelected("Exchange Others");
                        }
                    })
                    .create()
                    .show();
        }
    }

}
