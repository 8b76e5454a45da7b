// Replaces me.drakeet.multitype.MultiTypeAdapter of MultiType 3.x (not served): a RecyclerView adapter over a
// list of mixed items; each item is shown by the ItemViewBinder registered for its class (or, failing an
// exact match, for the nearest registered superclass).
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<?> items = Collections.emptyList();
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();

    public MultiTypeAdapter() {
    }

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            binders.set(index, binder);
        } else {
            classes.add(clazz);
            binders.add(binder);
        }
        binder.adapter = this;
    }

    public void setItems(List<?> items) {
        this.items = items == null ? Collections.emptyList() : items;
    }

    public List<?> getItems() {
        return items;
    }

    private int indexOfClass(Class<?> clazz) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        // MultiType 3.x throws its own BinderNotFoundException here, not IllegalStateException.
        throw new IllegalStateException("no ItemViewBinder registered for " + clazz.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return indexOfClass(items.get(position).getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only binding reaches the binders; in MultiType 3.x, recycling, attach, detach and
        // item-id calls are passed on to them as well.
        ItemViewBinder binder = binders.get(holder.getItemViewType());
        binder.onBindViewHolder(holder, items.get(position));
    }
}
