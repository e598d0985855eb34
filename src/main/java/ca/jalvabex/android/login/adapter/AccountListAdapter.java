/*
 * Binds each AccountInfoBean to one account_item_layout row. The nested user info supplies the
 * nickname, creation time and avatar. Three boolean flags on the bean decide the visibility of
 * their tag views.
 */
package ca.jalvabex.android.login.adapter;

import android.text.TextUtils;

import ca.jalvabex.android.login.R;
import ca.jalvabex.information.accountlist.AccountInfoBean;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AccountListAdapter extends BaseQuickAdapter<AccountInfoBean, BaseViewHolder> {


    public AccountListAdapter(List<AccountInfoBean> data) {
        super(R.layout.account_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountInfoBean bean) {
        // A null item returns before any view is touched, so the recycled row keeps whatever an
        // earlier bind put there.
        if(bean == null) return;
        // A missing user info object puts an empty string in both text fields instead of throwing.
        holder.setText(R.id.tv_nike_name, bean.getUserInfoVo() != null ? bean.getUserInfoVo().getNickname() : "");
        holder.setText(R.id.tv_create_time, bean.getUserInfoVo() != null ? bean.getUserInfoVo().getCreatedAt() : "");
        // setGone toggles each tag view between shown and GONE, so a hidden tag takes no space in
        // the row.
        holder.setGone(R.id.tv_has_card, bean.isHasCard());
        holder.setGone(R.id.tv_last_order, bean.isLastOrder());
        holder.setGone(R.id.tv_is_prime, bean.isPrime());

        GlideImageView avatarIv = holder.getView(R.id.iv_avatar);
        // The bundled default header is used when there is no user info or the URL is null or
        // empty.
        if(bean.getUserInfoVo() != null && !TextUtils.isEmpty(bean.getUserInfoVo().getHeadImgUrl())){
            avatarIv.loadImageByUrl(bean.getUserInfoVo().getHeadImgUrl());
        }else{
            avatarIv.loadImageByRes(R.mipmap.icon_login_default_header);
        }
    }
}
