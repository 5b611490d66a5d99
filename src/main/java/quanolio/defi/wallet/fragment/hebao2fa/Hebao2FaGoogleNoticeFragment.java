/*
 * A notice card whose only control is the agree button binding.c, which is selected from the
 * start. Each time the card is shown, data.isShowGoogleNotice is cleared and data is passed to
 * notifyItemAdded. Agreeing sets the flag and passes data to notifyItemChanged, so the flag reads
 * false on the first call and true on the second.
 */
package quanolio.defi.wallet.fragment.hebao2fa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentHebao2faVerificationGoogleNoticeBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;

public class Hebao2FaGoogleNoticeFragment extends BaseCardFragment<BaseData> {
    public FragmentHebao2faVerificationGoogleNoticeBinding binding;
    public Hebao2FaData data;

    private void onAgreeClick(View view) {
        if (DoubleTapGuard.isFastClick(3L)) return;

        // Set before notifying, so the receiver of notifyItemChanged sees true.
        data.isShowGoogleNotice = true;
        notifyItemChanged(data);
    }

    @Override
    public void onCardShown() {
        super.onCardShown();
        // Cleared on every showing, so a card shown again after an earlier agree reports false
        // until the user agrees again.
        data.isShowGoogleNotice = false;
        notifyItemAdded(data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (binding == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hebao2fa_verification_google_notice, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        Bundle arg = this.getArguments();
        this.data = (Hebao2FaData)arg.getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.c.setText(AppResources.getString(2131886439));
        binding.c.setSelected(true);
        binding.c.setOnClickListener(this::onAgreeClick);
    }

    @Override
    public void initData() {

    }
}
