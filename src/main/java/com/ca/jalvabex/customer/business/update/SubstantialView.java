/*
 * Custom view for the update prompt that fills its layout once, in the constructor, from the given
 * NewestBean: it shows the version with a V prefix and the update notes in the app's current
 * language. When the notes join to an empty string, the notes heading and text are both hidden.
 */
package com.ca.jalvabex.customer.business.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.CheckVersionBean;
import com.ca.jalvabex.customer.manager.CacheManager;

import java.util.List;

/**
 * 升级更新自定义视图
 *
 */
@SuppressLint("ViewConstructor")
public class SubstantialView extends RelativeLayout implements View.OnClickListener{

    private Context context;
    private CheckVersionBean.NewestBean newestBean;

    public SubstantialView(Context context, CheckVersionBean.NewestBean newestBean) {
        super(context);
        this.context = context;
        this.newestBean = newestBean;
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_substantial_updating, this,true);
        TextView tvAppVersion = rootView.findViewById(R.id.tv_app_version_substantial);
        tvAppVersion.setText("V"+newestBean.getVersion());
        TextView tvUpdateTip = rootView.findViewById(R.id.tv_update_content_tip);
        TextView tvUpdateInfo = rootView.findViewById(R.id.tv_update_infor);
        //根据中/英文去处理对应的数据
        List<String> updateInfo = CacheManager.isEnglishLanguage(context) ? newestBean.getEn_content() : newestBean.getZh_content();
        StringBuilder sb = new StringBuilder();
        // Entries are joined with a newline between them, e.g. ["a", "b"] gives "a\nb"; a newline
        // is added only once the builder holds text, so leading empty entries add nothing, and the
        // for-each needs a non-null list.
        for (String str:updateInfo) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append("\n");
            }
            sb.append(str);
        }

        if (TextUtils.isEmpty(sb.toString())) {
            tvUpdateTip.setVisibility(GONE);
            tvUpdateInfo.setVisibility(GONE);
        } else {
            tvUpdateTip.setVisibility(VISIBLE);
            tvUpdateInfo.setVisibility(VISIBLE);
            tvUpdateInfo.setText(sb.toString());
            // The text scrolls inside its own bounds when it is longer than the view, and with
            // fading turned off its scrollbar stays shown.
            tvUpdateInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvUpdateInfo.setScrollbarFadingEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {

    }

}
