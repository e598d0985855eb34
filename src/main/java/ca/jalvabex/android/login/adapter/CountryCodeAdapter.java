/*
 * Feeds a RecyclerView list of dialing codes split into letter groups, supplying the rows, the
 * sticky group headers and the divider positions. setCountryCodeList copies entries into
 * mCountryCodeList, and every other method reads that list by position. Header identity comes from
 * getLetterId(), while header text comes from getGroup(). Rows show the area code prefixed with
 * "+", the area name, and an icon only for hot-group entries whose country key is in countryIcons.
 * Clicks are forwarded to whatever listener is set when the click happens.
 */
package ca.jalvabex.android.login.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.login.R;
import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.widgets.GroupDividerAdapterProvider;
import ca.jalvabex.common.widgets.stickyheader.StickyRecyclerHeadersAdapter;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, GroupDividerAdapterProvider {

    private static final String SYMBOL_PLUS = "+";
    private List<CountryCodeBean> mCountryCodeList = new ArrayList<>();
    private OnCountryCodeItemClickListener mItemClickListener;
    /**
     * Maps a country key, as returned by getCountry_name(), to a bundled icon resource. The
     * constructor fills it once with 11 entries, and nothing changes it afterwards.
     */
    private HashMap<String, Integer> countryIcons = new HashMap<>();

    public interface OnCountryCodeItemClickListener {
        void onItemClick(View view, CountryCodeBean model);
    }

    public CountryCodeAdapter() {
        countryIcons.put("US", R.mipmap.ic_country_us);
        countryIcons.put("CN", R.mipmap.ic_country_cn);
        countryIcons.put("MO", R.mipmap.ic_area_mo);
        countryIcons.put("HK", R.mipmap.ic_area_hk);
        countryIcons.put("SG", R.mipmap.ic_country_sg);
        countryIcons.put("GB", R.mipmap.ic_country_gb);
        countryIcons.put("NZ", R.mipmap.ic_country_nz);
        countryIcons.put("AU", R.mipmap.ic_country_au);
        countryIcons.put("JP", R.mipmap.ic_country_jp);
        countryIcons.put("KR", R.mipmap.ic_country_kr);
        countryIcons.put("CA", R.mipmap.ic_country_ca);
    }

    public final void setOnCountryCodeItemClickListener(OnCountryCodeItemClickListener listener) {
        mItemClickListener = listener;
    }

    public final OnCountryCodeItemClickListener getCountryCodeItemClickListener() {
        return mItemClickListener;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the entries are copied into the
     * adapter's own list, so later changes to the caller's list reach the adapter only when this
     * is called again.
     */
    public void setCountryCodeList(List<CountryCodeBean> countryCodeList) {
        if (countryCodeList == null) {
            return;
        }
        mCountryCodeList.clear();
        mCountryCodeList.addAll(countryCodeList);
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first non-null entry whose group equals letter, or -1 when no entry
     * matches.
     */
    public int getPositionByLetter(String letter) {
        for (int i = 0; i < mCountryCodeList.size(); i++) {
            CountryCodeBean e = mCountryCodeList.get(i);
            if (e != null && letter.equals(e.getGroup())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rows are grouped under headers by this value, which comes from the bean's letter id rather
     * than from the group text shown in the header.
     */
    @Override
    public long getHeaderId(int position) {
        return mCountryCodeList.get(position).getLetterId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_country_code_title_layout, parent, false);
        return new HeaderHolder(view);

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).mTitleTV.setText(mCountryCodeList.get(position).getGroup());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_country_code_item_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {

            ItemHolder itemHolder = (ItemHolder) holder;

            CountryCodeBean model = mCountryCodeList.get(position);
            itemHolder.mCountryCodeTV.setText(formatAreaCode(model.getAreaCode()));
            itemHolder.mCountryNameTV.setText(model.getAreaName());

            // The listener is read through the getter at click time. A listener set after binding
            // therefore still receives clicks, and with no listener the click does nothing.
            itemHolder.itemView.setOnClickListener(v -> {
                if (getCountryCodeItemClickListener() != null) {
                    getCountryCodeItemClickListener().onItemClick(itemHolder.itemView, model);
                }
            });

            // Both conditions must hold, so an entry with a mapped key outside the hot group shows
            // no icon.
            Integer countryIcon = countryIcons.get(model.getCountry_name());
            if (countryIcon != null && model.isHotGroup()) {
                itemHolder.mCountryIcon.setVisibility(View.VISIBLE);
                itemHolder.mCountryIcon.setImageResource(countryIcon);
            } else {
                itemHolder.mCountryIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Prepends "+" with no other formatting: "1" becomes "+1", and a null code becomes "+null".
     */
    private String formatAreaCode(String areaCode) {
        return SYMBOL_PLUS + areaCode;
    }

    /**
     * A position ends its group when it is the last row or when the next row's group differs. For
     * groups A, A, B, positions 0, 1 and 2 give false, true, true. TextUtils.equals treats two
     * null groups as equal.
     */
    @Override
    public boolean isGroupEndIndex(int position) {
        if (position == getItemCount() - 1) {
            return true;
        } else {
            return !TextUtils.equals(mCountryCodeList.get(position).getGroup(), mCountryCodeList.get(position + 1).getGroup());
        }
    }

    @Override
    public int getItemCount() {
        return mCountryCodeList.size();
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView mTitleTV;

        public HeaderHolder(View itemView) {
            super(itemView);
            mTitleTV = itemView.findViewById(R.id.title);
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {

        AppCompatTextView mCountryNameTV;
        AppCompatTextView mCountryCodeTV;
        ImageView mCountryIcon;

        public ItemHolder(View itemView) {
            super(itemView);
            mCountryNameTV = itemView.findViewById(R.id.country_name_tv);
            mCountryCodeTV = itemView.findViewById(R.id.country_code_tv);
            mCountryIcon = itemView.findViewById(R.id.country_icon);
        }
    }
}
