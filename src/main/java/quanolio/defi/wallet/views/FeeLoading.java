/*
 * Shows a fee row in one of two states: a spinner with the loading text, or a "--" placeholder
 * once loading ends without a value. startLoading and stopLoading only forward to showLoadingState
 * and showEmptyState. Both states hide loadingIcon and use the same text color.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.ViewFeeLoadingBinding;

public class FeeLoading extends LinearLayout {
    public ViewFeeLoadingBinding binding;

    public FeeLoading(Context context) {
        super(context);
        inflateLayout(context);
    }

    public FeeLoading(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public FeeLoading(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * Every constructor calls this right after super, so binding is set before any state method
     * runs.
     */
    public final void inflateLayout(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = (ViewFeeLoadingBinding) DataBindingUtil.inflate(layoutInflater, R.layout.view_fee_loading, this, true);
    }

    public void showLoadingState() {
        // The null check skips the update if the layout was not bound.
        if (binding != null) {
            binding.progressBar.setVisibility(VISIBLE);
            binding.loadingIcon.setVisibility(GONE);
            binding.messageText.setText(AppResources.getString(R.string.text_loading));
            binding.messageText.setTextColor(AppResources.getColor(R.color.main_line_2));
        }
    }

    public void showEmptyState() {
        if (binding != null) {
            binding.progressBar.setVisibility(GONE);
            binding.loadingIcon.setVisibility(GONE);
            binding.messageText.setText("--");
            binding.messageText.setTextColor(AppResources.getColor(R.color.main_line_2));
        }
    }

    public void startLoading() {
        showLoadingState();
    }

    /**
     * Loading is over without a value: the placeholder shows.
     */
    public void stopLoading() {
        showEmptyState();
    }
}
