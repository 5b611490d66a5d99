package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.Locale;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.walletconnect.ZeroApplication;

/**
 * Resources and display texts of the app: strings, colours, drawables, the up/down colours of
 * prices, the layer names, token icons and the rounded backgrounds built in code.
 */
public class AppResources {
    /** Colour mode (setting "set_color" 2): false shows rises in green and falls in red, true swaps them. */
    public static boolean c = false;

    public static final int UP_COLOR = 0xFF03AD8F;
    public static final int DOWN_COLOR = 0xFFD14B64;
    public static final int NEUTRAL_COLOR = 0xFF96979F;
    public static final String HIDDEN_VALUE = "****";
    public static final String ICON_BASE_URL = "https://static.wallet.example/assets/token/";
    public static final String CMC_ICON_BASE_URL = "https://static.wallet.example/assets/cmc/";
    public static final String IPFS_GATEWAY = "https://ipfs.wallet.example/ipfs/";

    /** The guide overlay shown by V, removed by U(null). */
    public static View overlay;

    public static Context getContext() {
        return ZeroApplication.getInstance();
    }

    public static String getString(int resId) {
        return texts().getString(resId);
    }

    public static String formatString(int resId, Object... args) {
        return texts().getString(resId, args);
    }

    /** The app's texts in the chosen language: the language file's string where it holds one (APP.getAppResources). */
    static Resources texts() {
        return getContext() instanceof APP ? ((APP) getContext()).getAppResources() : getContext().getResources();
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /** The colour of colorRes with its alpha replaced by alpha (0..1). */
    public static int getColorWithAlpha(int colorRes, float alpha) {
        int color = getColor(colorRes);
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }

    /** Colour of a change: rises in the up colour, falls in the down colour, zero neutral. */
    public static int colorForChange(double change) {
        if (change == 0) {
            return NEUTRAL_COLOR;
        }
        boolean rise = change > 0;
        return rise != c ? UP_COLOR : DOWN_COLOR;
    }

    /** Background resource of a change badge, following the same colours as f. */
    public static int backgroundForChange(double change) {
        if (change == 0) {
            return android.R.color.darker_gray;
        }
        boolean rise = change > 0;
        return rise != c ? android.R.color.holo_green_dark : android.R.color.holo_red_dark;
    }

    /** A fixed colour for an address, so one address always gets the same avatar tint. */
    public static int getAddressColor(String address) {
        int[] palette = {0xFF4C7CF3, 0xFF03AD8F, 0xFFF9BE24, 0xFFD14B64, 0xFF9B6CF0, 0xFF36C0FF};
        if (address == null || address.isEmpty()) {
            return palette[0];
        }
        return palette[Math.abs(address.toLowerCase(Locale.ROOT).hashCode() % palette.length)];
    }

    /** The app's dark main colour: QR code dots, dark headers, chart lines. */
    public static int getDarkColor() {
        return 0xFF1B1B1F;
    }

    /** Id of the bundled icon of a token symbol, 0 when there is none. */
    public static int getTokenIconRes(String symbol) {
        if (symbol == null || symbol.isEmpty()) {
            return 0;
        }
        Context context = getContext();
        return context.getResources().getIdentifier(
                "ic_coin_" + symbol.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_"), "drawable",
                context.getPackageName());
    }

    public static String getTokenIconUrl(String address) {
        return address == null ? "" : ICON_BASE_URL + address.toLowerCase(Locale.ROOT) + ".png";
    }

    public static String getCmcIconUrl(Object cmcTokenId) {
        return CMC_ICON_BASE_URL + cmcTokenId + ".png";
    }

    /** Turns an ipfs:// link into a gateway link; other links are returned as they are. */
    public static String resolveIpfsUrl(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("ipfs://ipfs/")) {
            return IPFS_GATEWAY + url.substring("ipfs://ipfs/".length());
        }
        if (url.startsWith("ipfs://")) {
            return IPFS_GATEWAY + url.substring("ipfs://".length());
        }
        return url;
    }

    /** An icon source: a full link is kept, a bare path is taken under the icon base. */
    public static String resolveIconUrl(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("http") || url.startsWith("ipfs://")) {
            return resolveIpfsUrl(url);
        }
        return ICON_BASE_URL + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** Shows the bundled icon of the symbol or, failing that, its icon from the server. */
    public static void setTokenIcon(Context context, ImageView imageView, String symbol) {
        int res = getTokenIconRes(symbol);
        if (res != 0) {
            imageView.setImageResource(res);
            return;
        }
        if (symbol != null) {
            Glide.with(context).load(ICON_BASE_URL + symbol.toLowerCase(Locale.ROOT) + ".png").into(imageView);
        }
    }

    public static void setTokenIconByAddress(Context context, ImageView imageView, String address, Object cmcTokenId) {
        Glide.with(context).load(getTokenIconUrl(address)).error(Glide.with(context).load(getCmcIconUrl(cmcTokenId))).into(imageView);
    }

    public static void setCmcIcon(Context context, ImageView imageView, Object cmcTokenId) {
        Glide.with(context).load(getCmcIconUrl(cmcTokenId)).into(imageView);
    }

    // Layer names and the placeholder of hidden amounts.
    public static String getLayer1Label() {
        return "L1";
    }

    public static String getLayer2Label() {
        return "L2";
    }

    public static String getLayer1Name() {
        return "Ethereum";
    }

    public static String getLayer2Name() {
        return "Quanolio L2";
    }

    public static String getLayer1FullName() {
        return "Ethereum L1";
    }

    public static String getAppName() {
        return "Quanolio Wallet";
    }

    public static String getHiddenValue() {
        return HIDDEN_VALUE;
    }

    /** The layer suffix of a fee: " (L1)" when paid on layer 1, " (L2)" otherwise. */
    public static String getLayerSuffix(boolean layer1) {
        return " (" + (layer1 ? getLayer1Label() : getLayer2Label()) + ")";
    }

    /** Height of the status bar in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static GradientDrawable createRoundedDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable createStrokeDrawable(int fillColor, int strokeColor, int strokeWidth, float radius) {
        GradientDrawable drawable = createRoundedDrawable(fillColor, radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /** Corners given one by one: top left, top right, bottom right, bottom left. */
    public static GradientDrawable createCornerDrawable(int color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii(topLeft, topRight, bottomRight, bottomLeft));
        return drawable;
    }

    /** A fill going from startColor to endColor, with a stroke, all corners rounded alike. */
    public static GradientDrawable createGradientDrawable(int startColor, int endColor, int strokeColor, int strokeWidth, float radius) {
        return createGradientCornerDrawable(startColor, endColor, strokeColor, strokeWidth, radius, radius, radius, radius);
    }

    public static GradientDrawable createGradientCornerDrawable(int startColor, int endColor, int strokeColor, int strokeWidth,
                                     float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadii(radii(topLeft, topRight, bottomRight, bottomLeft));
        return drawable;
    }

    public static float[] radii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    /**
     * Dims the screen except the given area and keeps the overlay until it is tapped or U(null)
     * is called. The tap records the guide as seen (CHANGE_NETWORK_GUIDE "true", as an imported
     * or restored wallet has it), so the home shows it no more.
     */
    public static void showGuideOverlay(Activity activity, float x, float y, float width, float height) {
        setOverlay(null);
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(0x99000000);
        View hole = new View(activity);
        hole.setBackground(createStrokeDrawable(0x33FFFFFF, Color.WHITE, 2, 8f));
        // The lit area keeps a finger's size when the area it marks is not measured yet (0 px).
        int least = Math.round(44 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Math.max(least, Math.round(width)),
                Math.max(least, Math.round(height)));
        lp.leftMargin = Math.round(x);
        lp.topMargin = Math.round(y);
        layer.addView(hole, lp);
        layer.setOnClickListener(v -> {
            WalletPrefsStore.writeValue(activity, "CHANGE_NETWORK_GUIDE", "true");
            setOverlay(null);
        });
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = layer;
    }

    /** Replaces the held overlay; the old one leaves the screen. */
    public static void setOverlay(View view) {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = view;
    }
}
