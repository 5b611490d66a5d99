/*
 * Base for DiffUtil callbacks over two lists of T. Subclasses decide item identity and content
 * equality, and may override buildChangePayload. The new list is fixed by the constructor. The old
 * list must be given through setOldList before DiffUtil calls any size or compare method, or
 * oldList is still null. A null list on either side becomes an empty ArrayList, so diffing against
 * null reports every item as inserted or removed.
 */
package quanolio.defi.wallet.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDiffCallBack<T> extends DiffUtil.Callback{

    public List<T> oldList;
    public List<T> newList;

    public BaseDiffCallBack(@Nullable List<T> newList){
        this.newList = null == newList ? new ArrayList<>() : newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return isItemSame(oldList.get(oldItemPosition),newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition){
        T oldItem = oldList.get(oldItemPosition);
        T newItem = newList.get(newItemPosition);
        return isContentSame(oldItem,newItem);
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        T oldItem = oldList.get(oldItemPosition);
        T newItem = newList.get(newItemPosition);
        return buildChangePayload(oldItem, newItem);
    }

    @Nullable
    public Object buildChangePayload(@NonNull T oldItem, @NonNull T newItem) {
        return null;
    }

    public List<T> getNewList() {
        return newList;
    }

    public void setOldList(@Nullable List<T> oldList) {
        this.oldList = null == oldList ? new ArrayList<>() : oldList;
    }

    public abstract boolean isItemSame(@NonNull T oldItem, @NonNull T newItem);

    public abstract boolean isContentSame(@NonNull T oldItem, @NonNull T newItem);
}
