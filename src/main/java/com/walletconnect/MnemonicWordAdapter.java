/*
 * Builds the grid cells for a mnemonic's words, each labelled with its 1-based place. A recycled
 * cell reuses the data binding stored in its tag instead of inflating again. getCount treats a
 * null list as empty, but getItem and getView index the list directly.
 */
package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.ItemEoaMnemonicConfirmBinding;

/** The words of a mnemonic in a grid, each with its place: "1. word". */
public class MnemonicWordAdapter extends BaseAdapter {

    public final List<String> words;
    public final Context context;

    public MnemonicWordAdapter(List<String> words, Context context) {
        this.words = words;
        this.context = context;
    }

    @Override
    public int getCount() {
        return words == null ? 0 : words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemEoaMnemonicConfirmBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_eoa_mnemonic_confirm, parent, false);
            convertView = binding.getRoot();
            // The binding is kept on the root view so that the else branch can fetch it when this
            // view comes back recycled.
            convertView.setTag(binding);
        } else {
            binding = (ItemEoaMnemonicConfirmBinding) convertView.getTag();
        }
        // The label is 1-based, so position 0 with "apple" reads "1. apple".
        binding.wordText.setText((position + 1) + ". " + words.get(position));
        // The result icon is hidden on every bind, so a recycled cell never shows it.
        binding.resultImage.setVisibility(View.GONE);
        return convertView;
    }
}
