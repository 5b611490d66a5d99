/*
 * Shows one of six fixed notice layouts inside a dialog-style page, chosen by an int passed at
 * creation. newInstance stores the type under "type", and onCreateView reads it back to fill the
 * icon, title and content. Type 5 instead hides title and content and shows a single action text.
 */
package quanolio.defi.wallet.guidepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentDialogCloudNoticeBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class DialogCloudNoticeFragment extends BaseFragment {

    /**
     * Read from the arguments on every onCreateView; values 0 to 5 pick a layout, and any other
     * value leaves the layout's own defaults.
     */
    public int noticeType = 0;
    public FragmentDialogCloudNoticeBinding binding;

    /**
     * Create instances through this factory, since onCreateView calls getArguments() without a
     * null check.
     */
    public static DialogCloudNoticeFragment newInstance(int noticeType){
        DialogCloudNoticeFragment fragment = new DialogCloudNoticeFragment();
        Bundle args = new Bundle();
        args.putInt("type",noticeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across onCreateView calls and is refilled from the arguments each
        // time.
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_cloud_notice, container, false);
        }
        // A missing "type" key falls back to 0, the share notice.
        this.noticeType = getArguments().getInt("type",0);
        if(this.noticeType == 0){
            binding.iconImage.setImageDrawable(AppResources.getDrawable(R.drawable.ic_guide_share));
            binding.titleText.setText(AppResources.getString(R.string.send_share_prefix_message));
            binding.contentText.setText(AppResources.getString(R.string.send_backup_share_message));
        }else if(this.noticeType == 1){
            binding.iconImage.setImageDrawable(AppResources.getDrawable(R.drawable.ic_cloud_share));
            binding.contentText.setText(AppResources.getString(R.string.send_backup_cloud_store_message));
            binding.titleText.setText(AppResources.getString(R.string.send_cloud_prefix_message));
        }else if(this.noticeType == 2){
            binding.iconImage.setImageDrawable(AppResources.getDrawable(R.drawable.ic_guide_share));
            binding.titleText.setText(AppResources.getString(R.string.slice_notification_title));
            binding.contentText.setText(AppResources.getString(R.string.slice_notification_subtitle));

        }else if(this.noticeType == 3){
            // Type 3 shares type 0's icon and title and differs only in its content text.
            binding.iconImage.setImageDrawable(AppResources.getDrawable(R.drawable.ic_guide_share));
            binding.titleText.setText(AppResources.getString(R.string.send_share_prefix_message));
            binding.contentText.setText(AppResources.getString(R.string.create_backup_key_stored_and_crypted));
        }else if(this.noticeType == 4){
            // Type 4 reuses the cloud icon for the unable-to-connect notice.
            binding.iconImage.setImageDrawable(AppResources.getDrawable(R.drawable.ic_cloud_share));
            binding.titleText.setText(AppResources.getString(R.string.unable_to_connect_cloud));
            binding.contentText.setText(AppResources.getString(R.string.unable_to_connect_cloud_description));

        }else if(this.noticeType == 5){
            // Type 5 shows the privacy icon and the action text with the privacy content, while
            // the title and content texts are hidden.
            binding.iconImage.setImageDrawable(AppResources.getDrawable(R.drawable.ic_icon_guard_privacy));
            binding.closeImage.setVisibility(View.GONE);
            binding.closeImage.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
            binding.contentText.setVisibility(View.GONE);

            binding.actionText.setVisibility(View.VISIBLE);
            binding.actionText.setText(AppResources.getString(R.string.slice_privacy_content));

        }
        return binding.getRoot();
    }

    /**
     * The three init hooks are empty; all setup happens in onCreateView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }
}
