/*
 * Shows an NFT image in an overlay inflated into a given layout, and lets the user save it to the
 * device. Tapping the root removes the overlay. Tapping the first image view asks for storage
 * permission; once granted, Glide downloads the file and hands it to NftImageTarget. A one-element
 * boolean array, shared by the save handler, the target and the save task, keeps a second download
 * from starting while one runs.
 */
package com.walletconnect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.ActNftShowBinding;

public class NftImageHelper {

    public static void onPermissionResult(final boolean[] loading, final Activity activity, String imageUrl, Boolean granted) {
        if (granted) {
            // Repeat taps do nothing while a save is in progress, until the target or the save
            // task clears the flag.
            if (loading[0]) {
                return;
            }
            loading[0] = true;
            Glide.with(activity).downloadOnly().load(imageUrl).into(new NftImageTarget(loading, activity));
        } else {
            ToastUtils.showError(ResourceUtils.getString(R.string.nft_permissions));
        }
    }

    public static void removeView(ViewGroup window, ActNftShowBinding binding, View view) {
        window.removeView(binding.getRoot());
    }

    public static void requestSave(final Activity activity, final boolean[] loading, String imageUrl, View view) {
        ShareImageUtils.requestStoragePermission(activity)
                .onResult(granted -> onPermissionResult(loading, activity, imageUrl, granted));
    }

    public static void show(Activity activity, String imageUrl, ViewGroup layout) {
        // An array lets the lambdas and the target share and change one flag; each call to show
        // creates its own flag.
        boolean[] loading = {false};
        // The binding is inflated without attaching it, then added to the layout on the next line.
        ActNftShowBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.act_nft_show, layout, false);
        layout.addView(binding.getRoot());
        Glide.with(activity).load(imageUrl).into(binding.imageView);
        binding.rootLayout.setOnClickListener(v -> removeView(layout, binding, v));
        binding.imageViewFirst.setOnClickListener(v -> requestSave(activity, loading, imageUrl, v));
    }

}
