/*
 * Shows the outcome of a contacts import that arrives as JSON under the "data" argument. initView
 * parses it into response, and initData chooses between full success, partial success and failure.
 * The Done button sets RESULT_OK on the activity only for a successful result and then closes it
 * with an animation. initView must run before initData or onDoneClick, because both read response.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.wallet.ContactImportActivity;
import quanolio.defi.wallet.databinding.FragmentImportContactsResultBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.walletsdk.model.response.contact.ImportContactsResponse;
import com.walletconnect.ActivityStatusUtils;

public class ImportContactsResultFragment extends BaseFragment {

    public FragmentImportContactsResultBinding binding;
    /**
     * Parsed from the argument JSON in initView; both initData and onDoneClick read resultInfo
     * from it.
     */
    public ImportContactsResponse response;

    private void onDoneClick(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // RESULT_OK is set only when ActivityStatusUtils.isResultSuccess accepts resultInfo; otherwise the activity finishes
        // with its default result.
        if (ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            this.getActivity().setResult(Activity.RESULT_OK);
        }
        ((ContactImportActivity) this.getActivity()).finishWithAnimation();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_import_contacts_result, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        if (ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            // condition is compared to "partial" ignoring case. Any other value, null included,
            // takes the full-success branch. Both success branches show importedNum.
            if ("partial".equalsIgnoreCase(response.data.condition)) {
                binding.title.setText(AppResources.getString(R.string.import_contacts_result_partial));
                binding.desc.setText(AppResources.formatString(R.string.import_contacts_result_desc_partial, String.valueOf(response.data.importedNum)));
            } else {
                binding.title.setText(AppResources.getString(R.string.import_contacts_result_success));
                binding.desc.setText(AppResources.formatString(R.string.import_contacts_result_desc, String.valueOf(response.data.importedNum)));
            }
        } else {
            // The failure branch also swaps the image and turns the title red; the success
            // branches keep the layout's default image and colour.
            binding.imageView.setImageResource(R.drawable.action_fail);
            binding.title.setText(AppResources.getString(R.string.import_contacts_error));
            binding.title.setTextColor(AppResources.getColor(R.color.import_red_error));
            binding.desc.setText(AppResources.getString(R.string.import_contacts_result_failed));
        }
    }

    @Override
    public void initView() {
        String data = this.getArguments().getString("data");
        // A new Gson instance maps the JSON onto ImportContactsResponse; fields missing from the
        // JSON stay at their Java defaults.
        response = new Gson().fromJson(data, ImportContactsResponse.class);
    }

    @Override
    public void initListener() {
        binding.selectBtn.setText(AppResources.getString(R.string.done));
        binding.selectBtn.setSelected(true);
        // Done is the only action on this screen, and it closes the import activity.
        binding.selectBtn.setOnClickListener(this::onDoneClick);
    }
}
