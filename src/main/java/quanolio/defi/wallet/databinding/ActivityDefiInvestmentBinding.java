package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the DeFi investment screen. All fifteen fields are final, annotated non-null and
 * assigned once in the constructor.
 */
public abstract class ActivityDefiInvestmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView barBack;

    @NonNull
    public final quanolio.defi.wallet.views.CircleImageView headImg;

    @NonNull
    public final android.widget.ImageView icBack;

    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView title;

    @NonNull
    public final quanolio.defi.wallet.views.FontTextView titleValue;

    @NonNull
    public final android.widget.TextView tvAPR;

    @NonNull
    public final android.widget.TextView tvDaiAPY;

    @NonNull
    public final android.widget.TextView tvDevotAmount;

    @NonNull
    public final android.widget.RelativeLayout tvId;

    @NonNull
    public final android.widget.LinearLayout tvIlLayout;

    @NonNull
    public final android.widget.LinearLayout tvLrcLayout;

    @NonNull
    public final android.widget.RelativeLayout tvTv;

    @NonNull
    public final quanolio.defi.wallet.views.module.QuanolioTitleView tvTvth;

    @NonNull
    public final quanolio.defi.wallet.views.CircleImageView tvTvtthBack;

    /**
     * Fifteen views passed by position. Neighbours share types (ImageView, TextView, LinearLayout,
     * RelativeLayout, CircleImageView), so a reordering still compiles. Every subclass call must
     * follow the new order by hand.
     */
    public ActivityDefiInvestmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView barBack
        , quanolio.defi.wallet.views.CircleImageView headImg
        , android.widget.ImageView icBack
        , android.widget.LinearLayout rootView
        , quanolio.defi.wallet.views.FontTextView title
        , quanolio.defi.wallet.views.FontTextView titleValue
        , android.widget.TextView tvAPR
        , android.widget.TextView tvDaiAPY
        , android.widget.TextView tvDevotAmount
        , android.widget.RelativeLayout tvId
        , android.widget.LinearLayout tvIlLayout
        , android.widget.LinearLayout tvLrcLayout
        , android.widget.RelativeLayout tvTv
        , quanolio.defi.wallet.views.module.QuanolioTitleView tvTvth
        , quanolio.defi.wallet.views.CircleImageView tvTvtthBack
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barBack = barBack;
        this.headImg = headImg;
        this.icBack = icBack;
        this.rootView = rootView;
        this.title = title;
        this.titleValue = titleValue;
        this.tvAPR = tvAPR;
        this.tvDaiAPY = tvDaiAPY;
        this.tvDevotAmount = tvDevotAmount;
        this.tvId = tvId;
        this.tvIlLayout = tvIlLayout;
        this.tvLrcLayout = tvLrcLayout;
        this.tvTv = tvTv;
        this.tvTvth = tvTvth;
        this.tvTvtthBack = tvTvtthBack;
    }
}
