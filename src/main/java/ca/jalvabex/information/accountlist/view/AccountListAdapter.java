/*
 * Binds a list of AccountInfoBean to rows of item_account_layout. Each row shows a nickname, a
 * creation time, an avatar and three badges whose visibility follows the hasCard, lastOrder and
 * prime flags. The adapter keeps the caller's list by reference, so the owner changes that list
 * and then notifies the adapter to refresh. Row clicks report the bound position to a single
 * OnItemClickListener.
 */
package ca.jalvabex.information.accountlist.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.information.R;
import ca.jalvabex.information.accountlist.AccountInfoBean;

import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.AccountHolder> {

    /**
     * The same list object the caller passed in; the owner mutates it in place and calls notify to
     * refresh.
     */
    private List<AccountInfoBean> mList;
    private Context mContext;
    private OnItemClickListener listener;


    public AccountListAdapter(List<AccountInfoBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AccountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_account_layout, parent, false);
        return new AccountHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountListAdapter.AccountHolder holder, int position) {

        // A null entry returns before any view is set, so a recycled holder keeps the content it
        // last showed.
        AccountInfoBean bean = mList.get(position);
        if (bean == null) {
            return;
        }
        // A missing profile shows empty text for both nickname and creation time.
        holder.tvNickname.setText(bean.getUserInfoVo() != null ? bean.getUserInfoVo().getNickname() : "");
        holder.tvCreateTime.setText(bean.getUserInfoVo() != null ? bean.getUserInfoVo().getCreatedAt() : "");
        // Each badge is set in both directions because holders are recycled; setting only VISIBLE
        // would leave a badge from an earlier row showing.
        if (bean.isHasCard()) {
            holder.tvHasCard.setVisibility(View.VISIBLE);
        } else {
            holder.tvHasCard.setVisibility(View.GONE);
        }
        if (bean.isLastOrder()) {
            holder.tvLastOrder.setVisibility(View.VISIBLE);
        } else {
            holder.tvLastOrder.setVisibility(View.GONE);
        }
        if (bean.isPrime()) {
            holder.tvIsPrime.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsPrime.setVisibility(View.GONE);
        }

        // Falls back to the default header image when there is no profile or when its URL is null
        // or empty.
        if (bean.getUserInfoVo() != null && !TextUtils.isEmpty(bean.getUserInfoVo().getHeadImgUrl()) ) {
            holder.ivAvatar.loadImageByUrl(bean.getUserInfoVo().getHeadImgUrl());
        } else {
            holder.ivAvatar.loadImageByRes(R.drawable.ic_default_header);
        }

        // The click reports the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClickListener(position);
            }
        });
    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }


    /**
     * Looks up the row's child views once per inflated row, so rebinding does not search the
     * layout again.
     */
    public class AccountHolder extends RecyclerView.ViewHolder {

        private TextView tvNickname;
        private TextView tvCreateTime;
        private TextView tvIsPrime;
        private TextView tvLastOrder;
        private TextView tvHasCard;

        private GlideImageView ivAvatar;

        public AccountHolder(@NonNull View itemView) {
            super(itemView);
            tvNickname =  itemView.findViewById(R.id.tv_nike_name);
            tvCreateTime =  itemView.findViewById(R.id.tv_create_time);
            tvIsPrime =  itemView.findViewById(R.id.tv_is_prime);
            tvLastOrder =  itemView.findViewById(R.id.tv_last_order);
            tvHasCard =  itemView.findViewById(R.id.tv_has_card);
            ivAvatar =  itemView.findViewById(R.id.iv_avatar);
        }
    }

}
