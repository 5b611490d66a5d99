/*
 * Lists the available locales and marks the current one with a check. Picking a different locale
 * saves it, applies it app-wide and restarts the task at MainActivity. initData must run before
 * initOther, because initData creates the adapter and initOther fills it with LanguageManager's
 * locale list.
 */
package quanolio.defi.wallet.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AppEnvironment;
import com.walletconnect.ActivityStack;
import com.walletconnect.SubscriptionList;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.databinding.ActivityLanguageBinding;
import quanolio.defi.wallet.model.StrLocal;
import quanolio.defi.wallet.utils.LanguageManager;

public class LanguageActivity extends BaseActivity {
    /**
     * Unsubscribed in onDestroy.
     */
    public SubscriptionList subscriptions = new SubscriptionList();
    public ActivityLanguageBinding binding;
    public BaseQuickAdapter<StrLocal, BaseViewHolder> adapter;
    /**
     * Locale code of the active language, compared with each item's local code to place the check
     * mark.
     */
    public String currentLocal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initOther() {
        currentLocal = LanguageManager.getInstance(this).getCurrentLocal().local;
        List<StrLocal> list = LanguageManager.getInstance(this).getLocals();
        adapter.setNewInstance(list);
    }

    @Override
    public void bindLayout() {
        onPreInit();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language);
    }

    @Override
    public void initView() {
        binding.titleView.setBackActivity(getActivityRef());
    }

    @Override
    public void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<StrLocal, BaseViewHolder>(R.layout.item_currency) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, StrLocal item) {
                helper.setText(R.id.currencyShortTV, item.name);
                // The check view is hidden for every row whose local code differs from
                // currentLocal.
                helper.setGone(R.id.checkCb, !item.local.equals(currentLocal));
            }
        };
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StrLocal item = this.adapter.getItem(position);
        // Tapping the locale that is already active does nothing.
        if (!item.local.equals(currentLocal)) {
            selectLocal(item);
        }
    }

    public final void selectLocal(StrLocal loc) {
        // currentLocal is updated and the list refreshed so the check mark moves to the new row.
        currentLocal = loc.local;
        adapter.notifyDataSetChanged();
        // The choice is saved before AppEnvironment.applyAppLocale runs, and the restart follows.
        LanguageManager.getInstance(this).setLocal(loc);
        AppEnvironment.applyAppLocale();
        restartToMain();
    }

    private void restartToMain() {
        //restart
        Intent mainActivity = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, so every screen is rebuilt
        // in the new language.
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        ActivityStack.getInstance().c();
        startActivity(mainActivity);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }
}
