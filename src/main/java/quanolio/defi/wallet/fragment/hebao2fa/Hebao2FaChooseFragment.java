/*
 * Lets the user choose which verification channels to use from those listed in
 * data.verifyAllOptions, and holds each choice as the selected state of one view. initData shows
 * one row for each listed channel and sets the starting selection. Each row tap goes through its
 * handler, which toggles one view and calls refreshSelection to recount the picks. The confirm
 * button binding.t is selected only when that count equals data.requireCount, and confirming
 * copies the chosen entries into data.verifyOptions before passing data to notifyItemChanged.
 * initView must run before initListener and initData, since both read data.
 */
package quanolio.defi.wallet.fragment.hebao2fa;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentHebao2faChooseBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;

/**
 * Lets the user pick verification channels. Selection state lives on binding.c (quanolio auth),
 * binding.a (email), binding.d (phone) and binding.b (Google), while binding.f, binding.i,
 * binding.g and binding.h take the taps.
 */
public class Hebao2FaChooseFragment extends BaseCardFragment<BaseData> {
    /**
     * Inflated once in onCreateView and then kept, so a recreated view reuses the same binding
     * along with its selection states.
     */
    public FragmentHebao2faChooseBinding binding;
    /**
     * Read from the arguments in initView. onConfirmClick replaces its verifyOptions list with the
     * user's choice.
     */
    public Hebao2FaData data;

    /**
     * When a flag is true, its tap handler returns before changing anything. resetLocks sets all
     * four back to false on every refreshSelection.
     */
    public boolean phoneLocked = false;
    public boolean emailLocked = false;
    public boolean quanolioAuthLocked = false;
    public boolean googleLocked = false;

    private void onConfirmClick(View view) {
        if (DoubleTapGuard.isFastClick(3L)) return;
        // Only refreshSelection selects binding.t, and only when exactly data.requireCount
        // channels are picked, so confirming with too few or too many does nothing.
        if (!binding.t.isSelected()) return;

        // A new list replaces any earlier one, so confirming twice adds no duplicates. Example:
        // entries for email, phone and Google, with email and Google selected, give a two-entry
        // list in which each entry keeps its source optionId.
        data.verifyOptions = new ArrayList<>();
        for(int i = 0;i<data.verifyAllOptions.size(); i++) {
            Hebao2FaVerifyOption option2 = data.verifyAllOptions.get(i);
            // A copy is built for every entry but is added only when its channel's view is
            // selected; otherwise it is dropped.
            Hebao2FaVerifyOption option = Hebao2FaVerifyOption.builder().build();
            option.verifyOption = new Hebao2FaVeriFyOptionData();
            option.optionId = data.verifyAllOptions.get(i).optionId;
            // Only the first non-null channel of an entry counts, checked as email, quanolio auth,
            // phone, then Google. An entry carrying several is treated as the first.
            if (option2.option.email!=null) {
                if (binding.a.isSelected()) {
                    option.verifyOption.email = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataEmail();
                    option.verifyOption.email.show = data.verifyAllOptions.get(i).option.email.show;
                    data.verifyOptions.add(option);
                }
            }
            else if (option2.option.quanolioAuth != null) {
                if (binding.c.isSelected()) {
                    option.verifyOption.quanolioAuth = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataQuanolioAuth();
                    option.verifyOption.quanolioAuth.hash = data.verifyAllOptions.get(i).option.quanolioAuth.hash;
                    data.verifyOptions.add(option);
                }
            }
            else if (option2.option.phone != null) {
                if (binding.d.isSelected()) {
                    option.verifyOption.phone = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataPhone();
                    option.verifyOption.phone.show = data.verifyAllOptions.get(i).option.phone.show;
                    data.verifyOptions.add(option);
                }
            }
            else if (option2.option.googleAuthenticator!= null) {
                if (binding.b.isSelected()) {
                    // Only an empty Google data object is set here; unlike the other channels,
                    // nothing is copied from the source entry.
                    option.verifyOption.googleAuthenticator = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataGoogle();
                    data.verifyOptions.add(option);
                }
            }
        }

        // Hands data, now holding the filtered verifyOptions, to notifyItemChanged from
        // BaseCardFragment.
        notifyItemChanged(data);
    }

    /**
     * This handler is only wired when quanolio auth is not required. In required mode binding.c
     * stays selected from initData.
     */
    private void onQuanolioAuthClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        if (quanolioAuthLocked) return;

        // Flips the selected state and swaps the background to the matching drawable from
        // getStateDrawable; no other channel is touched.
        if (binding.c.isSelected()) {
            binding.c.setSelected(false);
            binding.c.setBackground(getStateDrawable(0));
        } else {
            binding.c.setSelected(true);
            binding.c.setBackground(getStateDrawable(1));
        }
        refreshSelection();
    }

    private void onPhoneClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (phoneLocked) return;
        // In required mode, tapping a selected phone row doesn't clear it; it is cleared only when
        // email or Google is picked. Outside that mode the tap just toggles.
        if(binding.d.isSelected()) {
            if (data.isQuanolioAuthRequired)
                return;
        }

        if(binding.d.isSelected()){
            binding.d.setSelected(false);
            binding.d.setBackground(getStateDrawable(0));
        }else{
            binding.d.setSelected(true);
            binding.d.setBackground(getStateDrawable(1));
            // In required mode phone, email and Google are mutually exclusive, so with quanolio
            // auth fixed at most two channels are ever selected.
            if (data.isQuanolioAuthRequired) {
                binding.a.setSelected(false);
                binding.a.setBackground(getStateDrawable(0));
                binding.b.setSelected(false);
                binding.b.setBackground(getStateDrawable(0));
            }
        }
        refreshSelection();
    }

    private void onEmailClick(View view) {
        if (DoubleTapGuard.isFastClick(2L)) return;
        if (emailLocked) return;
        // The same rule as onPhoneClick, applied to email: in required mode the row can only be
        // switched away from by picking phone or Google.
        if(binding.a.isSelected()) {
            if (data.isQuanolioAuthRequired)
                return;
        }

        if(binding.a.isSelected()){
            binding.a.setSelected(false);
            binding.a.setBackground(getStateDrawable(0));
        }else{
            binding.a.setSelected(true);
            binding.a.setBackground(getStateDrawable(1));
            if (data.isQuanolioAuthRequired) {
                binding.d.setSelected(false);
                binding.d.setBackground(getStateDrawable(0));
                binding.b.setSelected(false);
                binding.b.setBackground(getStateDrawable(0));
            }
        }
        refreshSelection();
    }

    private void onGoogleClick(View view) {
        if (DoubleTapGuard.isFastClick(3L)) return;
        if (googleLocked) return;
        // The same rule again for Google: in required mode, picking phone or email is the only way
        // to clear it.
        if(binding.b.isSelected()) {
            if (data.isQuanolioAuthRequired)
                return;
        }

        if(binding.b.isSelected()){
            binding.b.setSelected(false);
            binding.b.setBackground(getStateDrawable(0));
        }else{
            binding.b.setSelected(true);
            binding.b.setBackground(getStateDrawable(1));
            if (data.isQuanolioAuthRequired) {
                binding.d.setSelected(false);
                binding.d.setBackground(getStateDrawable(0));
                binding.a.setSelected(false);
                binding.a.setBackground(getStateDrawable(0));
            }
        }
        refreshSelection();
    }

    /**
     * Recounts the four selected views from scratch on every call, so the count stays correct
     * however the selection changed.
     */
    public final void refreshSelection() {
        int count = 0;
        if(binding.c.isSelected())
            count+=1;
        if(binding.a.isSelected())
            count+=1;
        if(binding.d.isSelected())
            count+=1;
        if(binding.b.isSelected())
            count+=1;
        resetLocks(count);

        // Example: with requireCount 2, selecting quanolio auth and email gives count 2, which
        // selects binding.t and clears the hint. A third selection deselects binding.t again.
        boolean needVerify = count == data.requireCount;
        binding.t.setSelected(needVerify);

        // In required mode initData hides binding.o, and this block leaves its text unchanged.
        // Otherwise, with requireCount 2, one pick shows the below-count text, two clears it and
        // three shows the above-count text. Each case uses a separate string when requireCount is
        // 1.
        if (!data.isQuanolioAuthRequired) {
            if(count>data.requireCount) {
                if (data.requireCount == 1) {
                    binding.o.setText(AppResources.getString(2131888627));
                }else {
                    binding.o.setText(AppResources.getString(2131888625));
                }
            }else if (count == data.requireCount) {
                binding.o.setText("");
            }else {
                if (data.requireCount == 1) {
                    binding.o.setText(AppResources.getString(2131888626));
                }else {
                    binding.o.setText(AppResources.getString(2131888624));
                }
            }
        }
    }

    /**
     * Clears all four lock flags so that each row accepts taps again.
     */
    public final void resetLocks(int count) {
        emailLocked = false;
        phoneLocked = false;
        quanolioAuthLocked = false;
        googleLocked = false;
    }

    // state 0: unselected, 1: selected
    public final Drawable getStateDrawable(int state) {
        // Two drawable sets are used, chosen by data.isQuanolioAuthRequired. A state other than 0
        // or 1 falls through to the third drawable of the set; callers here pass only 0 or 1.
        if (data.isQuanolioAuthRequired) {
            if (state == 0) {
                return AppResources.getDrawable(2131231360);
            } else if (state == 1){
                return AppResources.getDrawable(2131231361);
            }
            return AppResources.getDrawable(2131231358);
        }
        if (state == 0) {
            return AppResources.getDrawable(2131231364);
        } else if (state == 1){
            return AppResources.getDrawable(2131231365);
        }
        return AppResources.getDrawable(2131231363);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is not attached to container here, because the framework attaches the returned
        // root.
        if (binding == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hebao2fa_choose, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Expects a serializable Hebao2FaData under the key "data". Every other method reads the
        // field set here.
        Bundle arg = this.getArguments();
        this.data = (Hebao2FaData)arg.getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.t.setText(AppResources.getString(2131886641));
        // binding.t's selected state, set by refreshSelection, decides whether this handler does
        // anything.
        binding.t.setOnClickListener(this::onConfirmClick);
        // Without this listener binding.c can't be toggled, which keeps quanolio auth selected
        // when it is required.
        if (!data.isQuanolioAuthRequired)
            binding.f.setOnClickListener(this::onQuanolioAuthClick);
        // The phone, email and Google rows are wired in both modes; their handlers apply the
        // required-mode rules.
        binding.i.setOnClickListener(this::onPhoneClick);
        binding.g.setOnClickListener(this::onEmailClick);
        binding.h.setOnClickListener(this::onGoogleClick);
    }

    @Override
    public void initData() {
        // For these two action types, the title text in binding.w is replaced and binding.x is
        // shown with extra text.
        if(data.actionType==Hebao2FaData.VerifyOfficialLock || data.actionType==Hebao2FaData.VerifyMetaTx) {
            binding.w.setText(AppResources.getString(2131887833));
            binding.x.setVisibility(View.VISIBLE);
            binding.x.setText(AppResources.getString(2131887834));
        }
        if (data.verifyAllOptions!=null) {
            // Each entry reveals only the row of its first non-null channel, checked in the same
            // order as onConfirmClick, so every shown row matches an entry that confirm can keep.
            // Email and phone rows also get a label followed by the entry's show text.
            for(int i=0; i<data.verifyAllOptions.size(); i++) {
                Hebao2FaVerifyOption option = data.verifyAllOptions.get(i);
                if (option.option.email!=null) {
                    binding.g.setVisibility(View.VISIBLE);
                    binding.l.setText(AppResources.getString(2131887004) +" "+ option.option.email.show);
                }
                else if (option.option.quanolioAuth != null) {
                    binding.f.setVisibility(View.VISIBLE);
                    if (data.isQuanolioAuthRequired)
                        binding.c.setSelected(true);
                    else
                        binding.c.setSelected(false);
                }
                else if (option.option.phone != null) {
                    binding.i.setVisibility(View.VISIBLE);
                    binding.s.setText(AppResources.getString(2131887946) +" "+ option.option.phone.show);
                }
                else if (option.option.googleAuthenticator != null) {
                    binding.h.setVisibility(View.VISIBLE);
                }
            }
        }
        // Required mode: binding.c starts selected with the selected background and the other
        // three start unselected, so one more pick gives a count of 2. binding.o is hidden.
        if (data.isQuanolioAuthRequired) {
            binding.c.setSelected(true);
            binding.c.setBackground(getStateDrawable(1));
            binding.b.setBackground(getStateDrawable(0));
            binding.d.setBackground(getStateDrawable(0));
            binding.a.setBackground(getStateDrawable(0));

            binding.n.setVisibility(View.VISIBLE);
            binding.p.setVisibility(View.VISIBLE);
            binding.o.setVisibility(View.GONE);
        } else {
            binding.n.setVisibility(View.VISIBLE);
            binding.n.setText(AppResources.getString(2131886356));
            binding.p.setVisibility(View.GONE);
            binding.c.setSelected(false);

            binding.c.setBackground(getStateDrawable(0));
            binding.b.setBackground(getStateDrawable(0));
            binding.d.setBackground(getStateDrawable(0));
            binding.a.setBackground(getStateDrawable(0));
        }
        // Uses the same below-count strings as refreshSelection, so this text stays in place until
        // the count reaches requireCount.
        if (data.requireCount==1) {
            binding.o.setText(AppResources.getString(2131888626));
        }else {
            binding.o.setText(AppResources.getString(2131888624));
        }
    }
}
