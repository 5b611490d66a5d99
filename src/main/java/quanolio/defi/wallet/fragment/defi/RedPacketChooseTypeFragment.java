/*
 * Lets the user choose red-packet options and forwards them to RedPacketSendActivity. The "type"
 * argument, read into mode, decides which option views are shown and which defaults are set. Mode
 * 0 uses three type views, mode 1 uses two, and mode 3 uses two balance views. Any other mode
 * configures no views and keeps both selections at 0. Taps update selectedType or
 * selectedBalanceType, and onSend passes them with scope as extras.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppAlertDialog;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketSendActivity;
import quanolio.defi.wallet.databinding.FragmentRpChooseTypeBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.views.ExpandableLabelView;

public class RedPacketChooseTypeFragment extends BaseFragment
{
    public FragmentRpChooseTypeBinding binding;

    public int mode = 0;

    public int scope;

    public int selectedType = 0;
    public int selectedBalanceType = 0;

    public boolean notTargetSigner;

    public String nftData;


    /**
     * Stores mode under "type"; notTargetSigner is not set here, so fragments built this way read
     * it as false.
     */
    public static RedPacketChooseTypeFragment newInstance(int mode, int scope,  String nftData) {
        RedPacketChooseTypeFragment rpChooseType = new RedPacketChooseTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", mode);
        bundle.putInt("scope", scope);
        bundle.putString("nftData", nftData);
        rpChooseType.setArguments(bundle);
        return rpChooseType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rp_choose_type, container, false);
        return binding.getRoot();
    }

    private void onSend(View view) {
        // Extras are set on getToaster before the activity is opened, so they must come before the
        // i call.
        getToaster().a("scope", scope);
        getToaster().a("type", selectedType);
        getToaster().a("rpBalance", selectedBalanceType);
        // nftData is forwarded only when TextChecks.isNotEmpty accepts it; otherwise the extra is left out.
        if(TextChecks.isNotEmpty(nftData)) {
            getToaster().d("nftData", nftData);
        }

        getToaster().i(RedPacketSendActivity.class);
    }

    private void showFirstHelp(View view)
    {
        if(DoubleTapGuard.isFastClick()) {
            return;
        }
        // Each help dialog is guarded by DoubleTapGuard, so a repeated tap doesn't open a second
        // copy.
        new AppAlertDialog(getActivity()).C(AppResources.getString(2131888222)).p(AppResources.getString(2131888225)).w(8).y(AppResources.getString(2131887300)).show();
    }

    private void showSecondHelp(View view)
    {
        if(DoubleTapGuard.isFastClick()) {
            return;
        }
        new AppAlertDialog(getActivity()).C(AppResources.getString(2131888227)).p(AppResources.getString(2131888230)).w(8).y(AppResources.getString(2131887300)).show();
    }

    private void onTypeTapAll(View view)
    {
        // Each view is compared with the tapped one: the tapped view expands and the rest
        // collapse. selectedType is set from the tapped view on each of the three calls, so the
        // end value is the same.
        selectType(view, binding.j);
        selectType(view, binding.g);
        selectType(view, binding.i);
    }

    private void onBalanceTap(View view)
    {
        // Mode 1 has no j view, so only g and i take part.
        selectType(view, binding.g);
        selectType(view, binding.i);
    }

    private void onBalanceOptionTap(View view)
    {
        selectBalanceOption(view, binding.k);
        selectBalanceOption(view, binding.h);
    }

    /**
     * Tapping g, for example, collapses j and i if they are selected, expands g if it isn't, and
     * sets selectedType to 1; a tap on any other view leaves selectedType unchanged.
     */
    public final void selectType(View view, ExpandableLabelView aView)
    {
        if (view == aView)
        {
            if (!aView.isSelected())
                aView.setExpanded(true);
        }
        else
        {
            if (aView.isSelected())
                aView.collapse(true);
        }

        if (view == binding.j)
            selectedType = 0;
        else if (view == binding.g)
            selectedType = 1;
        else if (view == binding.i)
            selectedType = 2;
    }

    public final void selectBalanceOption(View view, ExpandableLabelView aView)
    {
        if (view == aView)
        {
            if (!aView.isSelected())
                aView.select();
        }
        else
        {
            if (aView.isSelected())
                aView.deselect();
        }

        // k maps to 0 and h to 1; any other view leaves selectedBalanceType unchanged.
        if (view == binding.k)
            selectedBalanceType = 0;
        else if (view == binding.h)
            selectedBalanceType = 1;
    }

    @Override
    public void initView()
    {
        mode = getArguments().getInt("type");
        // When "scope" is missing, the field's current value (0 on a new instance) is kept.
        scope = getArguments().getInt("scope", scope);
        notTargetSigner = getArguments().getBoolean("notTargetSigner", false);
        nftData = getArguments().getString("nftData");
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initListener()
    {
        binding.n.setSelected(true);
        binding.n.setOnClickListener(this::onSend);

        binding.a.setSelected(true);
        binding.c.setOnClickListener(this::showFirstHelp);
        binding.d.setOnClickListener(this::showSecondHelp);

        binding.j.setTexts(AppResources.getString(2131888244), AppResources.getString(2131888189));
        binding.g.setTexts(AppResources.getString(2131888195), AppResources.getString(2131888196));
        binding.i.setTexts(AppResources.getString(2131888205), AppResources.getString(2131888207));

        binding.k.setTitleWithIcon(AppResources.getString(2131888535), 2131231306);
        binding.h.setTitleWithIcon(AppResources.getString(2131887765), 2131231305);

        if (mode == 0)
        {
            // In mode 0 the j view is hidden when scope is 2, though j keeps its click listener.
            binding.j.setVisibility(scope != 2 ? View.VISIBLE : View.GONE);

            binding.g.setVisibility(View.VISIBLE);
            binding.i.setVisibility(View.VISIBLE);

            View.OnClickListener listener = this::onTypeTapAll;
            binding.j.setOnClickListener(listener);
            binding.g.setOnClickListener(listener);
            binding.i.setOnClickListener(listener);

            binding.g.setExpanded(false);

            selectedBalanceType = 0;
            // The default selectedType of 1 matches the g view, which is the one passed to
            // setExpanded here.
            selectedType = 1;
        }
        else if (mode == 1)
        {
            binding.g.setVisibility(View.VISIBLE);
            binding.i.setVisibility(View.VISIBLE);

            View.OnClickListener listener = this::onBalanceTap;
            binding.g.setOnClickListener(listener);
            binding.i.setOnClickListener(listener);

            binding.g.setExpanded(false);
            selectedBalanceType = 1;
            selectedType = 1;
        }
        else if (mode == 3)
        {
            binding.l.setVisibility(View.VISIBLE);
            binding.k.setVisibility(View.VISIBLE);

            // h is hidden for a non-target signer or for scope 0, which leaves k, already
            // selected, as the only balance option.
            binding.h.setVisibility((notTargetSigner || (scope == 0)) ? View.GONE : View.VISIBLE);
            View.OnClickListener listener = this::onBalanceOptionTap;
            binding.k.setOnClickListener(listener);
            binding.h.setOnClickListener(listener);

            binding.k.select();
            selectedBalanceType = 0;
            selectedType = 3;
        }
    }
}
