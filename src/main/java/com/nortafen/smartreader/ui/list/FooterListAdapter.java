/*
 * Always adds exactly one footer row after the items. The count is the item count plus one, and
 * the last position is treated as the footer. The footer's holder is built from the footer layout,
 * and binding skips that row.
 */
package com.nortafen.smartreader.ui.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.remotelock.mobilekey.R;
import com.nortafen.smartreader.ui.bluetoothprompt.ModelBinder;

import java.util.List;

/*
 * Adds a footer row after the last item; the footer layout id doubles as its view type.
 */
abstract class FooterListAdapter<M, I, VH extends RecyclerView.ViewHolder>
        extends BaseListAdapter<M, I, VH> {

    FooterListAdapter(List<M> items, ModelBinder<M, I> bindableModel) {
        super(items, bindableModel);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.view_list_footer) {
            // An anonymous holder is enough because the footer row is never bound.
            return new RecyclerView.ViewHolder(inflateFooter(parent)) {};
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooterPosition(position)) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Final, so subclasses keep the footer type, while item rows keep the inherited view type.
        return isFooterPosition(position) ? R.layout.view_list_footer : super.getItemViewType(position);
    }

    /**
     * With no items, position 0 is the footer and the only row.
     */
    private boolean isFooterPosition(int position) {return (position == getItemCount() - 1);}

    private View inflateFooter(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_footer, parent, false);
    }
}
