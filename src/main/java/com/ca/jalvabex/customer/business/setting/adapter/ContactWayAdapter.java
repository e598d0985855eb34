/*
 * Binds each contact row: the title goes in as given, and the phone number is formatted by
 * InputValidator using the country of the current user from UserInfoHolder.
 */
package com.ca.jalvabex.customer.business.setting.adapter;

import android.content.Context;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.utils.InputValidator;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ContactWayBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ContactWayAdapter extends BaseQuickAdapter<ContactWayBean.ContactsBean, BaseViewHolder> {

    private final Context context;

    public ContactWayAdapter(Context context, List<ContactWayBean.ContactsBean> data) {
        super(R.layout.item_contact_way, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactWayBean.ContactsBean item) {
        helper.setText(R.id.tv_title_contact_way, item.title);
        // The user info is fetched again for every bound row, so a change of the user's country
        // shows in rows bound after it without rebuilding the adapter.
        UserInfoVoBean bean = UserInfoHolder.getmInstance().getUserInfoBean();
        helper.setText(R.id.tv_number_contact_way, InputValidator.validateAndFormatPhoneViaCountryCode(item.phone, bean.getCountry()));

    }
}
