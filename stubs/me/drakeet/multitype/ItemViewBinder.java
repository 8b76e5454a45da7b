// Replaces me.drakeet.multitype.ItemViewBinder of MultiType 3.x (not served): makes and binds the
// ViewHolders of one item class inside a MultiTypeAdapter.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    MultiTypeAdapter adapter;

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, T item);

    /** The adapter this binder is registered with. */
    public final MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            throw new IllegalStateException("ItemViewBinder " + this + " is not registered with a MultiTypeAdapter");
        }
        return adapter;
    }

    /** Adapter position of the holder. */
    protected final int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }
}
