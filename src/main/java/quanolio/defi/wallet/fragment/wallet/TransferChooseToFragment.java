/*
 * A card in the transfer flow that settles the destination layer of a TransferData and, for a
 * transfer to the wallet's own address, its direction between the two layers. When transferData.to
 * matches the current wallet address, ignoring case, the card shows both layer labels and a swap
 * button that flips fromType and animates the labels. Otherwise it shows L1 and L2 options and
 * looks up the receiver with DexClient; the answer sets layer2Enabled and may preselect L2.
 * Confirming runs submitTransfer, which derives the final fromType and toType and passes the data
 * on through notifyItemAdded and notifyItemChanged.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.TransferDataHelper;
import com.walletconnect.TipPopup;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentTransferChooseToBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.AccountUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

/**
 * 选择转账的目标
 */
public class TransferChooseToFragment extends BaseCardFragment<BaseData> {
    public FragmentTransferChooseToBinding binding;
    public TransferData transferData;
    /**
     * Set in initData when the destination is the current wallet address. In that case
     * submitTransfer derives toType from fromType instead of using the user's pick.
     */
    public boolean isSelfAddress = false;
    /**
     * True only when the DexClient lookup returned a response with non-null data. It stays false
     * on the self-transfer path, where no lookup runs, and submitTransfer copies it into
     * transferData.layer2Enable.
     */
    public boolean layer2Enabled = false;

    public static FragmentTransferChooseToBinding getBinding(TransferChooseToFragment fragment) {
        return fragment.binding;
    }

    public static TransferData getTransferData(TransferChooseToFragment fragment) {
        return fragment.transferData;
    }

    @Override
    public void onCardShown() {
        // Both layer choices are blanked each time the card is shown, before the data is passed
        // on.
        super.onCardShown();
        transferData.toType = "";
        transferData.fromType = "";
        notifyItemAdded(transferData);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_choose_to, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        transferData = (TransferData) args.getSerializable("data");
        if (transferData == null) {
            resetCard();
            return;
        }

        // 根据 账户类型显示 fromType 上的类型
        if (TextChecks.isNotEmpty(transferData.fromType)) {
            if (transferData.fromType.equalsIgnoreCase("L1")) {
                binding.fromTypeText.setText(AppResources.getLayer1Name());
            } else {
                binding.fromTypeText.setText(AppResources.getLayer2Name());
            }
            binding.fromTypeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.fromTypeLayout.setVisibility(View.GONE);
        }

        if (CurrentWalletState.getCurrentWalletAddress(getActivity()).equalsIgnoreCase(transferData.to)) { // 如果是自己的地址
            isSelfAddress = true;
            binding.selfTransferLayout.setVisibility(View.VISIBLE);
            binding.otherTransferLayout.setVisibility(View.GONE);
            binding.fromTypeLayout.setVisibility(View.GONE); // 不让用户选择
            // A self-transfer with no source chosen defaults to starting from L1.
            if (TextChecks.isEmpty(transferData.fromType)) {
                transferData.fromType = "L1";
            }
            binding.l1LayerText.setText(AppResources.getLayer1Name());
            binding.l2LayerText.setText(AppResources.getLayer2Name());
            // The source label stays at the top in bold, and the other label is placed 80 dp
            // lower. The route text lists the source and then the destination, so fromType "L1"
            // formats L2L1 with the L1 name first.
            if (transferData.fromType.equalsIgnoreCase("L1")) {
                binding.transferHeader.routeText.setText(String.format(AppResources.getString(R.string.L2L1), AppResources.getLayer1Name(), AppResources.getLayer2Name()));
                binding.l2LayerText.setY(DensityUtil.dp2px(getActivity(), 80.0F));
                binding.l1LayerText.setTypeface(binding.l1LayerText.getTypeface(), Typeface.BOLD);
            } else {
                binding.l1LayerText.setY(DensityUtil.dp2px(getActivity(), 80.0F));
                binding.l2LayerText.setTypeface(binding.l2LayerText.getTypeface(), Typeface.BOLD);
                binding.transferHeader.routeText.setText(String.format(AppResources.getString(R.string.L2L1), AppResources.getLayer2Name(), AppResources.getLayer1Name()));
            }
        } else {
            binding.selfTransferLayout.setVisibility(View.GONE);
            binding.otherTransferLayout.setVisibility(View.VISIBLE);
            binding.hintText.setText(AppResources.getLayer1Label());
            binding.nameText.setText(AppResources.getLayer2Label());

            // The loading view stays up until onLayer2Checked or onLayer2Error hides it.
            showLoading();
            TransferDataHelper.bindReceiverHeader(transferData, binding.transferHeader);

            DexClient dexApiClient = new DexClient();
            // The lookup of transferData.to is set up with IoScheduler.io() and
            // SchedulerProvider.getScheduler(). The first lambda passes a response to
            // onLayer2Checked, and the second passes an error to onLayer2Error.
            dexApiClient.r(transferData.to)
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(
                            response -> onLayer2Checked(response),
                            error -> onLayer2Error(error)
                    );
        }
        // Next is enabled on both paths.
        binding.nextButton.setSelected(true);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        binding.hintText.setText(AppResources.getLayer1FullName());
        binding.nextButton.setText(AppResources.getString(R.string.Next));
        binding.nextButton.setOnClickListener(v -> onConfirmClick(v));
        // L1 is the default destination until onLayer2Checked or a tap changes it.
        binding.l1Check.setSelected(true);

        binding.l1Option.setOnClickListener(v -> onSelectL1(v));
        binding.l2Option.setOnClickListener(v -> onSelectL2(v));
        binding.swapButton.setOnClickListener(v -> onSwapLayers(v));

        binding.l1Tip.setOnClickListener(v -> onShowL1Tip(v));
        binding.l2Tip.setOnClickListener(v -> onShowL2Tip(v));
    }

    /**
     * The selected check sets toType before submitTransfer; on the self-transfer path,
     * submitTransfer overwrites it.
     */
    private void onConfirmClick(View view) {
        if (!binding.nextButton.isSelected()) {
            return;
        }
        if (binding.l2Check.isSelected()) {
            transferData.toType = "L2";
            submitTransfer();
        } else {
            transferData.toType = "L1";
            submitTransfer();
        }

    }

    private void onSelectL1(View view) {
        binding.l2Check.setSelected(false);
        binding.l1Check.setSelected(true);
    }

    private void onSelectL2(View view) {
        binding.l2Check.setSelected(true);
        binding.l1Check.setSelected(false);
    }

    private void onSwapLayers(View view) {
        // Any fromType other than "L1", including an empty one, switches to "L1". The route text
        // is set before animateLayerSwap, which reads the new fromType to choose its direction.
        if ("L1".equalsIgnoreCase(transferData.fromType)) {
            transferData.fromType = "L2";
            binding.transferHeader.routeText.setText(String.format(AppResources.getString(R.string.L2L1), AppResources.getLayer2Name(), AppResources.getLayer1Name()));
        } else {
            transferData.fromType = "L1";
            binding.transferHeader.routeText.setText(String.format(AppResources.getString(R.string.L2L1), AppResources.getLayer1Name(), AppResources.getLayer2Name()));
        }
        animateLayerSwap();
    }

    private void onShowL1Tip(View view) {
        // The tip is anchored under its icon and shifted 50 dp to the left.
        TipPopup.showBelow(AppResources.format(AppResources.getString(R.string.L1_tip), AppResources.getLayer2Label(), AppResources.getLayer1Label()), binding.l1Tip, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }

    private void onShowL2Tip(View view) {
        TipPopup.showBelow(AppResources.format(AppResources.getString(R.string.L2_tip), AppResources.getLayer2Label(), AppResources.getLayer1Label()), binding.l2Tip, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }

    /**
     * Self-transfer: toType is the other layer, so fromType "L2" gives toType "L1". Otherwise,
     * outside secure mode, fromType is forced to equal toType, so picking L2 gives an L2-to-L2
     * transfer; in secure mode fromType stays as it came.
     */
    public final void submitTransfer() {
        if (isSelfAddress) {
            if (transferData.fromType.equalsIgnoreCase("L1")) {
                transferData.toType = "L2";
            } else {
                transferData.toType = "L1";
            }
        } else {
            if (!AccountUtils.isSecureMode(getContext())) {
                transferData.fromType = transferData.toType;
            }
        }
        // layer2Enable is copied before the data is passed on.
        transferData.layer2Enable = layer2Enabled;
        notifyItemAdded(transferData);
        notifyItemChanged();
    }

    public final void onLayer2Checked(BaseResponseV3 response) {
        hideLoadingView();
        // A null response or null data counts as layer 2 not enabled.
        if (response == null || response.getData() == null) {
            layer2Enabled = false;
        } else {
            layer2Enabled = true;
        }
        // The L2 tip is shown and L2 preselected only when layer 2 is enabled and the source is
        // already L2; otherwise the selection is left alone.
        if (layer2Enabled && "L2".equalsIgnoreCase(transferData.fromType)) {
            binding.l2Tip.setVisibility(View.VISIBLE);
            binding.l1Check.setSelected(false);
            binding.l2Check.setSelected(true);
        }
    }

    /**
     * A failed lookup shows an error toast and resets the card instead of continuing.
     */
    public final void onLayer2Error(Throwable error) {
        hideLoadingView();
        AppToast.showError(AppResources.getString(R.string.AddCoinGetAddressError));
        resetCard();
    }

    /**
     * Animates 0 → DensityUtil.dp2px(80 dp) over 300 ms. The label of the new source rises to the top, and the
     * other label drops to the offset.
     */
    public final void animateLayerSwap() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, DensityUtil.dp2px(getActivity(), 80.0F));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // On each frame the direction comes from the new fromType. Example: if dp2px gives
                // 240 for 80 dp, the value runs from 0 to 240, so with fromType "L1" the L1 label
                // moves from y 240 to 0 and the L2 label from 0 to 240. The bold style swaps once
                // the value passes 40.
                if (transferData.fromType.equalsIgnoreCase("L1")) {
                    binding.l2LayerText.setY((Float) animation.getAnimatedValue());
                    binding.l1LayerText.setY(DensityUtil.dp2px(getActivity(), 80.0F) - (Float) animation.getAnimatedValue());
                    if ((Float) animation.getAnimatedValue() > 40) {
                        binding.l1LayerText.setTypeface(binding.l1LayerText.getTypeface(), Typeface.BOLD);
                        binding.l2LayerText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                } else {
                    binding.l1LayerText.setY((Float) animation.getAnimatedValue());
                    binding.l2LayerText.setY(DensityUtil.dp2px(getActivity(), 80.0F) - (Float) animation.getAnimatedValue());
                    if ((Float) animation.getAnimatedValue() > 40) {
                        binding.l2LayerText.setTypeface(binding.l2LayerText.getTypeface(), Typeface.BOLD);
                        binding.l1LayerText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }
        });
        animator.start();
    }


}
