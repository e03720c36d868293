/*
 * RecyclerView adapter that keeps a list of models and a ModelBinder. Subclasses supply holders
 * through createViewHolder. Binding passes the model at each position, together with the holder
 * cast to the item view type I, to the binder.
 */
package com.nortafen.smartreader.ui.list;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nortafen.smartreader.ui.bluetoothprompt.ModelBinder;

import java.util.List;

public abstract class BaseListAdapter<M, I, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected BaseListAdapter(List<M> items, ModelBinder<M, I> bindableModel) {
        // The list reference is stored as given, so later changes to it show through getItemCount
        // and binding.
        this.items = items;
        this.dataSource = bindableModel;
    }

    private final List<M> items;
    private final ModelBinder<M, I> dataSource;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    // The view holder is expected to implement the item view type I
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        dataSource.bind(items.get(position), (I) holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected abstract VH createViewHolder(ViewGroup parent);
}
