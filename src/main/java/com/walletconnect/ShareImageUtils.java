/*
 * Builds share images and shows a share flow for them. Helper methods write an image file and
 * return its path. This code decodes that file, shows it in a top-aligned preview dialog, and at
 * the same moment starts the system chooser with a content URI for the file. addWatermark draws a
 * bitmap at screen width with a logo strip underneath. requestStoragePermission gates storage
 * writes by Android version.
 */
package com.walletconnect;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import java.io.File;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.APP;

public class ShareImageUtils {

    public static Bitmap addWatermark(Context context, Bitmap source) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float width = dm.widthPixels;
        // This strip height in pixels also sets where the strip starts and how tall its layout is
        // made.
        int height = DimenUtils.dp2px(context, 80.0F);//根据自己的水印的大小自己设置
        float h;
        // Example: a 540x960 source on a 1080 px wide screen with a 240 px strip gives a scale of
        // 2, so h is 960*2 + 240 = 2160.
        if (source.getWidth() != width) {
            h = (source.getHeight()) * (width / source.getWidth());
            h += height;
        } else {
            h = source.getHeight() + height;
        }
        // Width and height are truncated to whole pixels. Any area not covered by the source or
        // the strip stays white after drawColor.
        Bitmap tempBitmap = Bitmap.createBitmap((int) width, (int) h, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(tempBitmap);
        canvasTemp.drawColor(ResourceUtils.getColor(R.color.white));
        // 小于横向屏宽度
        Matrix m = new Matrix();
        Paint paint = new Paint();
        // A source narrower or wider than the screen is scaled to the screen width. An equal source
        // is drawn at its own size from the top-left.
        if (source.getWidth() != width) {
            float scale = width / source.getWidth();
            m.postScale(scale, scale);
            canvasTemp.drawBitmap(source, m, paint);
        } else {
            canvasTemp.drawBitmap(source, m, paint);
        }

        // save and restore bracket the translation, so only the strip drawing is shifted.
        canvasTemp.save();
        // Moves the origin to the strip's top edge, right under the scaled source.
        canvasTemp.translate(0, h - height);
        //使用当前绑定的layout
        LayoutInflater mInflater = LayoutInflater.from(context);
        View downLoadView_default = mInflater.inflate(R.layout.share_logo, null, false);
        TextView url = downLoadView_default.findViewById(R.id.tv_website);
        // The strip text is read from the account's official link each time a watermark is drawn.
        url.setText(AccountManager.getInstance(APP.getInstance()).getOfficialLink());
        AppCompatImageView logo = downLoadView_default.findViewById(R.id.logo);
        logo.setImageResource(R.drawable.logo_page_wallet);
        // The layout is measured at the exact screen width with free height, then laid out at the
        // strip height, so content taller than the strip is cut off.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        downLoadView_default.measure(widthSpec, heightSpec);
        downLoadView_default.invalidate();
        downLoadView_default.layout(0, 0, downLoadView_default.getMeasuredWidth(), height);
        downLoadView_default.draw(canvasTemp);
        canvasTemp.restore();

        return tempBitmap;
    }

    public static void shareBitmap(Context context, Bitmap source) {
        String path = ShareImageHelper.saveBitmapToFile(context, source);

        // The saved file is decoded again, so the preview and the shared file show the same image.
        Bitmap b = BitmapFactory.decodeFile(path);
        shareImage(context, b, path);
    }

    /** Saves the bitmap at its own size to the gallery; true when it is stored. */
    public static boolean saveToGallery(Context context, Bitmap bitmap) {
        return GalleryPictures.saveToGallery(context, bitmap, bitmap.getHeight(), bitmap.getWidth());
    }

    /**
     * Shows the same preview dialog, with no dismiss listener.
     */
    public static void shareImage(Context context, Bitmap bitmap, String imagePath) {
        showShareDialog(context, bitmap, imagePath, null);
    }

    /**
     * 展示分享弹窗
     */
    public static void showShareDialog(Context context, Bitmap bitmap, String imagePath, DialogInterface.OnDismissListener onDismissListener) {
        // The dialog can be cancelled by the back press and by a touch outside it, and both of its
        // buttons only dismiss it.
        BaseDialog dialog = new BaseDialog(context, R.style.NoBackgroundDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.view_share, null, false);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = context.getResources().getDisplayMetrics().widthPixels;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;

        ((ImageView) view.findViewById(R.id.preview)).setImageBitmap(bitmap);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismissOnCancel(dialog, v));
        view.findViewById(R.id.share).setOnClickListener(v -> dismissOnConfirm(dialog, v));

        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);

        }
        dialog.show();

        // The chooser is started right after show, not from the share button, so it opens over the
        // preview at once.
        Intent shareInt = new Intent(android.content.Intent.ACTION_SEND);
        shareInt.setType("image/png");
        // The read grant lets the receiving app open the content URI without its own storage
        // access.
        shareInt.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        try {
            // getUriForFile throws when the path is outside the provider's configured roots. The
            // method then returns with the dialog still open and no chooser.
            uri = FileProvider.getUriForFile(context, "quanolio.defi.wallet.fileprovider", new File(imagePath));
        } catch (Exception e) {
            return;
        }

        shareInt.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(shareInt, ResourceUtils.getString(R.string.str_pls_select)));
    }

    /**
     * Dismisses the dialog when cancel is clicked.
     */
    public static void dismissOnCancel(final BaseDialog dialog, final View v) {
        dialog.dismiss();
    }

    /**
     * Dismisses the dialog when share is clicked.
     */
    public static void dismissOnConfirm(final BaseDialog dialog, final View v) {
        dialog.dismiss();
    }

    /**
     * Unlike the image path, no chooser wraps this intent.
     */
    public static void shareText(Context context, String text) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(share);
    }

    public static void shareImageFromPath(Context context, String address, String name) {
        String targetPath = ShareImageHelper.createInviteCardImage(context, address, name);
        Bitmap b = BitmapFactory.decodeFile(targetPath);
        // If the file can't be decoded, the call ends with no dialog and no message.
        if (b == null) {
            return;
        }
        shareImage(context, b, targetPath);
    }

    public static void shareImageByName(Context context, String ensName, String name) {
        String targetPath = ShareImageHelper.createInviteShareImage(context, ensName, name);
        Bitmap b = BitmapFactory.decodeFile(targetPath);
        if (b == null) {
            return;
        }
        shareImage(context, b, targetPath);
    }

    public static void shareSavedImage(Context context, String qrFilePath, DialogInterface.OnDismissListener listener) {
        String targetPath = ShareImageHelper.createTextShareImage(context, qrFilePath);
        Bitmap b = BitmapFactory.decodeFile(targetPath);
        if (b == null) {
            return;
        }
        // Unlike the other share methods, this one hands the caller's dismiss listener to the
        // dialog.
        showShareDialog(context, b, targetPath, listener);
    }

    public static void shareGeneratedImage(Context context,
                                           String paymentId,
                                           String description,
                                           String currency,
                                           String amount,
                                           String agent) {
        String targetPath = ShareImageHelper.createPaymentShareImage(context, paymentId, currency, description, amount, agent);
        Bitmap b = BitmapFactory.decodeFile(targetPath);
        if (b == null) {
            // Among these share methods, only this one tells the user with a toast when no image
            // could be decoded.
            ToastUtils.show(ResourceUtils.getString(R.string.str_check_permission_error_please_reset));
            return;
        }
        shareImage(context, b, targetPath);
    }

    public static Observable<Boolean> requestStoragePermission(Activity context) {

        // Add android 13 compatibility
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // S_V2 is API 32, so Android 12L and older request the write permission, while from
            // Android 13 on the observable just emits true.
            return (new PermissionRequester(context))
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            return Observable.create(subscriber -> signalTrue(subscriber));
        }
    }

    public static void signalTrue(final Subscriber2 subscriber) {
        // Emits true once; onComplete is not called here.
        subscriber.onNext(true);
    }

}
