/*
 * Shows one NFT image full screen from the picUrl extra and lets the user save it. The save button
 * requests storage permission and then runs saveImage, which has Glide fetch the same URL as a
 * file and copies it into the public Pictures directory, reporting the result with a toast. The
 * close button finishes the screen.
 */
package quanolio.defi.wallet.activity.wallet;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.FileHelper;
import com.walletconnect.Logger;
import com.walletconnect.ShareImageUtils;
import com.walletconnect.ToastUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.NonViewTarget;
import com.walletconnect.LoadTransition;

import java.io.File;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActNftShowBinding;

public class NftShowActivity extends BaseActivity {

    public ActNftShowBinding binding;
    public String picUrl;

    private void onSaveClick(View v) {
        // The permission result passes unchanged through identity before it reaches saveImage.
        ShareImageUtils.requestStoragePermission(this)
                .i(granted -> identity(granted)).D(granted -> saveImage(granted));
    }

    /**
     * Returns its argument unchanged and serves only as a pass-through step in the permission
     * chain.
     */
    public static Boolean identity(Boolean b) {
        return b;
    }

    /**
     * Glide fetches picUrl as a file, which is then copied into Pictures/quanolio under a
     * millisecond-timestamp name, so saves made at different milliseconds don't overwrite each
     * other.
     */
    public final void saveImage(Boolean granted) {
        com.bumptech.glide.a.u(this)
                .n()
                .G0(picUrl)
                .x0(new NonViewTarget<File>() {
                    @Override
                    public void h(@NonNull File resource, @Nullable LoadTransition<? super File> transition) {
                        Logger.e("onResourceReady==" + resource.getAbsolutePath());
                        String src = resource.getPath();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Setting inJustDecodeBounds makes decodeFile read only the image header
                        // without building a bitmap, which is enough to get outMimeType.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(src, options);
                        String mimeType = options.outMimeType;
                        String subName = "png";
                        // The file extension is the MIME subtype: "image/jpeg" gives "jpeg" and
                        // "image/webp" gives "webp". A file whose type cannot be read keeps "png".
                        if (mimeType != null && mimeType.contains("/")) {
                            subName = mimeType.split("/")[1];
                        }

                        //判断是否存在，不存在就创建
                        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/quanolio");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        File dest = new File(dir, System.currentTimeMillis() + "." + subName);

                        // The toast reflects only whether copyFile reports success.
                        if (FileHelper.copyFile(src, dest.getAbsolutePath())) {
                            ToastUtils.showSuccess(ResourceUtils.getString(R.string.toast_load_succ));
                        } else {
                            ToastUtils.showError(ResourceUtils.getString(R.string.download_failed));
                        }
                    }

                    @Override
                    public void f(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    public void initOther() {
        picUrl = getIntent().getStringExtra("picUrl");
        // The same picUrl is fetched again as a file when the user saves.
        com.bumptech.glide.a.u(this).v(this.picUrl).A0(binding.imageView);
        binding.imageViewFirst.setOnClickListener(this::onCloseClick);
        // The save button is looked up by id from the layout root rather than through the binding.
        binding.getRoot().findViewById(R.id.tv_save).setOnClickListener(this::onSaveClick);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_nft_show);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
