/*
 * Shows referral banner images labelled with the account id, and lets the user save the visible
 * banner to the gallery or share it as an image. loadBanners fetches a JSON file from a static
 * URL, choosing the address with QuanolioApiConfig.isTestEnvironment, and shows an overlay that
 * the success and failure handlers both hide. The JSON supplies banner lists keyed by language,
 * with "en" as the fallback, plus optional text colors per banner. The save and share paths both
 * draw the current pager child into a bitmap and request storage permission through
 * BasePermissionRequester before acting. The download subscription is held in subscriptions and
 * cancelled in onDestroy.
 */
package quanolio.defi.wallet.activity.setting;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.BasePermissionRequester;
import com.walletconnect.GalleryPictures;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActReferralShareBinding;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.views.banner.BannerView;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.ReferralInformation;
import com.walletconnect.AccountStore;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.ShareImageUtils;

public class ReferralsShareActivity extends BaseActivity {

    public ActReferralShareBinding binding;
    /**
     * Holds the banner download subscription so that onDestroy can cancel it.
     */
    public SubscriptionList subscriptions = new SubscriptionList();

    @Override
    public void initOther() {
        loadBanners();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492916);
    }

    @Override
    public void initView() {
        binding.ivClose.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initData() {
        // The height is 1.4 times the width left after subtracting DensityUtil.dp2px(this, 64). For example,
        // 1080 px wide with DensityUtil.dp2px giving 192 yields (1080 - 192) * 1.4 = 1243.2, which is cast to
        // 1243.
        binding.bannerView.getLayoutParams().height = (int) ((getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 64.0F)) * 1.4);
        binding.bannerView.setPageType(2);

        binding.btnSave.setOnClickListener(this::onSaveClick);
        binding.rightIcon.setOnClickListener(this::onShareBannerClick);
    }

    private void onCloseClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // Closing runs finish plus an exit transition, instead of a plain finish.
        finishWithAnimation();
    }

    private void onStoragePermissionResult(Bitmap bitmap, Boolean aBoolean) {
        if (aBoolean) {
            GalleryPictures.saveToGallery(this, bitmap, bitmap.getHeight(), bitmap.getWidth());
            AppToast.showSuccess(AppResources.getString(2131888277));
        } else {
            AppToast.showError(AppResources.getString(2131887936));
        }
    }

    private void onSaveClick(View view) {
        // The current item index must be below the child count. For example, with 3 children and
        // current item 3, the tap returns silently.
        if (binding.bannerView.getChildCount() <= binding.bannerView.getCurrentItem()) {
            return;
        }
        View bannerView = binding.bannerView.getChildAt(binding.bannerView.getCurrentItem());
        // The bitmap takes the measured size of that child, and the child draws itself onto it
        // through the Canvas.
        Bitmap bitmap = Bitmap.createBitmap(bannerView.getMeasuredWidth(),
                bannerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        bannerView.draw(canvas);
        if (bitmap == null) {
            AppToast.showError(AppResources.getString(2131887089));
        } else {
            // The permission result is delivered together with the captured bitmap. If granted,
            // the bitmap is saved and a success toast is shown; if denied, an error toast is
            // shown.
            new BasePermissionRequester(this).l(Manifest.permission.WRITE_EXTERNAL_STORAGE).G(RxUtils.createSubscriber(aBoolean -> onStoragePermissionResult(bitmap, aBoolean)));
        }
    }

    private void onSharePermissionResult(Bitmap bitmap, Boolean aBoolean) {
        if (aBoolean) {
            ShareImageUtils.shareBitmap(this, bitmap);
        } else {
            AppToast.showError(AppResources.getString(2131887936));
        }
    }

    private void onShareBannerClick(View view) {
        if (binding.bannerView.getChildCount() <= binding.bannerView.getCurrentItem()) {
            return;
        }
        View bannerView = binding.bannerView.getChildAt(binding.bannerView.getCurrentItem());
        Bitmap bitmap = Bitmap.createBitmap(bannerView.getMeasuredWidth(),
                bannerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        bannerView.draw(canvas);
        if (bitmap == null) {
            AppToast.showError(AppResources.getString(2131887089));
        } else {
            // Uses the same capture and permission request as onSaveClick, but a grant passes the
            // bitmap to ShareImageUtils.shareBitmap instead of saving it.
            new BasePermissionRequester(this).l(Manifest.permission.WRITE_EXTERNAL_STORAGE).G(RxUtils.createSubscriber(aBoolean -> onSharePermissionResult(bitmap, aBoolean)));
        }
    }

    private void finishWithAnimation() {
        finish();
        // Called after finish to set the exit animation; 0 means the screen being revealed gets no
        // enter animation.
        overridePendingTransition(0, 2130772067);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a banner download that is still pending, so its callbacks cannot touch views of
        // a destroyed activity.
        subscriptions.unsubscribe();
    }

    public void loadBanners() {
        String url = QuanolioApiConfig.isTestEnvironment() ? "http://static.staging.example/events/referral/information.json" : RemoteSettings.getStaticUrl() + "/events/referral/information.json";
        // The overlay is shown before the request. Each result handler hides it first, so it is
        // cleared after success, empty data, a null parse or failure.
        showDefaultOverlay();
        // Subscribes on IoScheduler.io() and delivers results on SchedulerProvider's scheduler to
        // onBannersLoaded or onBannersLoadFailed.
        subscriptions.a(DexClient.getStaticFile(url).I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::onBannersLoaded, this::onBannersLoadFailed));
    }

    public final void onBannersLoaded(String data) {
        hideOverlay();
        // An empty body leaves the pager empty, and no message is shown.
        if (!TextChecks.isNotEmpty(data)) {
            return;
        }
        // Gson returns null for a JSON literal null, and the next check covers that case.
        ReferralInformation referralInformation = new Gson().fromJson(data, ReferralInformation.class);
        if (referralInformation == null) {
            return;
        }
        // Banner lists are looked up by the language code that LanguageManager reports for the
        // current locale.
        String lang = LanguageManager.getInstance(this).getCurrentLocal().local;
        List<String> list = referralInformation.referralBanners.get(lang);
        // Falls back to the "en" banners when TextListUtils.isEmpty rejects the list for the current language.
        if (ListUtils.isEmpty(list)) {
            list = referralInformation.referralBanners.get("en");
        }
        if (ListUtils.isNotEmpty(list)) {
            Account account = AccountStore.getAccount(this);
            List<BannerView.BannerItem> bannerItems = new ArrayList<>();
            // Kept as the color of every banner that has no valid color of its own, when the
            // "default" entry gives none either.
            int defaultTextColorInt = -1;
            // The fifth entry of a position holds the text color
            List<Object> defaultPosition = referralInformation.position.code.get("default");
            if (ListUtils.isNotEmpty(defaultPosition) && defaultPosition.size() >= 5) {
                String textColor = (String) defaultPosition.get(4);
                // A color is used only when the string starts with "#" and Color.parseColor
                // accepts it. For example, "#1A1A1A" is used, "red" is skipped even though
                // parseColor would accept it, and "#12" throws, which is swallowed.
                if (TextChecks.isNotEmpty(textColor) && textColor.startsWith("#")) {
                    try {
                        defaultTextColorInt = Color.parseColor(textColor);
                    } catch (Exception e) {
                    }
                }
            }
            for (int i = 0; i < list.size(); i++) {
                // Each banner carries the account id as its text and an image address resolved by
                // AppResources.resolveIconUrl.
                BannerView.BannerItem bannerItem = new BannerView.BannerItem(String.valueOf(account.accountId), AppResources.resolveIconUrl(list.get(i)));
                bannerItem.textColor = defaultTextColorInt;

                // Per-banner overrides are keyed by index as a string, for example "0" for the
                // first banner. Without a valid override, the banner keeps the default color.
                List<Object> position = referralInformation.position.code.get(String.valueOf(i));
                if (position != null && position.size() >= 5) {
                    String textColor = (String) position.get(4);
                    if (TextChecks.isNotEmpty(textColor) && textColor.startsWith("#")) {
                        try {
                            bannerItem.textColor = Color.parseColor(textColor);
                        } catch (Exception exception) {
                        }
                    }
                }

                bannerItems.add(bannerItem);
            }

            // Setting the offscreen limit to the item count keeps every banner page created
            // instead of recycling pages as the user swipes.
            binding.bannerView.setOffscreenPageLimit(bannerItems.size());
            binding.bannerView.setList(bannerItems);
            // Fake a tiny drag on the banner pager
            binding.bannerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A fake drag must be started before fakeDragBy and ended afterwards. The 10
                    // ms delay runs this sequence after setList has been applied.
                    binding.bannerView.beginFakeDrag();
                    binding.bannerView.fakeDragBy(1);
                    binding.bannerView.endFakeDrag();
                }
            }, 10);
        }
    }

    public final void onBannersLoadFailed(Throwable throwable) {
        hideOverlay();
        // After a failure the overlay is removed and an error toast is shown, and the pager stays
        // empty.
        AppToast.showError(AppResources.getString(2131887737));
    }
}
