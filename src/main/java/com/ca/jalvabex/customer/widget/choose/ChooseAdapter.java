package com.ca.jalvabex.customer.widget.choose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The list of options in a choose popup or filter dialog. Subclasses keep the selection (how a
 * tap, a clear or a removal changes it); this class shows the items, reports taps, and tells
 * whether the selection differs from the one the data came with.
 */
public abstract class ChooseAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<D> {
        void onItemClick(View v, D item);
    }

    protected List<D> data = new ArrayList<>();

    protected OnItemClickListener<D> mItemClickListener;

    /**
     * The selection when the data was set, to tell whether the user changed it.
     */
    private List<D> initialSelected = new ArrayList<>();

    public void setData(List<D> list) {
        data = list == null ? new ArrayList<>() : list;
        List<D> selected = getSelectedList();
        initialSelected = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
        notifyDataSetChanged();
    }

    public List<D> getData() {
        return data;
    }

    public void setItemClickListener(OnItemClickListener<D> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Selects the item the way the list selects (one or many).
     */
    public void setSelectedItem(D item) {
        setSelectedItemInner(item);
        notifyDataSetChanged();
    }

    protected void setSelectedItemInner(D item) {
        toggleItemSelected(item);
    }

    /**
     * Selects the item as the only choice.
     */
    public void setSingleSelectedItem(D item) {
        setSingleSelectedItemInner(item);
        notifyDataSetChanged();
    }

    protected void setSingleSelectedItemInner(D item) {
        setSelectedItemInner(item);
    }

    public abstract void toggleItemSelected(D item);

    public abstract void removeSelectedItem(D item);

    public abstract void clearAllSelected();

    public abstract List<D> getSelectedList();

    /**
     * Whether the selection differs from the one the data came with.
     */
    public boolean hasChangedSelected() {
        List<D> current = getSelectedList();
        if (current == null) {
            current = new ArrayList<>();
        }
        return !new HashSet<>(current).equals(new HashSet<>(initialSelected));
    }

    /**
     * The view of one option; by default a label with an arrow.
     */
    public View getView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_choose_item_layout, parent, false);
    }

    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ChooseViewHolder<D>(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(getView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final D item = data.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, item);
            }
        });
        bindView(holder, item, position);
    }

    @SuppressWarnings("unchecked")
    protected void bindView(RecyclerView.ViewHolder holder, D item, int position) {
        if (holder instanceof ChooseViewHolder) {
            bindView((ChooseViewHolder<D>) holder, item, position);
        }
    }

    /**
     * Fills the default option view.
     */
    protected void bindView(ChooseViewHolder<D> holder, D item, int position) {
        holder.mNameTV.setText(String.valueOf(item));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The default option view: a label and an arrow that follow the selection.
     */
    public static class ChooseViewHolder<D> extends RecyclerView.ViewHolder {
        public TextView mNameTV;
        public ImageView mArrowIV;

        public ChooseViewHolder(@NonNull View itemView) {
            super(itemView);
            mNameTV = itemView.findViewById(R.id.labelTV);
            mArrowIV = itemView.findViewById(R.id.arrowIV);
        }
    }
}
