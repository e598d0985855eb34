/*
 * RecyclerView adapter for a flat list of country code items. It also supplies the sticky group
 * headers and the group-end dividers. It keeps its own copy of the items, and consecutive items
 * with the same group form one section, whose header shows the group text and whose last row
 * reports true from isGroupEndIndex. Row taps go to an optional OnCountryCodeItemClickListener.
 */
package ca.jalvabex.information.country.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.widgets.GroupDividerAdapterProvider;
import ca.jalvabex.common.widgets.stickyheader.StickyRecyclerHeadersAdapter;
import ca.jalvabex.information.R;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, GroupDividerAdapterProvider {

    /**
     * Never null. Headers and dividers compare neighbouring items, so each group's items need to
     * be contiguous to get one header and one divider per group.
     */
    private List<CountryCodeBean> mCountryCodeList;

    private OnCountryCodeItemClickListener mItemClickListener;

    public CountryCodeAdapter() {
        mCountryCodeList=new ArrayList<>();
    }

    public interface OnCountryCodeItemClickListener{
        void onItemClick(View view,CountryCodeBean item);
    }

    public final void setOnCountryCodeItemClickListener(OnCountryCodeItemClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }

    public final OnCountryCodeItemClickListener getCountryCodeItemClickListener(){
        return mItemClickListener;
    }

    /**
     * Copies data into the adapter's own list and redraws everything. Null keeps the current rows,
     * while an empty list clears them.
     */
    public void setCountryCodeList(List<CountryCodeBean> data){
        if (data==null){
            return;
        }
        mCountryCodeList.clear();
        mCountryCodeList.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Linear scan for the first item whose group equals letter, or -1 if none does. letter must be
     * non-null, because equals is called on it.
     */
    public int getPositionByLetter(String letter){
        for (int position = 0;position<mCountryCodeList.size();position++){
            CountryCodeBean countryCodeBean=mCountryCodeList.get(position);
            if (countryCodeBean==null){
                continue;
            }
            if (letter.equals(countryCodeBean.getGroup())){
                return position;
            }
        }
        return -1;
    }

    @Override
    public long getHeaderId(int position) {
        // Items with equal letter ids share one sticky header, whose text comes from the group of
        // the item at that position.
        return mCountryCodeList.get(position).getLetterId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inforrmaltion_activity_country_code_title, parent, false);
        return new HeaderHolder(view);
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder){
            ((HeaderHolder) holder).mTitleTV.setText(mCountryCodeList.get(position).getGroup());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.inforrmaltion_activity_country_code_item,parent,false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder){
            ItemHolder itemHolder=(ItemHolder)holder;
            CountryCodeBean countryCodeBean=mCountryCodeList.get(position);
            itemHolder.mCountryCodeTV.setText(formatAreaCode(countryCodeBean.getAreaCode()));
            itemHolder.mCountryNameTV.setText(countryCodeBean.getAreaName());
            // The listener is looked up at click time, so one set after binding still applies. The
            // bean captured is the one bound at this position.
            itemHolder.itemView.setOnClickListener(
                    (v)->{
                        VdsAgent.lambdaOnClick(v);
                        if (getCountryCodeItemClickListener()!=null){
                            getCountryCodeItemClickListener().onItemClick(itemHolder.itemView, countryCodeBean);
                        }
                    });
        }
    }

    private String formatAreaCode(String areaNo){
        // Prefixes a plus sign, so "44" is shown as "+44".
        return "+"+areaNo;
    }

    @Override
    public boolean isGroupEndIndex(int position) {
        //最后一个子项单独处理
        if (position == getItemCount() - 1){
            // With groups A, A, B, position 0 is false, 1 is true because B differs, and 2 is true
            // as the last item. This check also keeps position+1 inside the list.
            return true;
        }
        //此项目与下一项分组不同，当前项就是分组最后一个子项
        if (!TextUtils.equals(mCountryCodeList.get(position).getGroup(),mCountryCodeList.get(position+1).getGroup())) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mCountryCodeList.size();
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder{

        private TextView mTitleTV;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            mTitleTV=(TextView)itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holds the name and code TextViews, looked up once per inflated row.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder{

        TextView mCountryNameTV;

        TextView mCountryCodeTV;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            mCountryNameTV=itemView.findViewById(R.id.country_name_tv);
            mCountryCodeTV=itemView.findViewById(R.id.country_code_tv);
        }
    }
}
