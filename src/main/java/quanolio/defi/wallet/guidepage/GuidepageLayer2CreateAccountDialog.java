/*
 * Shows a three-page swipeable guide in a dialog, with one dot indicator per page and a confirm
 * button. onCreateView builds the page fragments and hands them to a pager adapter on the child
 * fragment manager. It also repaints the three dots on each page change. onResume stretches the
 * window to full width and, unless compact, consumes the back key. Confirm dismisses and posts
 * GuidepageLayer2Click on EventBus; in compact mode confirm is hidden and a dismiss button closes
 * without posting.
 */
package quanolio.defi.wallet.guidepage;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;

public class GuidepageLayer2CreateAccountDialog extends DialogFragment {

    public GuidepageLayer2FragmentAdapter pagerAdapter;
    public ViewPager viewPager;
    public View firstIndicator;
    public View secondIndicator;
    public View thirdIndicator;
    public TextView confirmButton;
    /**
     * Filled in onCreateView with page types 0, 1 and 2; its size must stay equal to the 3
     * returned by getCount.
     */
    public List<BaseFragment> pages;
    /**
     * Read in onCreateView and onResume, so it must be set before the dialog is shown; true swaps
     * confirm for the dismiss button and leaves the back key unhandled here.
     */
    public boolean compact = false;

    /**
     * Static accessors used by the page listener and the adapter; they return the fields as
     * stored, which are null before onCreateView.
     */
    public static List getPages(GuidepageLayer2CreateAccountDialog f){
        return f.pages;
    }
    public static View getFirstIndicator(GuidepageLayer2CreateAccountDialog f){
        return f.firstIndicator;
    }
    public static View getSecondIndicator(GuidepageLayer2CreateAccountDialog f){
       return  f.secondIndicator;
   }
    public static View getThirdIndicator(GuidepageLayer2CreateAccountDialog f){
       return  f.thirdIndicator;
   }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called here, before onCreateDialog builds the dialog, so the no-title style and the
        // theme take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's own layout params are not applied; the window
        // size is set in onResume instead.
        View root = inflater.inflate(R.layout.guidepage_layer2_createaccount_dialogfragment,null);
        // A new list and adapter are made on each view creation, so pages never carry over from an
        // earlier view.
        pages =  new ArrayList<BaseFragment>();
        viewPager = root.findViewById(R.id.pagerView);
        firstIndicator = root.findViewById(R.id.first_indicator);
        secondIndicator = root.findViewById(R.id.second_indicator);
        thirdIndicator = root.findViewById(R.id.third_indicator);

        pages.add(GuidepageLayer2CreateAccountFragment.newInstance(0));
        pages.add(GuidepageLayer2CreateAccountFragment.newInstance(1));
        pages.add( GuidepageLayer2CreateAccountFragment.newInstance(2) );

        // The child fragment manager ties the page fragments to this dialog rather than to its
        // host.
        pagerAdapter =    new GuidepageLayer2FragmentAdapter (getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
               GuidepageLayer2CreateAccountDialog.this.getFirstIndicator(GuidepageLayer2CreateAccountDialog.this).
                       setBackgroundResource(position == 0 ? R.drawable.shape_oval_indicator_selected : R.drawable.shape_oval_indicator_default );

                GuidepageLayer2CreateAccountDialog.this.getSecondIndicator(GuidepageLayer2CreateAccountDialog.this).
                        setBackgroundResource(position == 1 ? R.drawable.shape_oval_indicator_selected : R.drawable.shape_oval_indicator_default );

                GuidepageLayer2CreateAccountDialog.this.getThirdIndicator(GuidepageLayer2CreateAccountDialog.this).
                        setBackgroundResource(position == 2 ? R.drawable.shape_oval_indicator_selected : R.drawable.shape_oval_indicator_default );
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        confirmButton  =  root.findViewById(R.id.confirmButton);
        root.findViewById(R.id.confirmButton).setOnClickListener(this::onConfirmClick);
        // In compact mode dismissButton gets its own handler, which dismisses without posting
        // GuidepageLayer2Click.
        if(compact){
            confirmButton.setVisibility(View.GONE);
            root.findViewById(R.id.dismissButton).setVisibility(View.VISIBLE);
            root.findViewById(R.id.dismissButton).setOnClickListener(this::onDismissClick);
        }

        return root;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // -1 and -2 are WindowManager.LayoutParams.MATCH_PARENT and WRAP_CONTENT: full width, and
        // a height fitted to the content.
        int width = -1;

        params.width =width ;
        params.height = -2;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
        if(!compact) {
            // The root must be focusable and focused to receive key events through its key
            // listener.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            // swallow the back key so the dialog cannot be dismissed with it
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the ACTION_UP of the back key is consumed; other keys and actions
                    // return false and pass on.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Dismisses first, then posts GuidepageLayer2Click for subscribers on the default EventBus.
     */
    public final void onConfirmClick(View v){
        this.dismiss();
        EventBus.getDefault().post(new EventBusBase(EventBusType.GuidepageLayer2Click));
    }

    public final void onDismissClick(View v){
        this.dismiss();
    }


    public class GuidepageLayer2FragmentAdapter extends FragmentStatePagerAdapter {
        public GuidepageLayer2FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at 3 to match the pages built in onCreateView; with a shorter list, getItem
            // would index past its end.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already built in onCreateView for that position instead of
            // creating a new one.
            return (Fragment)GuidepageLayer2CreateAccountDialog.this.getPages(GuidepageLayer2CreateAccountDialog.this).get(position);
        }
    }
}
