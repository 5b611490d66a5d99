package quanolio.defi.wallet.activity.defi.redpacket;

import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActBlindBoxDetailBinding;

/**
 * The blind box page of a red packet's details (extra "hash"). Its layout (act_blind_box_detail)
 * holds no views the code reaches, so the page only shows it.
 */
public class BlindBoxDetailActivity extends BaseActivity {

    public ActBlindBoxDetailBinding binding;
    public String hash;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_blind_box_detail);
        hash = getIntent().getStringExtra("hash");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initOther() {
    }
}
