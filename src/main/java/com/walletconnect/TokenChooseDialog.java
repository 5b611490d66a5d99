/*
 * Dialog that shows a searchable, editable list of tokens. allTokens holds the full set and
 * filteredTokens holds what the RecyclerView shows. filter rebuilds filteredTokens from allTokens
 * each time the search text changes, then refreshes the count label and the adapter. Taps on a row
 * or its child views are passed to the optional TokenSelectListener, and removals also update both
 * lists. Callers typically chain setTokens and setListener after construction.
 */
package com.walletconnect;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.defi.UniCustomTokenAdapter;
import quanolio.defi.wallet.adapter.wallet.TransferTokenChooseAdapter.TokenItem;
import quanolio.defi.wallet.databinding.LayoutUniManageTokenBinding;

public class TokenChooseDialog extends BaseDialog {
    public Context context;
    public LayoutUniManageTokenBinding binding;
    public List<TokenItem> allTokens;
    /**
     * The adapter keeps this exact list instance, so it must be changed in place and never
     * reassigned, or the list on screen would stop following it.
     */
    public List<TokenItem> filteredTokens;
    public UniCustomTokenAdapter adapter;

    public TokenSelectListener listener;

    public TokenChooseDialog(@NonNull Context context) {
        super(context, 2131951622);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated without a parent and then installed as the dialog's content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_uni_manage_token, null, false);
        setContentView(binding.getRoot());


        setupWindow();
        setCanceledOnTouchOutside(true);

        allTokens = new ArrayList<>();
        filteredTokens = new ArrayList<>();

        adapter = new UniCustomTokenAdapter(2131493569, filteredTokens);
        binding.rvTokens.setLayoutManager(new LinearLayoutManager(context));
        binding.rvTokens.setAdapter(adapter);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke re-filters the full list using the trimmed
                // text.
                filter(binding.etSearch.getText().toString().trim());
            }
        });

        // consume the editor action so the search field keeps focus
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });

        binding.titleBar.setActionVisibility(View.GONE);


        binding.titleBar.setOnCloseClickListener(this::onCloseClicked);
        binding.clearAll.setOnClickListener(this::onClearClicked);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The position refers to filteredTokens because that is the list the adapter
                    // displays.
                    listener.onItemSelected(filteredTokens.get(position));
                }
            }
        });


        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is told before removal, so it still receives the item at this
                // position.
                if (view.getId() == 2131296918) {
                    if (listener != null) {
                        listener.onItemRemoved(filteredTokens.get(position));
                    }

                    TokenItem tokenItem = filteredTokens.remove(position);
                    // Removes the first element equal to the removed item from the master list, so
                    // the token stays gone when the search text changes.
                    allTokens.remove(tokenItem);
                    // Re-filtering rebuilds filteredTokens from the shortened master list. For
                    // example, with 5 tokens and 2 matching the search, removing one match leaves
                    // 4 tokens with 1 shown.
                    filter(binding.etSearch.getText().toString().trim());
                    binding.tvTokenCount.setText(filteredTokens.size() + " " + ResourceUtils.getString(2131886700));
                }

                // This child view only notifies the listener and leaves both lists unchanged.
                if (view.getId() == 2131296935) {
                    if (listener != null) {
                        listener.onItemAction(filteredTokens.get(position));
                    }
                }
            }
        });


    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void onClearClicked(View v) {
        allTokens.clear();
        filteredTokens.clear();
        adapter.notifyDataSetChanged();
        // Both lists are empty at this point, so the label shows 0.
        binding.tvTokenCount.setText(allTokens.size() + " " + ResourceUtils.getString(2131886700));
        if (listener != null) {
            listener.onClearAll();
        }
    }


    /**
     * An empty key, as judged by StringUtils2.isEmpty, shows every token. Otherwise matching
     * ignores case by upper-casing both sides, so the key "eth" matches a name such as "WETH".
     */
    public final void filter(String key) {
        filteredTokens.clear();
        if (StringUtils2.isEmpty(key)) {
            filteredTokens.addAll(allTokens);
        } else {
            // case-insensitive match on the token name
            for (int i = 0; i < allTokens.size(); i++) {
                if (allTokens.get(i).name.toUpperCase().contains(key.toUpperCase())) {
                    filteredTokens.add(allTokens.get(i));
                }
            }
        }

        // The label shows the number of matches followed by a string resource.
        binding.tvTokenCount.setText(filteredTokens.size() + " " + ResourceUtils.getString(2131886700));
        adapter.notifyDataSetChanged();
    }


    public interface TokenSelectListener {
        void onItemSelected(TokenItem tokenItem);

        void onItemRemoved(TokenItem tokenItem);

        void onItemAction(TokenItem tokenItem);

        void onClearAll();
    }

    /**
     * A null or empty argument leaves the current tokens untouched. Otherwise the master list is
     * replaced and filter("") shows every token, even if text remains in the search field. Returns
     * this so calls can be chained.
     */
    public TokenChooseDialog setTokens(List<TokenItem> tokens) {
        if (tokens != null) {
            if (tokens.size() > 0) {
                this.allTokens.clear();
                allTokens.addAll(tokens);
                filter("");
                // This equals the filtered count, because an empty filter copies every token.
                binding.tvTokenCount.setText(tokens.size() + " " + ResourceUtils.getString(2131886700));
            }

        }
        return this;
    }

    /**
     * A null listener is allowed, since every callback site checks for it.
     */
    public TokenChooseDialog setListener(TokenSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
