/*
 * Holds one browser page's title, url, snapshot and icon, and carries it between Android
 * components as a Parcelable. The constructor stamps a creation tag and derives topDomain from the
 * url. Later, updateInfo refreshes url, icon and preview from a live WebView through
 * capturePreview. writeToParcel and the Parcel constructor must keep the same six-field order,
 * because fields are read back by position, not by name.
 */
package quanolio.defi.wallet.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.walletconnect.SiteKey;
import com.walletconnect.TextChecks;
import com.walletconnect.DensityUtil;

public class BrowserData implements Parcelable {
    public String title;
    public String url;
    public String tag;
    public Bitmap preview;
    public Bitmap icon;
    public String topDomain;

    public BrowserData(String title, String url) {
        this.title = title;
        this.url = url;
        // The tag is the creation time in milliseconds as a decimal string, so two entries made in
        // the same millisecond share a tag.
        tag = System.currentTimeMillis() + "";
        // topDomain is set only here, so a later url change in updateInfo leaves it as it was.
        topDomain = SiteKey.registrableDomain(url);
    }

    public Bitmap capturePreview(WebView webView) {
        // The thumbnail is a square 100 dp on each side, converted to pixels; at density 3 that is
        // 300 x 300.
        int width = DensityUtil.dp2px(webView.getContext(), 100.0F);
        int height = DensityUtil.dp2px(webView.getContext(), 100.0F);
        if (width > 0 && height > 0) {
            // RGB_565 stores no alpha and uses two bytes per pixel.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            int worSX = webView.getScrollX();
            int worSY = webView.getScrollY();
            // Translating by the scroll offset and then scaling about that same point maps the
            // visible top-left of the page to the bitmap origin and shrinks the viewport to fit; a
            // 1080-wide view drawn into 300 px gets a scale of about 0.278.
            canvas.translate(-worSX, -worSY);
            float scale = (float) width / (float) webView.getWidth();
            float scaleH = (float) height / (float) webView.getHeight();
            canvas.scale(scale, scaleH, worSX, worSY);
            webView.draw(canvas);
            // Detaches the bitmap from the canvas before it is handed back.
            canvas.setBitmap(null);
            return bitmap;
        } else {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void updateInfo(WebView webView, String url, Bitmap icon) {
        // The url is replaced only when TextChecks.isNotEmpty accepts it, and the icon only when it is non-null.
        // The preview is always captured again.
        if (TextChecks.isNotEmpty(url)) {
            this.url = url;
        }
        if (icon != null) {
            this.icon = icon;
        }
        preview = capturePreview(webView);
    }

    @Override
    public void writeToParcel(@androidx.annotation.NonNull Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(tag);
        // Either bitmap may be null; the Parcel constructor reads both back with Bitmap's class
        // loader in this same order.
        dest.writeParcelable(preview, flags);
        dest.writeParcelable(icon, flags);
        dest.writeString(topDomain);
    }

    public static final Creator<BrowserData> CREATOR = new Creator<BrowserData>() {
        @Override
        public BrowserData createFromParcel(Parcel parcel) {
            return new BrowserData(parcel);
        }

        @Override
        public BrowserData[] newArray(int size) {
            return new BrowserData[size];
        }
    };

    public BrowserData(Parcel parcel) {
        title = parcel.readString();
        url = parcel.readString();
        tag = parcel.readString();
        preview = parcel.readParcelable(Bitmap.class.getClassLoader());
        icon = parcel.readParcelable(Bitmap.class.getClassLoader());
        topDomain = parcel.readString();
    }
}
