/*
 * Lists the DApps for one tag passed in the intent: the recent tag loads the list saved under
 * DAPP_RECENTLY and offers editing, while any other tag asks AccountManager for matching DApps.
 * selectedFlags runs parallel to dappList, one Boolean per row, and is handed to the adapter so
 * row checks and bulk actions see the same state. Edit mode is signalled by listContainer being
 * visible; in it, rows toggle their flag instead of opening, and deleting rewrites DAPP_RECENTLY.
 */
package quanolio.defi.wallet.activity.dapp;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.AccountManager;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SharedPrefsManager;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.dapp.DappSearchResultAdapter;
import quanolio.defi.wallet.databinding.ActivityDappMoreBinding;
import quanolio.defi.wallet.fragment.defi.DappFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

public class DappMoreActivity extends BaseActivity {
    public ActivityDappMoreBinding binding;

    public DappSearchResultAdapter adapter;
    public List<GetDappconifgResponse.DappData> dappList;
    public List<Boolean> selectedFlags;
    public String tag = "";

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Switching mode only resets the select-all indicator held by backButton; row flags keep their
     * values.
     */
    private void onToggleEditMode(View v) {
        if (binding.listContainer.getVisibility() == View.VISIBLE ) {
            adapter.setSelectMode(false);
            binding.listContainer.setVisibility(View.GONE);
            binding.titleView.setRightText(ResourceUtils.getString(R.string.editor));
        } else {
            adapter.setSelectMode(true);
            binding.listContainer.setVisibility(View.VISIBLE);
            binding.titleView.setRightText(ResourceUtils.getString(R.string.cancel));
        }
        binding.backButton.setSelected(false);
        adapter.notifyDataSetChanged();
    }

    private void onSelectAllClicked(View v) {
        // backButton's selected state is the select-all flag, which the loop below copies into
        // every row.
        if (binding.backButton.isSelected()){
            binding.backButton.setSelected(false);
        }else {
            binding.backButton.setSelected(true);
        }

        for(int i = 0; i< selectedFlags.size(); ++i) {
            selectedFlags.set(i, binding.backButton.isSelected());
        }
        adapter.notifyDataSetChanged();
    }

    private void onActionClicked(View v) {
        // Forwards to firstText's handler, so tapping backButton also toggles select-all.
        binding.firstText.callOnClick();
    }

    private void deleteSelected(View v) {
        // Walks from the end so removing index i never shifts an index still to be visited; e.g.
        // flags false, true, true remove index 2 then 1, leaving only the first item.
        for (int i = selectedFlags.size()-1; i>=0; --i) {
            if (selectedFlags.get(i)) {
                dappList.remove(i);
                selectedFlags.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
        // The remaining list is stored under the recent key, whatever tag is open.
        SharedPrefsManager.putObjectList(this, "DAPP_RECENTLY", dappList);
    }

    @Override
    public void initOther() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindLayout() {
        binding = (ActivityDappMoreBinding) DataBindingUtil.setContentView(this, R.layout.activity_dapp_more);

        if (getIntent() != null) {
            tag = getIntent().getStringExtra("tag");
        }

        // Only the recent tag shows the edit text in the title bar.
        if (DappFragment.recentTag.equalsIgnoreCase(tag)) {
            binding.titleView.setRightText(ResourceUtils.getString(R.string.editor));
            binding.titleView.setRightTextVisibility(View.VISIBLE);
        } else {
            binding.titleView.setRightTextVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        binding.titleView.setBackClickListener(this::onBackClicked);
        binding.titleView.setTitle(tag);
    }

    @Override
    public void initData() {
        dappList = new ArrayList<>();
        selectedFlags = new ArrayList<>();

        boolean isRecentTag = DappFragment.recentTag.equalsIgnoreCase(tag);
        if (isRecentTag) {
            List list = SharedPrefsManager.getObjectList(this, "DAPP_RECENTLY", GetDappconifgResponse.DappData.class);
            // Null entries in the stored list are skipped so the adapter only gets real items.
            for (int i=0; i< list.size(); ++i) {
                if (list.get(i) != null) {
                    dappList.add((GetDappconifgResponse.DappData)list.get(i));
                }
            }
        } else {
            List<GetDappconifgResponse.DappData> dappDatas = AccountManager.getInstance(APP.getInstance()).searchDappsByTag(tag);
            dappList.addAll(dappDatas);
        }

        // One false flag per row, so both lists start at the same length.
        for (int i=0; i<dappList.size(); ++i) {
            selectedFlags.add(false);
        }
        adapter = new DappSearchResultAdapter(R.layout.item_dapp_search_result, dappList);

        adapter.setCheckedStates(selectedFlags);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps open the DApp only outside edit mode.
                if (binding.listContainer.getVisibility() == View.GONE) {
                    DAppWebActivity.start(DappMoreActivity.this, dappList.get(position), tag);
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.check_view) {
                    boolean selected = selectedFlags.get(position);
                    selectedFlags.set(position, !selected);
                    // allSelected stays true only if every flag is true, and it drives the
                    // select-all indicator.
                    boolean allSelected = true;
                    for (int i=0; i<selectedFlags.size(); ++i) {
                        allSelected = allSelected&&selectedFlags.get(i);
                    }
                    binding.backButton.setSelected(allSelected);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        binding.titleView.setRightTextClickListener(this::onToggleEditMode);
        binding.firstText.setOnClickListener(this::onSelectAllClicked);
        binding.backButton.setOnClickListener(this::onActionClicked);
        binding.secondText.setOnClickListener(this::deleteSelected);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }
}
