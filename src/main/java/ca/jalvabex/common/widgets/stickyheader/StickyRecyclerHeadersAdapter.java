package ca.jalvabex.common.widgets.stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Implemented by a list's adapter to give its items group headers that StickyRecyclerHeadersDecoration
 * draws. Items with the same header id share one header; a negative id means no header.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
