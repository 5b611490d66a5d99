/*
 * Shows a list of country calling codes that can be filtered by country name and returns the
 * chosen code to the calling screen. initOther builds the full list and a filtered copy, and the
 * adapter is bound to that filtered copy, so filtering works by refilling that list in place and
 * refreshing the adapter. initData wires the search field, the cancel label, the KeyboardWatcher
 * callbacks and a scroll listener that slides the collapsed header. The searchOpen and
 * headerAnimating flags are shared between the keyboard callbacks and the scroll listener. The
 * listeners read lists that initOther creates, so they rely on initOther having run before any
 * text change or scroll.
 */
package quanolio.defi.wallet.activity.wallet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.common.reflect.TypeToken;
import com.walletconnect.SoftInput;
import com.walletconnect.CountryCodeList;
import com.walletconnect.TextChecks;
import com.walletconnect.KeyboardWatcher;
import com.walletconnect.GsonJson;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.wallet.PhoneAreaCodeChooseAdapter;
import quanolio.defi.wallet.databinding.ActivityPhoneChooseAreaBinding;
import quanolio.defi.walletsdk.model.response.guardian.GetCountryCodeResponse;
import com.walletconnect.DensityUtil;

public class PhoneAreaCodeChooseActivity extends BaseActivity {


    public ActivityPhoneChooseAreaBinding binding;
    /**
     * This is the same list object handed to the adapter, so it must be changed in place;
     * assigning a new list would leave the adapter showing stale data.
     */
    public List<GetCountryCodeResponse.CountryCodeInfo>  filteredCountryCodes;
    /**
     * Source for every search. It is filled once in initOther and only read afterwards.
     */
    public List<GetCountryCodeResponse.CountryCodeInfo>  allCountryCodes;
    public PhoneAreaCodeChooseAdapter  countryCodeAdapter;

    /**
     * Set to true in callback b and to false in callback a; while it is true the scroll listener
     * leaves the header alone.
     */
    public boolean searchOpen = false;
    /**
     * Stays true while the header is animating back to y 0, so scroll events during the animation
     * do not start a second one.
     */
    public boolean headerAnimating = false;
    /**
     * Width of the cancel label. A value of 0 means it has not been measured yet.
     */
    public float slideDistance = 0;
    public int pendingIndex = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void bindLayout() {
        // Inflates the layout and hides the title bar's right-hand action. The back button only
        // finishes, without setting a result.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_choose_area);
        binding.titleView.setRightVisibility(View.GONE);
        binding.titleView.setOnBackClickListener(view -> onBackClicked(view));
    }

    @Override
    public void initView() {


    }



    @Override
    public void initData() {
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself and trims it, so a query of spaces only counts as empty
                // and brings back the whole list.
                String s1 = binding.searchEditText.getText().toString().trim();


                // Cleared and refilled rather than replaced, because the adapter holds this exact
                // list.
                filteredCountryCodes.clear();
                if (TextChecks.isEmpty(s1)){
                    binding.clearImage.setVisibility(View.INVISIBLE);
                    filteredCountryCodes.addAll(allCountryCodes);
                }else {
                    binding.clearImage.setVisibility(View.VISIBLE);
                    filteredCountryCodes.clear();
                    // Case-insensitive substring match on countryName. For example, the query
                    // "ind" becomes "IND", which is contained in "INDIA".
                    for (int i=0;i<allCountryCodes.size();i++){
                        if (allCountryCodes.get(i).countryName.toUpperCase().contains(s1.toUpperCase()) || allCountryCodes.get(i).countryName.toUpperCase().contains(s1.toUpperCase())){
                            filteredCountryCodes.add(allCountryCodes.get(i));
                        }
                    }
                }
                // Refreshes the whole list after each change, since many rows may have come or
                // gone.
                countryCodeAdapter.notifyDataSetChanged();

            }
        });
        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action, so the keyboard's action key does
                // nothing beyond the filtering already done.
                return true;
            }
        });

        binding.clearImage.setOnClickListener((view)->{onClearClicked(view);});


        // Park the cancel label off-screen by its own width once it has been measured
        binding.cancelLabel.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is never removed and runs on each layout pass, but it acts
                        // only while the width is still 0. A label measured as 0 wide is retried
                        // on the next pass.
                        if (slideDistance== 0 ){
                            slideDistance = binding.cancelLabel.getMeasuredWidth();
                            binding.cancelLabel.setTranslationX(slideDistance);
                        }
                    }
                });

        binding.cancelLabel.setOnClickListener((view)->{onClearAndHideKeyboard(view);});

        // This registration is ended by KeyboardWatcher.stopWatching in onDestroy.
        KeyboardWatcher.watch(PhoneAreaCodeChooseActivity.this, new KeyboardWatcher.b() {
            // Reverses callback b: the label slides from 0 back out to slideDistance over 200 ms,
            // the search layout is hidden and the collapsed header is restored at y 0. Clearing
            // the text then runs the watcher, which restores the full list.
            @Override
            public void a(int keyboardHeightInPx) {

                ObjectAnimator cancelLabelColorAnimator = ObjectAnimator.ofFloat(binding.cancelLabel, "TranslationX",new float[] {0, slideDistance});
                cancelLabelColorAnimator.setDuration(200).start();

                ObjectAnimator infoScaleAnimator = ObjectAnimator.ofFloat(binding.widthChangeLayout, "Width",new float[] {-slideDistance, 0});
                infoScaleAnimator.setDuration(200).start();


                binding.firstLayout.setVisibility(View.INVISIBLE);
                binding.secondLayout.setY(0);
                binding.secondLayout.setVisibility(View.VISIBLE);

                searchOpen = false;
                binding.searchEditText.setText("");
            }

            @Override
            public void b(int keyboardHeightInPx) {
                // Set before the animations start, so the scroll listener stops moving the header
                // at once. The label slides in from slideDistance to 0.
                searchOpen = true;
                ObjectAnimator cancelLabelColorAnimator = ObjectAnimator.ofFloat(binding.cancelLabel, "TranslationX",new float[] {slideDistance, 0});
                cancelLabelColorAnimator.setDuration(200).start();

                ObjectAnimator infoScaleAnimator = ObjectAnimator.ofFloat(binding.widthChangeLayout, "Width",new float[] {0, -slideDistance});
                infoScaleAnimator.setDuration(200).start();
            }
        });

        // Tapping the collapsed header opens the search bar.
        binding.secondLayout.setOnClickListener((view)->{showSearchBar(view);});


        // Slide the search header out of view while scrolling down and animate it back when scrolling up
        binding.areaRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("scroll","dx "+dx+"   dy "+dy+"   "+binding.secondLayout.getY());
                if (searchOpen){
                    return;
                }
                // A negative dy brings the header back. A positive dy pushes it further out of
                // view.
                if (dy<0){
                    if (headerAnimating){
                        return;
                    }
                    if (binding.secondLayout.getY() == 0){
                        return;
                    }
                    else {
                        // The duration scales with how far the header is hidden. With
                        // DensityUtil.dp2px(this,48) as the full distance, a header at half that offset gets
                        // 100 ms, and a fully hidden one gets 200 ms.
                        int aniamtionTime = Math.abs((int)(200 * binding.secondLayout.getY() / DensityUtil.dp2px(PhoneAreaCodeChooseActivity.this,48)));
                        // Animates from the header's current y back to 0.
                        ObjectAnimator headerMoveUpAnimation =  ObjectAnimator.ofFloat(binding.secondLayout,"TranslationY",new float[] {binding.secondLayout.getY(), 0}).setDuration(aniamtionTime);
                        headerMoveUpAnimation.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                headerAnimating = false;
                            }
                        });
                        // Set before start so that later scroll events hit the early return until
                        // onAnimationEnd clears it.
                        headerAnimating = true;
                        headerMoveUpAnimation.start();
                    }
                }else {
                    // The header follows the scroll upward, one pixel per pixel. It is clamped at
                    // -DensityUtil.dp2px(this,48), and once it reaches that limit it is no longer moved.
                    float newY = binding.secondLayout.getY() - dy;
                    // For example, with a limit of 144 px, y at -130 and dy of 20 gives -150,
                    // which is clamped to -144.
                    if (newY < (-DensityUtil.dp2px(PhoneAreaCodeChooseActivity.this,48))){
                        newY = -DensityUtil.dp2px(PhoneAreaCodeChooseActivity.this,48);
                    }
                    if (binding.secondLayout.getY() > -DensityUtil.dp2px(PhoneAreaCodeChooseActivity.this,48)){
                        binding.secondLayout.setY(newY);
                    }
                }

            }
        });

    }

    @Override
    public void initOther() {
        // Both lists are created here, so nothing in initData may touch them before this runs.
        allCountryCodes = new ArrayList<>();
        filteredCountryCodes = new ArrayList<>();

        // With type 1, the list comes only from the "data" extra, parsed by GsonJson.fromJson. If TextChecks.isNotEmpty(data)
        // fails, the list stays empty. Any other type takes the list from CountryCodeList.
        if (getIntent().getIntExtra("type",0)==1){
            String data = getIntent().getStringExtra("data");
            if (TextChecks.isNotEmpty(data)){
                // The extra is parsed as a JSON array of CountryCodeInfo.
                List<GetCountryCodeResponse.CountryCodeInfo> searchCodes = GsonJson.fromJson(data, new TypeToken<List<GetCountryCodeResponse.CountryCodeInfo>>() {}.getType());
                allCountryCodes.addAll(searchCodes);
            }
        }else {
            allCountryCodes.addAll(CountryCodeList.getInstance(getApplicationContext()).e());
        }

        // The filtered list starts as a full copy, so every code is shown before any search.
        filteredCountryCodes.addAll(allCountryCodes);


        countryCodeAdapter = new PhoneAreaCodeChooseAdapter(R.layout.country_code_list_item,filteredCountryCodes);
        binding.areaRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Spacer so the first item is not hidden under the search header
        TextView headerView=new TextView(this);
        // Its 48 dp height matches the header's scroll limit in the scroll listener.
        headerView.setHeight(DensityUtil.dp2px(this,48));

        countryCodeAdapter.addHeaderView(headerView);
        binding.areaRecyclerView.setAdapter(countryCodeAdapter);

        countryCodeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent resultIntent = new Intent();
                // Position indexes the filtered list, so the code matches the row as currently
                // shown. It is returned under "areacode" with result code 1.
                resultIntent.putExtra("areacode",filteredCountryCodes.get(position).countryCode);
                setResult(1,resultIntent);
                finish();
            }
        });


    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onClearClicked(View view) {
        // Setting empty text runs afterTextChanged, which hides this icon and restores the full
        // list.
        binding.searchEditText.setText("");
    }

    private void onClearAndHideKeyboard(View view) {
        // Clears the query first, so the full list is restored before SoftInput.hide runs.
        binding.searchEditText.setText("");
        SoftInput.hide(binding.searchEditText);
    }

    private void showSearchBar(View view) {
        // Shows the search layout and gives the field focus before the keyboard is opened.
        binding.firstLayout.setVisibility(View.VISIBLE);
        binding.searchEditText.findFocus();
        // Focus is requested before SoftInput.show is called on the field. The collapsed header is removed
        // from layout with GONE.
        binding.searchEditText.requestFocus();
        binding.secondLayout.setVisibility(View.GONE);
        SoftInput.show(binding.searchEditText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with KeyboardWatcher.watch in initData.
        KeyboardWatcher.stopWatching();
    }
}
