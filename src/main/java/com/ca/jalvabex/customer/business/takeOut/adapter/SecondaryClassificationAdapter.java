/*
 * Binds category chips, each sized to one sixth of the screen width. A chip is drawn with a green
 * background and white text when its name equals the selected category name, and grey with grey
 * text otherwise. The selected name is given at construction and replaced through
 * updataClassifyName, which redraws every chip.
 */
package com.ca.jalvabex.customer.business.takeOut.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.MerchantListCacheBean;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 二级分类Adapter
 */
public class SecondaryClassificationAdapter extends BaseQuickAdapter<MerchantListCacheBean, BaseViewHolder> {

    private Context context;
    private String classifyName;
    /**
     * This field and the one below hold only the views of the most recently bound row; each bind
     * overwrites them.
     */
    private LinearLayout llSecondaryClassification;

    private TextView tvSecondaryClassification;

    public SecondaryClassificationAdapter(Context context,
                                          @Nullable List<MerchantListCacheBean> data,
                                          String classifyName) {
        super(R.layout.item_secondary_classification, data);
        this.context = context;
        this.classifyName = classifyName;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantListCacheBean item) {
        // Binding is skipped when the item or the library-provided mContext is null, although
        // colors and drawables come from the constructor's context field.
        if(item==null||mContext==null) return;
        int screenWidth= getScreenWidth(mContext);
        LinearLayout linearLayout =  helper.getView(R.id.ll_secondary_classification);
        ViewGroup.LayoutParams lp = linearLayout.getLayoutParams();
        // Example: on a 1080-pixel-wide screen each chip is 180 pixels wide, so six fit across. If
        // getScreenWidth fails it returns 0, and the chip gets width 0.
        lp.width=screenWidth/6;
        linearLayout.setLayoutParams(lp);
        llSecondaryClassification = helper.getView(R.id.ll_secondary_classification);
        tvSecondaryClassification = helper.getView(R.id.tv_secondary_classification);
        // TextUtils.equals treats two nulls as equal, so a null selected name highlights any chip
        // whose name is also null.
        if (TextUtils.equals(classifyName,item.classifyName)){
            llSecondaryClassification.setBackground(context.getResources().getDrawable(R.drawable.bg_green_angle_2));
            tvSecondaryClassification.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        }else {
            llSecondaryClassification.setBackground(context.getResources().getDrawable(R.drawable.bg_grey_angle_2));
            tvSecondaryClassification.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        tvSecondaryClassification.setText(item.classifyName);
    }

    /**
     * Rebinds every chip so the old selection loses its highlight and the new one gains it.
     */
    public void updataClassifyName(String classifyName) {
        this.classifyName = classifyName;
        notifyDataSetChanged();
    }

    /**
     * Reads the default display's width in pixels through the window service. Any exception is
     * logged and 0 is returned.
     */
    public static int getScreenWidth(Context context) {
        try {
            WindowManager web = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            web.getDefaultDisplay().getMetrics(dm);

            return dm.widthPixels;
        } catch (Exception e) {
            LogUtils.d("", e.toString());
        }
        return 0;
    }


}
