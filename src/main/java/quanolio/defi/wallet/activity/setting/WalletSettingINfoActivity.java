/*
 * Runs the wallet settings screen, where the user sees and edits the current wallet's nickname,
 * its avatar, a name-service label row and a fee/VIP row. initOther reads the nickname and avatar
 * from WalletPrefsStore, and the dialogs write them back there. Each write is followed by posting
 * a WalletStatusUpdate event on EventBus. An avatar is either one of five built-in icons, stored
 * as its index string, or a gallery image that is picked (request 5002), cropped (request 5003)
 * and stored as a file path. The activity is registered on EventBus from onCreate to onDestroy,
 * and it redraws the label row on resume and on bind success or error events.
 */
package quanolio.defi.wallet.activity.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.BottomListDialog;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.GalleryPictures;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.DexAccountTags;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.AppDialog;
import com.walletconnect.DoubleTapGuard;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.guardian.AddGuardianActivity;
import quanolio.defi.wallet.activity.wallet.WalletSetEnsActivity;
import quanolio.defi.wallet.databinding.ActivityWalletInfoSettingBinding;
import quanolio.defi.wallet.databinding.DialogChooseLocalWalletImageBinding;
import quanolio.defi.wallet.databinding.DialogRenameWalletBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.UserOpManager;
import com.walletconnect.WalletBootstrap;
import com.walletconnect.WalletCreateManager;

public class WalletSettingINfoActivity extends BaseActivity {
    public ActivityWalletInfoSettingBinding mainBinding;
    public DialogChooseLocalWalletImageBinding imageDialogBinding;
    public AppDialog imageDialog;
    /**
     * Index 0..4 of the built-in icon highlighted in the chooser dialog; onConfirmImageClick saves
     * it as its decimal string, e.g. 2 becomes "2".
     */
    public int selectedImageIndex = 0;

    /**
     * Set by cropImage before the crop activity starts, and read back when result 5003 arrives.
     * The file path is what gets stored as the avatar, and the uri is what the result is read
     * from, so both must still hold the values from the same crop request.
     */
    public String cropOutputPath;
    public Uri cropOutputUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Pan mode shifts the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
        // Paired with unregister in onDestroy; without registering, onEvent never receives events,
        // and without unregistering the bus would keep referencing the destroyed activity.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void bindLayout() {
        // Every later step uses mainBinding; onResume checks it for null in case it runs before
        // the layout is bound.
        mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_info_setting);
    }

    @Override
    public void initView() {
        mainBinding.titleView.setOnBackClickListener(this::onBackClick);
    }


    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initData() {
        mainBinding.relativeLayout1.setOnClickListener(this::onEnsClick);
        mainBinding.relativeLayout2.setOnClickListener(this::onAvatarClick);
        mainBinding.settingItem.setOnClickListener(this::onNameClick);
        mainBinding.relativeLayout3.setOnClickListener(this::onFeesClick);
    }

    @Override
    public void initOther() {
        // Both reads fall back to an empty string when nothing is stored; the avatar value is
        // either a built-in icon key or an image file path.
        String currentAvatar = (String) WalletPrefsStore.readValue(APP.getAppContext(), "account:ACCOUNT_IMAGE", "");
        String currentName = (String) WalletPrefsStore.readValue(APP.getAppContext(), "account:ACCOUNT_NICKNAME", "");
        mainBinding.settingItem.setRightText(currentName);

        // getIconResId gives -1 for values that are not built-in icon keys, and then a non-empty
        // value is decoded as a file path; an empty value keeps the layout's default image.
        int resId = WalletBootstrap.getIconResId(currentAvatar);
        if (resId != -1) {
            mainBinding.avatarView.setImageResource(resId);
        } else if (TextChecks.isNotEmpty(currentAvatar)) {
            Bitmap bitmap = BitmapFactory.decodeFile(currentAvatar);
            mainBinding.avatarView.setImageBitmap(bitmap);
        }
        updateEnsView();
        // The fee row is hidden on non-Ethereum networks; on Ethereum networks updateVipBadge
        // decides whether it becomes visible.
        if (!WalletScreenHelper.isNonEthereumNetwork()) {
            updateVipBadge();
        } else {
            mainBinding.relativeLayout3.setVisibility(View.GONE);
        }
        // The label row is hidden in every case, after updateEnsView has already filled it.
        mainBinding.relativeLayout1.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void updateEnsView() {
        // Reset on every call, so the spinner stays visible only while the pending branch below
        // keeps applying.
        mainBinding.progressBar.setVisibility(View.GONE);
        if (AccountUtils.isEthereumFamilyNetwork(APP.getAppContext())) {
            if (AccountUtils.isDexWalletReady(APP.getAppContext()) || (AccountUtils.isWalletCreatedOrFinished(APP.getAppContext()) && AccountUtils.isWalletCounterFactual(APP.getAppContext()))) {
                mainBinding.textView2.setText(AccountUtils.getContractWalletEns(APP.getAppContext()));
                if (!TextChecks.isEmpty(AccountUtils.getContractWalletEns(APP.getAppContext())) && AccountUtils.isSmartWallet(APP.getAppContext())) {
                    mainBinding.imageView.setVisibility(View.GONE);
                } else if(!AccountUtils.isSmartWallet(APP.getAppContext())){
                    mainBinding.textView2.setVisibility(View.INVISIBLE);
                }
                else {
                    String settingEns = AccountUtils.getSettingEnsStatus(APP.getAppContext());
                    // Example: a status of "true" or "" shows the click-to-set prompt; a status of
                    // "abc" shows "abc" with the spinner as a pending name.
                    if ("true".equalsIgnoreCase(settingEns) || !TextChecks.isNotEmpty(settingEns)) {
                        mainBinding.textView2.setText(AppResources.getString(R.string.click_to_set));
                    } else {
                        mainBinding.textView2.setText(settingEns);
                        mainBinding.progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            mainBinding.textView2.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * Static forwarders, used from lambdas and the anonymous menu listener below.
     */
    public static void openImageDialog(WalletSettingINfoActivity baseActivity) {
        baseActivity.showImageDialog();
    }
    public static void dismissDialog(AppDialog dialog, View v) {
        dialog.dismiss();
    }
    private void onEnsClick(View view) {
        if (DoubleTapGuard.isFastClick(3)) {
            return;
        }
        // The checks run in order and any failing one ends the tap. Non-smart wallets are sent to
        // the guardian screen with the "walletname" argument before the network and pending-action
        // checks are reached.
        if (!RemoteSettings.get(APP.getAppContext()).V0(APP.getAppContext())) {
            return;
        }
        if (!AccountUtils.isSmartWallet(APP.getAppContext())) {
            AddGuardianActivity.start(getRouter(), CurrentWalletState.getCurrentWalletAddress(APP.getAppContext()), "walletname");
            return;
        }
        if (!AccountUtils.isEthereumFamilyNetwork(APP.getAppContext())) {
            return;
        }
        if (!WalletCreateManager.checkActionWithText(this, AppResources.getString(R.string.wallet_ens_status_pending_header), "SetEns")) {
            return;
        }
        // Reads back the text that updateEnsView or an earlier tap put into the row.
        String oldEns = mainBinding.textView2.getText().toString();

        String currentEns = AccountUtils.getContractWalletEns(APP.getAppContext());
        // Once the row shows a suffixed name, further taps do nothing.
        if(oldEns.endsWith(".quanolio.eth")){
            return;
        }
        if (TextChecks.isNotEmpty(currentEns)) {
            // The suffix is added only when missing, e.g. "abc" shows as "abc.quanolio.eth" and
            // "abc.quanolio.eth" stays as is.
            mainBinding.textView2.setText(currentEns.endsWith(".quanolio.eth") ? currentEns : currentEns + ".quanolio.eth");
        } else {
            // With no stored name, the setup screen class goes to the router only when the status
            // is "true" or empty, that is, when no pending name is shown.
            String settingEns = AccountUtils.getSettingEnsStatus(APP.getAppContext());
            if ("true".equalsIgnoreCase(settingEns) || !TextChecks.isNotEmpty(settingEns)) {
                getRouter().i(WalletSetEnsActivity.class);
            }
        }
    }

    private void onAvatarClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }
        showImageSourceMenu();
    }

    private void onNameClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }
        showRenameDialog();
    }

    private void onFeesClick(View view) {
        // The address is the e0() value from RemoteSettings, then the fees document fragment, then
        // RemoteSettings.B; it is put under the "url" key before the web view activity class is
        // handed to the router.
        getRouter().d("url", RemoteSettings.get(APP.getAppContext()).e0() + "/#/document/wallet_fees" + RemoteSettings.B);
        getRouter().i(DefaultWebViewActivity.class);
    }

    /**
     * Sends the picked image to an external crop activity. The crop result is written as a 300x300
     * image into cropOutputPath through a FileProvider uri. Because "return-data" is false,
     * onActivityResult reads the image from that file rather than from the result extras.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9999);
            intent.putExtra("aspectY", 9998);
        } else {
            // A 1:1 aspect ratio gives a square crop frame.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("scale", true);

        // The file name comes from the current wallet address, so repeated crops for the same
        // wallet reuse one file name.
        cropOutputPath = GalleryPictures.getPicturesDir(APP.getAppContext()) + CurrentWalletState.getCurrentWalletAddress(APP.getAppContext()) + ".png";
        File f = new File(cropOutputPath);
        // Creates the directory before the crop activity tries to write into it.
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }
        // outputx,y是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        try {
            // getUriForFile throws when the path lies outside the provider's configured roots; in
            // that case the crop is not started at all.
            cropOutputUri = FileProvider.getUriForFile(APP.getAppContext(), "quanolio.defi.wallet.fileprovider", new File(cropOutputPath));
        } catch (Exception ex) {
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        // Grants the crop activity access to the output uri before starting it, so that it can
        // write the result.
        grantUriPermissions(intent, cropOutputUri);
        startActivityForResult(intent, 5003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent ends handling for both request codes, including 5003, even though
        // that branch itself reads only the output file.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 5002: // 相册中对图片进行操作

                if (data.getData() != null) {
                        Uri contentUri = data.getData();
                        // Images from this content authority are first copied into app storage,
                        // and the copy is cropped; a failed copy returns null and stops without
                        // cropping.
                        if ("com.google.android.apps.photos.contentprovider".equals(contentUri.getAuthority())){
                        //专门解决google 的图片裁剪
                        contentUri = copyToLocalUri(contentUri);
                        if (contentUri == null) {
                            break;
                        }
                        }
                        cropImage(contentUri);

                }
                break;
            case 5003: // 裁剪之后，传递相关数据过来
                if (resultCode == RESULT_OK) {
                    // The stream is closed by try-with-resources. If decodeStream fails it returns
                    // null, and the path is still stored while the image view is cleared; an
                    // IOException skips both the store and the event.
                    try (InputStream in = getContentResolver().openInputStream(cropOutputUri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);

                        WalletPrefsStore.writeValue(APP.getAppContext(), "account:ACCOUNT_IMAGE", cropOutputPath);
                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                        mainBinding.avatarView.setImageBitmap(bitmap);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1://返回的类型，打开文件
                // Code 1 comes from showImageSourceMenu. A grant result of 0 is PERMISSION_GRANTED
                // and -1 is denied, and an empty array, as from a cancelled request, counts as
                // denied.
                if (grantResults.length > 0 && grantResults[0] >= 0) {
                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_PICK);
                    // The picked image returns through onActivityResult as request 5002.
                    startActivityForResult(i, 5002);

                } else {
                    AppToast.showError(AppResources.getString(R.string.missing_permission_write_external_storage));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserOpManager.getInstance(APP.getAppContext()).G()) {
            return;
        }
        // Refreshes the label row on every resume, e.g. after returning from the setup screen.
        if (mainBinding != null) {
            updateEnsView();
        }
    }

    /**
     * Thumbnails one to five map to indices 0 to 4; each handler only moves the highlight, and
     * nothing is saved until the confirm handler runs.
     */
    public final void onImage0Click(View view) {
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }
        selectImageIndex(0);
    }

    public final void onImage1Click(View view) {
        if (DoubleTapGuard.isFastClick(2)) {
            return;
        }
        selectImageIndex(1);
    }

    public final void onImage2Click(View view) {
        if (DoubleTapGuard.isFastClick(3)) {
            return;
        }
        selectImageIndex(2);
    }

    public final void onImage3Click(View view) {
        if (DoubleTapGuard.isFastClick(4)) {
            return;
        }
        selectImageIndex(3);
    }

    public final void onImage4Click(View view) {
        if (DoubleTapGuard.isFastClick(5)) {
            return;
        }
        selectImageIndex(4);
    }

    public final void onConfirmImageClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }
        // For the built-in icons the index string is the icon key, e.g. "3"; showImageDialog later
        // parses such a short value back into the highlight index.
        int resId = WalletBootstrap.getIconResId(selectedImageIndex + "");
        if (resId != -1) {
            mainBinding.avatarView.setImageResource(resId);
        } else if (TextChecks.isNotEmpty(selectedImageIndex + "")) {
            Bitmap bitmap = BitmapFactory.decodeFile(selectedImageIndex + "");
            mainBinding.avatarView.setImageBitmap(bitmap);
        }
        WalletPrefsStore.writeValue(APP.getAppContext(), "account:ACCOUNT_IMAGE", selectedImageIndex + "");
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
        imageDialog.dismiss();
    }

    public final void onCancelImageDialog(View view) {
        imageDialog.dismiss();
    }

    public final void onDismissImageDialog(View view) {
        imageDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase state) {
        if (state != null) {
            int type = state.type;
            if (type == EventBusType.WalletEnsBindSuccess || type == EventBusType.WalletEnsBindError) {
                updateEnsView();
            }
        }
    }

    /**
     * Highlights exactly one thumbnail by setting the selection drawable as its foreground and
     * clearing the other four; an index outside 0..4 clears them all. It needs imageDialogBinding,
     * so it may only run after showImageDialog has inflated it.
     */
    public final void selectImageIndex(int index) {
        this.selectedImageIndex = index;

        if (selectedImageIndex == 0) {
            imageDialogBinding.walletImageOne.setForeground(AppResources.getDrawable(R.drawable.wallet_selected));
        } else {
            imageDialogBinding.walletImageOne.setForeground(null);

        }
        if (selectedImageIndex == 1) {
            imageDialogBinding.walletImageTwo.setForeground(AppResources.getDrawable(R.drawable.wallet_selected));
        } else {
            imageDialogBinding.walletImageTwo.setForeground(null);

        }
        if (selectedImageIndex == 2) {
            imageDialogBinding.walletImageThree.setForeground(AppResources.getDrawable(R.drawable.wallet_selected));
        } else {
            imageDialogBinding.walletImageThree.setForeground(null);

        }
        if (selectedImageIndex == 3) {
            imageDialogBinding.walletImageFour.setForeground(AppResources.getDrawable(R.drawable.wallet_selected));
        } else {
            imageDialogBinding.walletImageFour.setForeground(null);

        }
        if (selectedImageIndex == 4) {
            imageDialogBinding.walletImageFive.setForeground(AppResources.getDrawable(R.drawable.wallet_selected));
        } else {
            imageDialogBinding.walletImageFive.setForeground(null);
        }
    }

    /**
     * Builds a new bottom-aligned, full-width rename dialog on every call, unlike the image
     * chooser, which is cached.
     */
    private void showRenameDialog() {
        DialogRenameWalletBinding binding = DataBindingUtil.inflate(LayoutInflater.from(asBaseActivity()), R.layout.dialog_rename_wallet, null, false);
        AppDialog dialog = new AppDialog(asBaseActivity(), R.style.transfer_dialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The field is filled only when a current wallet exists; empty otherwise.
        if (AccountUtils.getCurrentWallet(APP.getAppContext()) != null) {
            String currentName = (String) WalletPrefsStore.readValue(APP.getAppContext(), "account:ACCOUNT_NICKNAME", "");
            binding.nameInput.setText(currentName);
        }
        binding.confirmButton.setOnClickListener(v -> saveNickname(binding, dialog, v));
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = binding.nameInput.getText().toString().trim();
                // The button's selected state marks non-empty trimmed input, and saveNickname
                // checks it. Example: "  " trims to "" and deselects it. The prefilled text is set
                // before this watcher is added, so the button stays unselected until the user
                // edits the field.
                binding.confirmButton.setSelected(TextChecks.isNotEmpty(input));
            }
        });
        binding.statusIcon.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();//显示对话框
    }

    /**
     * Saves the trimmed text, e.g. " Main " becomes "Main", both to prefs and to the row, then
     * posts the status event and closes the dialog.
     */
    public final void saveNickname(DialogRenameWalletBinding binding, AppDialog dialog, View v) {
        if (!binding.confirmButton.isSelected()) {
            return;
        }
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }
        WalletPrefsStore.writeValue(APP.getAppContext(), "account:ACCOUNT_NICKNAME", binding.nameInput.getText().toString().trim());
        mainBinding.settingItem.setRightText(binding.nameInput.getText().toString().trim());
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
        dialog.dismiss();
    }

    /**
     * Leaves the fee row untouched when the q0() check fails; otherwise it shows the row and picks
     * a badge from the VIP label. Matching uses case-insensitive equality or case-sensitive
     * prefixes: "VIP_2" and "vip2x" both give silver, while "VIP2" matches neither and gets the
     * free badge, as an empty label does.
     */
    private void updateVipBadge() {
        if (!DexAccountChecker.getInstance(APP.getAppContext()).q0()) {
            return;
        }
        String vipLabel = DexAccountTags.getVipLevel(APP.getAppContext());
        mainBinding.relativeLayout3.setVisibility(View.VISIBLE);
        if (TextChecks.isEmpty(vipLabel)) {
            mainBinding.appCompatImageView.setImageDrawable(AppResources.getDrawable(R.drawable.ic_vip_badge_v_free));
            return;
        }
        if (vipLabel.equalsIgnoreCase("super_vip")) {
            mainBinding.appCompatImageView.setImageDrawable(AppResources.getDrawable(R.drawable.ic_vip_badge_v_gold));
        } else if (vipLabel.equalsIgnoreCase("vip_1") || vipLabel.startsWith("vip1")) {
            mainBinding.appCompatImageView.setImageDrawable(AppResources.getDrawable(R.drawable.ic_vip_badge_v_bronze));
        } else if (vipLabel.equalsIgnoreCase("vip_2") || vipLabel.startsWith("vip2")) {
            mainBinding.appCompatImageView.setImageDrawable(AppResources.getDrawable(R.drawable.ic_vip_badge_v_silver));
        } else if (vipLabel.equalsIgnoreCase("vip_3") || vipLabel.startsWith("vip3")) {
            mainBinding.appCompatImageView.setImageDrawable(AppResources.getDrawable(R.drawable.ic_vip_badge_v_platinum));
        } else if (vipLabel.equalsIgnoreCase("vip_4") || vipLabel.startsWith("vip4")) {
            mainBinding.appCompatImageView.setImageDrawable(AppResources.getDrawable(R.drawable.ic_vip_badge_v_diamond));
        } else {
            mainBinding.appCompatImageView.setImageDrawable(AppResources.getDrawable(R.drawable.ic_vip_badge_v_free));
        }
    }

    /**
     * Item 0 opens the built-in icon chooser. Item 1 asks for image read access, READ_MEDIA_IMAGES
     * on API 33 and later and READ_EXTERNAL_STORAGE before that, under request code 1; the gallery
     * opens only from onRequestPermissionsResult.
     */
    public final void showImageSourceMenu() {
        List<String> menus = new ArrayList<>();
        menus.add(AppResources.getString(R.string.select_icon));
        menus.add(AppResources.getString(R.string.picture));
        BottomListDialog menu = new BottomListDialog(asBaseActivity());
        menu.p(menus);
        menu.setOnItemClickListener(new BottomListDialog.a() {
            @Override
            public void onItemClick(int index) {
                if (index == 0) {
                    openImageDialog(WalletSettingINfoActivity.this);
                } else if (index == 1) {
                    String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
                    ActivityCompat.requestPermissions(WalletSettingINfoActivity.this, new String[]{permission}, 1);
                }
            }
        });
        menu.show();
    }

    public final void showImageDialog() {
        // The dialog is built once and reused. The highlight is restored from prefs only on this
        // first build, and later opens keep whichever index was last selected.
        if (this.imageDialog == null) {
            imageDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(asBaseActivity()), R.layout.dialog_choose_local_wallet_image, null, false);
            imageDialog = new AppDialog(asBaseActivity(), R.style.transfer_dialog);
            imageDialog.setContentView(imageDialogBinding.getRoot());
            imageDialog.setCancelable(true);
            imageDialog.setCanceledOnTouchOutside(true);
            //获取对话框所在的窗体
            Window dialogWindow = imageDialog.getWindow();
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The two buttons' names and roles are crossed: confirmButton is labelled and wired as
            // cancel, and cancelButton as confirm.
            imageDialogBinding.confirmButton.setText(AppResources.getString(R.string.cancel));
            imageDialogBinding.cancelButton.setText(AppResources.getString(R.string.confirm));
            imageDialogBinding.confirmButton.setSelected(false);
            imageDialogBinding.cancelButton.setSelected(true);
            String currentAvatar = (String) WalletPrefsStore.readValue(APP.getAppContext(), "account:ACCOUNT_IMAGE", "");
            // Values shorter than three characters are taken as icon indices, e.g. "3"; longer
            // values such as image file paths fall back to index 0.
            if (TextChecks.isNotEmpty(currentAvatar) && currentAvatar.length() < 3) {
                selectImageIndex(Integer.parseInt(currentAvatar));
            } else {
                selectImageIndex(0);
            }
            // walletImageSix closes the dialog without saving, just like the cancel role.
            imageDialogBinding.walletImageSix.setOnClickListener(this::onCancelImageDialog);
            imageDialogBinding.confirmButton.setOnClickListener(this::onDismissImageDialog);
            imageDialogBinding.walletImageOne.setOnClickListener(this::onImage0Click);
            imageDialogBinding.walletImageTwo.setOnClickListener(this::onImage1Click);
            imageDialogBinding.walletImageThree.setOnClickListener(this::onImage2Click);
            imageDialogBinding.walletImageFour.setOnClickListener(this::onImage3Click);
            imageDialogBinding.walletImageFive.setOnClickListener(this::onImage4Click);
            imageDialogBinding.cancelButton.setOnClickListener(this::onConfirmImageClick);
        }
        imageDialog.show();
    }

    public final void grantUriPermissions(Intent intent, Uri uri) {
        // The flags cover an implicit launch, and the loop also grants explicitly to every
        // activity that resolves the crop intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (int i = 0; i < resInfoList.size(); i++) {
            ResolveInfo resolveInfo = resInfoList.get(i);
            String packageName = resolveInfo.activityInfo.packageName;

            try {
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (Exception ignored) {
                continue;
            }
            // Each successful grant overwrites the component, so the last resolved activity
            // becomes the explicit target; if none resolves, the intent stays implicit.
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
        }
    }

    // Copies the picked image into app storage and returns a local uri for it
    public final Uri copyToLocalUri(Uri uri) {

        // Named by the current time in milliseconds, so each copy gets a new file and older copies
        // stay in place.
        String filename = System.currentTimeMillis() + ".jpg";
        String imagePath = GalleryPictures.getPicturesDir(APP.getAppContext());
        File file = new File(imagePath, filename);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        copyUriToFile(uri, file.getAbsolutePath());
        // copyUriToFile deletes the target on any error, so a missing file here means the copy
        // failed.
        if (!file.exists()) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(APP.getAppContext(), "quanolio.defi.wallet.fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }


    /**
     * Streams the source into the file in 2048-byte chunks. Any exception while opening, reading
     * or writing is printed and the target file deleted. Both streams are closed in finally, and
     * errors on close are ignored.
     */
    public final void copyUriToFile(Uri uri, String fileName) {
        InputStream ins = null;
        FileOutputStream fos = null;
        try {
            ins = getContentResolver().openInputStream(uri);
            fos = new FileOutputStream(fileName);
            byte[] buffer = new byte[2048];
            int length;
            while ((length = ins.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(fileName).delete();
        } finally {
            try {
                if (ins != null) {
                    ins.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                //ignore file close exception
            }
        }

    }
}
