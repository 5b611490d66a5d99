/*
 * Drives a two-type RecyclerView list through BaseMultiItemQuickAdapter, where each
 * InvestOverviewItem is either a header carrying text or a content row carrying an
 * InvestOverviewFragment.TokenYield. The constructor ties each type to a layout.
 * onItemViewHolderCreated then looks up the content views once per holder, and convert refills
 * them on each bind. Because a holder may be reused for another row, most visibilities are set on
 * both branches of each check. All content holders share the one clickHelper, which is handed to
 * the AccordionRows.e each of them builds, and resetSelection and onMoreClick reach it through
 * that shared object.
 */
package quanolio.defi.wallet.adapter.defi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.AccordionRows;

import java.util.List;

import quanolio.defi.wallet.fragment.defi.InvestOverviewFragment;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;
import com.walletconnect.ListUtils;

public class InvestOverviewAdapter extends BaseMultiItemQuickAdapter<InvestOverviewAdapter.InvestOverviewItem, InvestOverviewAdapter.InvestOverviewHolder> {

    /**
     * Created once per adapter and passed to every content holder's AccordionRows.e in bindViews,
     * so all holders share it; resetSelection passes RecyclerView.NO_POSITION to its b method.
     */
    public AccordionRows.f clickHelper = new AccordionRows.f();

    public InvestOverviewAdapter() {
        super();
        // Header rows (type 0) inflate layout 2131493519 and content rows (type 1) inflate
        // 2131493518, with getItemType of InvestOverviewItem choosing between them.
        addItemType(InvestOverviewItem.HEADER, 2131493519);
        addItemType(InvestOverviewItem.CONTENT, 2131493518);
        // Registers five child view ids so that clicks on those views are delivered to whatever
        // item child click listener the adapter is given.
        addChildClickViewIds(2131299114);
        addChildClickViewIds(2131298286);
        addChildClickViewIds(2131298551);
        addChildClickViewIds(2131299436);
        addChildClickViewIds(2131298416);
    }

    @NonNull
    @Override
    public InvestOverviewHolder createBaseViewHolder(@NonNull View view) {
        return new InvestOverviewHolder(view);
    }

    @Override
    public void onItemViewHolderCreated(@NonNull InvestOverviewHolder holder, int i) {
        // In BaseQuickAdapter the second argument of this callback is the view type, not an
        // adapter position, so position becomes 0 for headers and 1 for content; bindViews reads
        // it, so it must be set first.
        holder.position = i;
        holder.bindViews(clickHelper);
    }

    @Override
    public void convert(@NonNull InvestOverviewHolder helper, InvestOverviewItem item) {
        // A header whose text fails TextChecks.isEmpty's check hides view 2131299179 instead of
        // showing an empty string.
        if (helper.getItemViewType() == InvestOverviewItem.HEADER) {
            if (TextChecks.isEmpty(InvestOverviewItem.getText(item))) {
                helper.setGone(2131299179, true);
            } else {
                helper.setGone(2131299179, false);
                helper.setText(2131299179, InvestOverviewItem.getText(item));
            }
        } else {
            // Content rows rely on bindViews having run with position 1, so the view fields are
            // set; data and data.token must be non-null.
            InvestOverviewFragment.TokenYield data = item.data;
            // A nonzero local resource from AppResources.getTokenIconRes wins over the address-based image from AppResources.getTokenIconUrl.
            int localIcon = AppResources.getTokenIconRes(data.token.getSymbol());
            var requestBuilder = com.bumptech.glide.a.u(getContext())
                    .u(localIcon != 0 ? Integer.valueOf(localIcon) :
                            AppResources.getTokenIconUrl(data.token.getAddress()))
                    .Y(2131689528)
                    .h(2131689528)
                    .f();
            requestBuilder.A0(helper.tokenIcon);

            helper.symbolText.setText(data.token.getSymbol());
            helper.nameText.setText(data.token.getName());

            // A single rate shows when the minimum fails TextChecks.isEmpty, is "0", or equals the maximum;
            // otherwise it shows a range. "%%" prints a literal percent sign, giving "a% - b%".
            if (TextChecks.isEmpty(data.minApy) || "0".equals(data.minApy) || data.maxApy.equals(data.minApy)) {
                if (TextChecks.isNonZero(data.maxApy)) {
                    // For example, minApy "0" with maxApy "5" takes this path and shows the
                    // formatted maxApy plus a percent sign; a maxApy failing TextChecks.isNonZero
                    // shows string 2131886884 instead.
                    helper.primaryRateText.setText(Amounts.formatOrEmpty(data.maxApy, 2, 2) + "%");
                } else {
                    helper.primaryRateText.setText(AppResources.getString(2131886884));
                }
            } else {
                helper.primaryRateText.setText(String.format("%s%% - %s%%",
                        Amounts.formatOrEmpty(data.minApy, 2, 2),
                        Amounts.formatOrEmpty(data.maxApy, 2, 2)
                ));
            }
            // The secondary row and its notification icons are only populated when ammMarkets
            // passes TextListUtils.isEmpty's check the other way.
            if (ListUtils.isEmpty(data.ammMarkets)) {
                // While this row is hidden, secondaryRateText and both notification icons are not
                // written on this bind.
                helper.secondaryRow.setVisibility(View.GONE);
            } else {
                helper.secondaryRow.setVisibility(View.VISIBLE);

                // Applies the same single-or-range rule as the primary rate, here to the ammMinApy
                // and ammMaxApy pair.
                if (TextChecks.isEmpty(data.ammMinApy) || "0".equals(data.ammMinApy) || data.ammMaxApy.equals(data.ammMinApy)) {
                    if (TextChecks.isNonZero(data.ammMaxApy)) {
                        helper.secondaryRateText.setText(Amounts.formatOrEmpty(data.ammMaxApy, 2, 2) + "%");
                    } else {
                        helper.secondaryRateText.setText(AppResources.getString(2131886884));
                    }
                } else {
                    helper.secondaryRateText.setText(String.format("%s%% - %s%%",
                            Amounts.formatOrEmpty(data.ammMinApy, 2, 2),
                            Amounts.formatOrEmpty(data.ammMaxApy, 2, 2)
                    ));
                }
                List<NotificationResponse.NotificationData> notifications = data.notifications;
                // At most the first two notifications get an icon, and each icon hides on its own
                // when its iconSource fails TextChecks.isNotEmpty. A null or empty list hides both.
                if (notifications != null && notifications.size() != 0) {
                    // data.notifications is the same list as notifications, already known to be
                    // non-empty, so get(0) is in range.
                    if (TextChecks.isNotEmpty(data.notifications.get(0).iconSource)) {
                        helper.notifyIconFirst.setVisibility(View.VISIBLE);
                        // The iconSource is passed through AppResources.resolveIconUrl, and
                        // drawable 2131231518 is passed to both Z and i.
                        var notifyRequestBuilder = com.bumptech.glide.a.u(getContext())
                                .v(AppResources.resolveIconUrl(data.notifications.get(0).iconSource))
                                .Z(AppResources.getDrawable(2131231518))
                                .i(AppResources.getDrawable(2131231518))
                                .f();
                        notifyRequestBuilder.A0(helper.notifyIconFirst);

                    } else {
                        helper.notifyIconFirst.setVisibility(View.GONE);
                    }


                    // The size check keeps get(1) in range; with exactly one notification the
                    // second icon is hidden.
                    if (data.notifications.size() > 1 && TextChecks.isNotEmpty(data.notifications.get(1).iconSource)) {
                        helper.notifyIconSecond.setVisibility(View.VISIBLE);
                        var notifyRequestBuilder = com.bumptech.glide.a.u(getContext())
                                .v(AppResources.resolveIconUrl(data.notifications.get(1).iconSource))
                                .Z(AppResources.getDrawable(2131231518))
                                .i(AppResources.getDrawable(2131231518))
                                .f();
                        notifyRequestBuilder.A0(helper.notifyIconSecond);

                    } else {
                        helper.notifyIconSecond.setVisibility(View.GONE);
                    }
                } else {
                    helper.notifyIconFirst.setVisibility(View.GONE);
                    helper.notifyIconSecond.setVisibility(View.GONE);
                }
            }
            // The row is made visible first because a recycled holder may have hidden it. It is
            // hidden again only when there is no stake and lidoMarkets fails ListUtils.isNotEmpty.
            helper.yieldRow.setVisibility(View.VISIBLE);
            // hasStake takes priority: when it is set, stakeApr alone decides the text,
            // lidoMarkets is ignored, and a stakeApr failing TextChecks.isNonZero prints "--".
            if (data.hasStake) {
                if (TextChecks.isNonZero(data.stakeApr)) {
                    helper.yieldText.setText(Amounts.formatOrEmpty(data.stakeApr, 2, 2) + "%");
                } else {
                    helper.yieldText.setText("--");
                }
            } else {
                if (ListUtils.isNotEmpty(data.lidoMarkets)) {
                    // Unlike the primary and amm checks, there is no emptiness test on lidoMinApy
                    // here, so only "0" or equality with lidoMaxApy selects the single value;
                    // lidoMaxApy must be non-null.
                    if ("0".equals(data.lidoMinApy) || data.lidoMaxApy.equals(data.lidoMinApy)) {
                        if (TextChecks.isNonZero(data.lidoMaxApy)) {
                            helper.yieldText.setText(Amounts.formatOrEmpty(data.lidoMaxApy, 2, 2) + "%");
                        } else {
                            helper.yieldText.setText(AppResources.getString(2131886884));
                        }
                    } else {
                        helper.yieldText.setText(String.format("%s%% - %s%%",
                                Amounts.formatOrEmpty(data.lidoMinApy, 2, 2),
                                Amounts.formatOrEmpty(data.lidoMaxApy, 2, 2)
                        ));
                    }
                } else {
                    helper.yieldRow.setVisibility(View.GONE);
                }
            }

            // hasPionexBase alone controls this row, using the same "0"-or-equal rule on the
            // pionexMinApy and pionexMaxApy pair.
            if (data.hasPionexBase) {
                helper.secondaryYieldRow.setVisibility(View.VISIBLE);
                if ("0".equals(data.pionexMinApy) || data.pionexMaxApy.equals(data.pionexMinApy)) {
                    if (TextChecks.isNonZero(data.pionexMaxApy)) {
                        helper.secondaryYieldText.setText(Amounts.formatOrEmpty(data.pionexMaxApy, 2, 2) + "%");
                    } else {
                        helper.secondaryYieldText.setText(AppResources.getString(2131886884));
                    }
                } else {
                    helper.secondaryYieldText.setText(String.format("%s%% - %s%%",
                            Amounts.formatOrEmpty(data.pionexMinApy, 2, 2),
                            Amounts.formatOrEmpty(data.pionexMaxApy, 2, 2)
                    ));
                }
            } else {
                helper.secondaryYieldRow.setVisibility(View.GONE);
            }

            // cianMarkets decides whether the row shows, while cianApy alone gives its text; a
            // cianApy failing TextChecks.isNonZero prints "--".
            if (ListUtils.isNotEmpty(data.cianMarkets)) {
                helper.lastYieldRow.setVisibility(View.VISIBLE);
                if (TextChecks.isNonZero(data.cianApy)) {
                    helper.lastYieldText.setText(Amounts.formatOrEmpty(data.cianApy, 2, 2) + "%");
                } else {
                    helper.lastYieldText.setText("--");
                }
            } else {
                helper.lastYieldRow.setVisibility(View.GONE);
            }

            // Runs on every bind with the current layout position, since a reused holder may now
            // sit at a different position.
            helper.helper.a(helper, helper.getLayoutPosition());
            // A new listener is set on each bind; it calls the static onMoreClick, which passes
            // this holder and its expandIcon to helper.c.
            helper.actionView.setOnClickListener(view -> onMoreClick(helper, view));
        }
    }

    /**
     * Passes RecyclerView.NO_POSITION to the b method of the shared clickHelper, the same object
     * every holder's AccordionRows.e was built with.
     */
    public void resetSelection() {
        clickHelper.b(RecyclerView.NO_POSITION);
    }

    /**
     * Static and driven only by the holder argument, so it acts on whichever holder the listener
     * was set on.
     */
    public static void onMoreClick(InvestOverviewHolder helper, View view) {
        helper.helper.c(helper, helper.expandIcon);
    }

    /**
     * Implements AccordionRows.d through a() and b(), which return expandView and expandIcon; on
     * header holders both are null, because bindViews fills them only for type 1.
     */
    public static class InvestOverviewHolder extends BaseViewHolder implements AccordionRows.d {
        /**
         * Holds the view type given to onItemViewHolderCreated, not a list position.
         */
        public int position;
        public View rootView;

        public ImageView tokenIcon;
        public TextView symbolText;
        public TextView nameText;
        public TextView primaryRateText;
        public TextView secondaryRateText;
        public TextView yieldText;
        public TextView secondaryYieldText;
        public TextView lastYieldText;
        public AppCompatImageView notifyIconFirst;
        public AppCompatImageView notifyIconSecond;

        public View expandView;
        public View yieldRow;
        public View secondaryYieldRow;
        public View lastYieldRow;
        public View actionView;
        public View secondaryRow;
        public ImageView expandIcon;
        /**
         * Built in bindViews for content holders only, so it is null on headers; convert and
         * onMoreClick use it only for content rows.
         */
        public AccordionRows.e helper;

        public InvestOverviewHolder(@NonNull View view) {
            super(view);
            rootView = view;
        }

        /**
         * Must run after position is set; with any value other than 1 it leaves every field except
         * rootView null.
         */
        public void bindViews(AccordionRows.f clickHelper) {
            // These views exist only in the content layout
            if (position == 1) {
                helper = new AccordionRows.e<>(clickHelper);
                tokenIcon = rootView.findViewById(2131299611);
                expandIcon = rootView.findViewById(2131297178);
                symbolText = rootView.findViewById(2131299146);
                nameText = rootView.findViewById(2131298295);
                primaryRateText = rootView.findViewById(2131298323);
                secondaryRateText = rootView.findViewById(2131298283);
                yieldText = rootView.findViewById(2131299113);
                expandView = rootView.findViewById(2131297294);
                secondaryRow = rootView.findViewById(2131299376);
                yieldRow = rootView.findViewById(2131299510);
                secondaryYieldRow = rootView.findViewById(2131299421);
                actionView = rootView.findViewById(2131297279);
                secondaryYieldText = rootView.findViewById(2131298550);
                notifyIconFirst = rootView.findViewById(2131296841);
                notifyIconSecond = rootView.findViewById(2131296842);
                lastYieldRow = rootView.findViewById(2131299401);
                lastYieldText = rootView.findViewById(2131298415);
            }
        }

        @Override
        public View a() {
            return expandView;
        }

        @Override
        public View b() {
            return expandIcon;
        }
    }


    /**
     * Each row model is either a header from the text constructor or a content row from the
     * TokenYield constructor, and the field that constructor does not set stays null.
     */
    public static class InvestOverviewItem implements MultiItemEntity {
        public static final int HEADER = 0;
        public static final int CONTENT = 1;

        /**
         * Used by convert for header rows; item must be non-null.
         */
        public static String getText(InvestOverviewItem item) {
            return item.text;
        }

        public String text;
        public InvestOverviewFragment.TokenYield data;
        public int itemType = HEADER;

        @Override
        public int getItemType() {
            return itemType;
        }

        public InvestOverviewItem(String text) {
            itemType = HEADER;
            this.text = text;
        }

        public InvestOverviewItem(InvestOverviewFragment.TokenYield data) {
            itemType = CONTENT;
            this.data = data;
        }
    }
}
