package quanolio.defi.wallet.fragment;

import android.os.Bundle;

import com.walletconnect.DebugLog;

/**
 * Page fragment that reports item changes to an optional listener. Every notify call does nothing
 * while no listener is set.
 */
public abstract class BaseCardFragment<T> extends BaseFragment {


    public PageChangeListener<T> pageChangeListener;


    public void onCardShown() {
    }

    public void resetCard() {
        if (pageChangeListener != null)
            pageChangeListener.onReset();
    }

    public boolean isCardEnabled() {
        return true;
    }

    /** Whether back may leave this card; WalletCreateActivity asks it under this name. */
    public boolean canGoBack() {
        return isCardEnabled();
    }

    public void onCardDataSet(T data) {

    }

    /** The host dropped this card from its stack (hosts say release, onRemoved or onPageRemoved). */
    public void onCardClosed() {
    }

    public void release() {
        onCardClosed();
    }

    public void onRemoved() {
        onCardClosed();
    }

    public void onPageRemoved() {
        onCardClosed();
    }

    // The cards' own names for the three events: keep the data (saveConfig), go on to the next
    // card, go back.
    public void saveConfig(T data) {
        notifyItemAdded(data);
    }

    public void goNext(T data) {
        notifyItemChanged(data);
    }

    public void goNext() {
        notifyItemChanged();
    }

    public void notifyItemSelected(T data) {
        notifyItemChanged(data);
    }

    public void showNextCard(T data) {
        notifyItemChanged(data);
    }

    public void showNextCard() {
        notifyItemChanged();
    }

    public void notifyNextStep() {
        notifyItemChanged();
    }

    public void onNextClickInternal() {
        notifyItemChanged();
    }

    public void goBack() {
        notifyItemRemoved();
    }

    public void onBackPressedInternal() {
        notifyItemRemoved();
    }

    public void notifyItemAdded(T item) {
        if (pageChangeListener != null) {
            pageChangeListener.onItemAdded(item);
        }
    }

    /**
     * Passes a null item, so listeners must handle null.
     */
    public void notifyItemChanged() {
        if (pageChangeListener != null) {
            pageChangeListener.onItemChanged(null);
        }
    }

    public void notifyItemChanged(T item) {
        if (pageChangeListener != null) {
            pageChangeListener.onItemChanged(item);
        }
    }

    public void notifyItemRemoved() {
        if (pageChangeListener != null) {
            pageChangeListener.onItemRemoved(null);
        }
    }

    public void notifyItemRemoved(T item) {
        if (pageChangeListener != null) {
            pageChangeListener.onItemRemoved(item);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes the concrete subclass's simple name to DebugLog under "pageName".
        DebugLog.forTag("pageName").a(getClass().getSimpleName());
    }

    /**
     * Raw type, so any listener is accepted without a generic check.
     */
    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }


    /**
     * Hosts name the three events two other ways too: onDataChanged (or onItemAdded), onNextPage
     * or onCompleted (or onItemChanged), onBackPage or onCancel (or onItemRemoved). A host
     * implements one name of each; the others pass the event on to it.
     */
    public interface PageChangeListener<T> {
        /** Some hosts name this closePage; the default passes it on to that name. */
        default void onReset() {
            closePage();
        }

        default void closePage() {
        }

        default void onItemAdded(T item) {
            onDataChanged(item);
        }

        default void onItemRemoved(T item) {
            onBackPage(item);
        }

        default void onItemChanged(T item) {
            onNextPage(item);
        }

        default void onDataChanged(T item) {
        }

        default void onNextPage(T item) {
            onCompleted(item);
        }

        default void onCompleted(T item) {
            showFragment(item);
        }

        /** WalletCreateFromActivity's name of the next page. */
        default void showFragment(T item) {
        }

        default void onBackPage(T item) {
            onCancel(item);
        }

        default void onCancel(T item) {
            goBack(item);
        }

        /** WalletCreateFromActivity's name of going back. */
        default void goBack(T item) {
        }
    }
}
