/*
 * Fills one activity card from a GetStaticConfigResponse.ActivityData. convert tints the header
 * background, sets the title and content through LocaleHelper.getEnglishText, and applies one text
 * color to the title, content and date views. When both times are present, it shows a formatted
 * date range and a status badge chosen by comparing the times with the current time in seconds.
 * When either time is missing, the date and status views are hidden.
 */
package quanolio.defi.wallet.adapter.wallet;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import quanolio.defi.wallet.R;
import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.LocaleHelper;

/**
 * Activity notification cards.
 * config[0] is the card header background color, config[5] the text color.
 * since / until are the activity start and end times in seconds.
 */
public class NotificationActivityAdapter extends BaseQuickAdapter<GetStaticConfigResponse.ActivityData, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, GetStaticConfigResponse.ActivityData item) {
        // A null item leaves the row's views as they were.
        if (item == null) return;

        // card header
        if (item.config != null && !item.config.isEmpty() && TextChecks.isNotEmpty(((String) item.config.get(0)).trim())) {
            // mutate() gives this view its own drawable state, so setting the color does not
            // change other views that share the same background drawable. The background must be a
            // GradientDrawable or the cast throws.
            GradientDrawable drawable = (GradientDrawable) helper.getView(R.id.card_head).getBackground().mutate();
            // Color.parseColor accepts forms such as "#FF8800" after the trim. Text it cannot read
            // throws IllegalArgumentException and fails the bind.
            drawable.setColor(Color.parseColor(((String) item.config.get(0)).trim()));
        }

        // Name
        if (item.name != null)
            helper.setText(R.id.title, LocaleHelper.getEnglishText(item.name));
        // Content
        if (item.content != null)
            helper.setText(R.id.content, LocaleHelper.getEnglishText(item.content));

        // Colors
        if (item.config != null && item.config.size() >= 6 && TextChecks.isNotEmpty(item.config.get(5))) {
            // Needs at least six entries for index 5 to exist. The same parsed color goes to all
            // three text views.
            helper.setTextColor(R.id.title, Color.parseColor(((String) item.config.get(5)).trim()));
            helper.setTextColor(R.id.content, Color.parseColor(((String) item.config.get(5)).trim()));
            helper.setTextColor(R.id.date, Color.parseColor(((String) item.config.get(5)).trim()));
        }

        // date
        if (TextChecks.isNotEmpty(item.since) && TextChecks.isNotEmpty(item.until)) {
            helper.setVisible(R.id.date, true);
            helper.setVisible(R.id.card_status, true);
            // The resource 2131886176 string is used as a format pattern, with
            // DateFormatUtils.formatTimeRange(since, until) as its argument.
            helper.setText(R.id.date, String.format(AppResources.getString(2131886176), DateFormatUtils.formatTimeRange(item.since, item.until)));

            // status
            GradientDrawable drawable1 = (GradientDrawable) helper.getView(R.id.card_status).getBackground().mutate();
            // Long.valueOf throws NumberFormatException on non-numeric text. Example with since
            // 100 and until 200: now 50 picks the first status, now 250 the second, and now 100,
            // 150 or 200 the third, because both comparisons are strict.
            if (Long.valueOf(item.since) > System.currentTimeMillis() / 1000) {
                helper.setText(R.id.card_status, 2131889122);
                drawable1.setColor(AppResources.getColor(2131100709));
            } else if (Long.valueOf(item.until) < System.currentTimeMillis() / 1000) {
                helper.setText(R.id.card_status, 2131887008);
                drawable1.setColor(AppResources.getColor(2131099838));
            } else {
                helper.setText(R.id.card_status, 2131887853);
                drawable1.setColor(AppResources.getColor(2131100705));
            }
        } else {
            helper.setVisible(R.id.date, false);
            helper.setVisible(R.id.card_status, false);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Passes 0 as the layout id to BaseQuickAdapter. Being protected, it can only be called from
     * this package or a subclass.
     */
    protected NotificationActivityAdapter() {
        super(0);
    }
}
