/*
 * Renders share images off-screen. Each create method inflates a layout and fills its text, QR
 * code and logo views. It then measures the view, lays it out, draws it into an ARGB_8888 bitmap
 * and hands the bitmap to saveBitmapToFile. That method writes PNG data to one fixed file name in
 * the app storage directory, so each new image replaces the last one, and it returns the path, or
 * null on failure. The payment image adds visibility rules that depend on account settings and on
 * the prefix of the QR content.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.math.RoundingMode;

import quanolio.defi.wallet.model.StrLocal;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.walletconnect.zxing.activity.QrCodeGenerator;

public class ShareImageHelper {
    //保存生成的图片至本地
    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        // No separator is inserted before share.png, so the directory string must already end with
        // one.
        String path = AppStorageDir.getDir(context) + "share.png";
        File filename = new File(path);
        // Missing parent directories are created here. The result of mkdirs is not checked, so a
        // failure shows up later when the stream is opened, which makes the method return null.
        if (!filename.getParentFile().exists()) {
            filename.getParentFile().mkdirs();
        }
        Log.i("savabitmap", "filename" + path);
        try (FileOutputStream fos = new FileOutputStream(filename)) {
            // Opening the stream has already created or truncated the file. A null bitmap
            // therefore leaves an empty file, and its path is still returned.
            if (null != bitmap) {
                // The quality argument has no effect for PNG, because PNG is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            }
            fos.flush();
            // The try-with-resources block closes the stream again on exit; a second close of a
            // FileOutputStream has no further effect.
            fos.close();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when writing threw: the exception has been printed and null tells the
        // caller that no image path is available.
        return null;
    }

    /**
     * 生成分享内容
     */
    public static String createTextShareImage(Context mContext, String text) {

        // The layout is inflated without a parent, so its size comes only from the explicit
        // measure call below.
        View view = LayoutInflater.from(mContext).inflate(2131493685, null, false);
        ((TextView) view.findViewById(2131299179)).setText(ResourceUtils.getString(2131889148) + text);
        // The width is fixed to the screen width. A raw height spec of 0 means UNSPECIFIED mode
        // with size 0, so the content decides the height.
        view.measure(View.MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), 0);
        view.invalidate();

        // The bitmap takes the measured size, so measure must run first; a measured width or
        // height of zero would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // Layout must run before draw so that the children have positions inside the bitmap.
        view.layout(0, 0,
                view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.draw(new Canvas(bitmap));

        return saveBitmapToFile(mContext, bitmap);
    }

    /**
     * 生成分享内容
     */
    public static String createInviteShareImage(Context mContext, String inviteCode, String nickname) {

        // Fills in the invite code, a caption formatted with the nickname, and a 160 dp QR code of
        // the web URL with the invite code added as a query parameter.
        View view = LayoutInflater.from(mContext).inflate(2131493686, null, false);
        ((TextView) view.findViewById(2131298798)).setText(inviteCode);
        ((TextView) view.findViewById(2131298693)).setText(String.format(ResourceUtils.getString(2131887738), nickname));
        ((ImageView) view.findViewById(2131296894)).setImageBitmap(QrCodeGenerator.encodeWithLogo(QuanolioApiConfig.webUrl + "?invite_code=" + inviteCode, DensityUtil.dp2px(mContext, 160), DensityUtil.dp2px(mContext, 160), null, 0xFF000000, ResourceUtils.getColor(2131100704)));

        // When the current locale string equals StrLocal.LOCAL_ZH_TW, ignoring case, a different
        // logo image replaces the layout default.
        if (LanguageManager.getInstance(APP.getInstance()).getCurrentLocal().local.equalsIgnoreCase(StrLocal.LOCAL_ZH_TW)){
            ImageView logo = view.findViewById(2131296996);
            logo.setImageResource(2131231724);
        }

        // Unlike the text image, both dimensions are fixed exactly to the screen size, so the
        // bitmap is as large as the full display.
        view.measure(View.MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY));
        view.invalidate();

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.layout(0, 0,
                view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.draw(new Canvas(bitmap));

        return saveBitmapToFile(mContext, bitmap);
    }

    /**
     * Builds a payment request card. An empty comment, address or amount hides its row, and the QR
     * content decides the center icon and whether the guide and balance lines show.
     */
    public static String createPaymentShareImage(Context mContext,
                                                 String qrCodeContent,
                                                 String transferNum,
                                                 String tokenName,
                                                 String comment,
                                                 String toAddress) {
        View view = LayoutInflater.from(mContext).inflate(2131493690, null, false);

        // An empty comment removes its row entirely with GONE, so no blank space is left in the
        // card.
        if (StringUtils2.isEmpty(comment)) {
            ((TextView) view.findViewById(2131299610)).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(2131299610)).setText(comment);
        }
        // The balance line is shown only when the token name is empty or equals ETH, ignoring
        // case. The amount is formatted with arguments 0, 3 and 3 and half-even rounding.
        if (AccountUtils.isEthAmountShown(APP.getInstance())) {
            if (StringUtils2.isEmpty(tokenName) || tokenName.compareToIgnoreCase("ETH") == 0) {
                ((TextView) view.findViewById(2131298635)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(2131298635)).setText(
                        String.format(ResourceUtils.getString(2131888341), AddressFormatter.formatWithMode(WalletManager2.getInstance(APP.getInstance()).getAmount(),
                                0, 3, 3, RoundingMode.HALF_EVEN)));
            } else {
                ((TextView) view.findViewById(2131298635)).setVisibility(View.GONE);
            }
        }

        // The address row shows the formatted address only when one is given; otherwise the row is
        // removed.
        if (StringUtils2.isEmpty(toAddress)) {
            ((TextView) view.findViewById(2131299608)).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(2131299608)).setText(WalletManager.formatAddress(toAddress));
        }
        // With no amount, both the amount row and the guide row are hidden, although the QR
        // branches below can make the guide row visible again.
        if (StringUtils2.isNotEmpty(transferNum)) {
            ((TextView) view.findViewById(2131298476)).setText(ResourceUtils.getString(2131888027) + " " + transferNum + " " + tokenName);
        } else {
            view.findViewById(2131298476).setVisibility(View.GONE);
            view.findViewById(2131298480).setVisibility(View.GONE);
        }

        // This check runs after the balance logic, so it can hide the balance line whatever the
        // token is.
        if (!AccountUtils.isShareCodeShown(mContext)) {
            ((TextView) view.findViewById(2131298635)).setVisibility(View.GONE);
        }

        String qrCodeTokenName;
        ImageView share_image = view.findViewById(2131297754);
        // Both prefixes are tested because "taikoloopring" does not start with "quanolio". This
        // branch always hides the balance line and shows the guide line.
        if (StringUtils2.isNotEmpty(qrCodeContent) && (qrCodeContent.startsWith("quanolio") || qrCodeContent.startsWith("taikoloopring"))) {
            qrCodeTokenName = ResourceUtils.getQuanolioLabel();
            view.findViewById(2131298480).setVisibility(View.VISIBLE);
            share_image.setImageBitmap(QrCodeGenerator.encode2(qrCodeContent, DensityUtil.dp2px(mContext, 180), DensityUtil.dp2px(mContext, 180),
                    BitmapFactory.decodeResource(mContext.getResources(), 2131689513)));
            ((TextView) view.findViewById(2131298635)).setVisibility(View.GONE);
        } else {
            // Other content gets the default label. The guide row and one center icon are shown
            // only when token names are shown; otherwise a third icon is used and the guide row
            // keeps its earlier visibility.
            qrCodeTokenName = ResourceUtils.getDefaultLabel();
            if (AccountUtils.isTokenNameShown(APP.getInstance())) {
                view.findViewById(2131298480).setVisibility(View.VISIBLE);
                share_image.setImageBitmap(QrCodeGenerator.encode2(qrCodeContent, DensityUtil.dp2px(mContext, 180), DensityUtil.dp2px(mContext, 180),
                        BitmapFactory.decodeResource(mContext.getResources(), 2131689515)));
            } else {
                share_image.setImageBitmap(QrCodeGenerator.encode2(qrCodeContent, DensityUtil.dp2px(mContext, 180), DensityUtil.dp2px(mContext, 180),
                        BitmapFactory.decodeResource(mContext.getResources(), 2131689514)));
            }
        }

        // The colored span covers the last label-length-plus-one characters; for example, a guide
        // of 20 characters with a label of 5 is colored from index 14 to 20.
        String guideStr = String.format(ResourceUtils.getString(2131888017), qrCodeTokenName);
        ((TextView) view.findViewById(2131298480)).setText(HtmlUtils.colorize(guideStr,
                ResourceUtils.getColor(2131100702), guideStr.length() - qrCodeTokenName.length() - 1,
                guideStr.length()));
        // This logo is set unconditionally, with no locale check as in the invite images.
        AppCompatImageView logo = view.findViewById(2131296996);
        logo.setImageResource(2131231726);
        // The width is fixed at 300 dp. A raw height spec of 0 leaves the height unspecified, so
        // the content decides it.
        view.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil2.dp2px(mContext, 300), View.MeasureSpec.EXACTLY),
                0);
        view.invalidate();

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.layout(0, 0,
                view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.draw(new Canvas(bitmap));

        return saveBitmapToFile(mContext, bitmap);

    }

    /**
     * 生成分享内容
     */
    public static String createInviteCardImage(Context mContext, String inviteCode, String inviteMemo) {

        // The invite code and its QR code are each written into two parallel views, so both
        // versions of the card carry the same data.
        View view = LayoutInflater.from(mContext).inflate(2131493687, null, false);
        ((TextView) view.findViewById(2131298798)).setText(inviteCode);
        ((TextView) view.findViewById(2131298799)).setText(inviteCode);
        // A non-empty memo shows the memo container and hides the other one; an empty memo does
        // the reverse.
        if (StringUtils2.isNotEmpty(inviteMemo)) {
            ((TextView) view.findViewById(2131298307)).setText(inviteMemo);
            view.findViewById(2131297896).setVisibility(View.GONE);
            view.findViewById(2131297874).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(2131297896).setVisibility(View.VISIBLE);
            view.findViewById(2131297874).setVisibility(View.GONE);
        }
        ((ImageView) view.findViewById(2131296894)).setImageBitmap(QrCodeGenerator.encodeWithLogo(QuanolioApiConfig.webUrl + "?invite_code=" + inviteCode, DensityUtil.dp2px(mContext, 160), DensityUtil.dp2px(mContext, 160), null, 0xFF000000, ResourceUtils.getColor(2131100704)));
        ((ImageView) view.findViewById(2131296895)).setImageBitmap(QrCodeGenerator.encodeWithLogo(QuanolioApiConfig.webUrl + "?invite_code=" + inviteCode, DensityUtil.dp2px(mContext, 160), DensityUtil.dp2px(mContext, 160), null, 0xFF000000, ResourceUtils.getColor(2131100704)));

        if (LanguageManager.getInstance(APP.getInstance()).getCurrentLocal().local.equalsIgnoreCase(StrLocal.LOCAL_ZH_TW)){
            ImageView logo = view.findViewById(2131296996);
            logo.setImageResource(2131231724);
        }

        // Both dimensions are fixed to the screen size, as in the invite share image.
        view.measure(View.MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().widthPixels,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mContext.getResources().
                getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY));
        view.invalidate();

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        view.layout(0, 0,
                view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.draw(new Canvas(bitmap));

        return saveBitmapToFile(mContext, bitmap);
    }

}
