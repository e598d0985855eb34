/*
 * Lays out entry menus as a paged grid. The menu list is cut into pages of rowCount × spanCount
 * items, and each page is a vertical LinearLayout of horizontal rows whose cells share the width
 * equally. The pages go into a ChangeHeightCustomViewPager with a dot indicator. Items whose type
 * is "1" show the big icon and all others the small one, while empty trailing cells get space
 * views so that columns stay aligned. Cell clicks pass the item's link to the HomeContact.View and
 * send a tracking event. Row and span counts persist in fields between calls.
 */
package com.ca.jalvabex.customer.app.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.home.HomeEventTracker;
import com.ca.jalvabex.customer.app.home.adapter.EntranceViewPagerAdapter;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.bean.EntranceBeanV2;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.widget.ChangeHeightCustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class EntranceView extends BaseCustomView {
    /**
     * Only an item type equal to this value selects the big icon cell; every other value,
     * including null, gets the small cell.
     */
    private static final String BIG_PHOTO = "1";
    private static final String SMALL_PHOTO = "0";
    private ChangeHeightCustomViewPager viewPager;
    private IndicatorView indicatorView;
    private View paddingBottom;
    /**
     * Kept so the next initData call can remove this listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    private static final int DEFAULT_ROW_COUNT = 2;
    private static final int DEFAULT_SPAN_COUNT = 5;

    /**
     * Defaults give 2 rows of 5, which is 10 cells per page; a successful initData call with
     * explicit counts overwrites both fields.
     */
    private int mRowCount = DEFAULT_ROW_COUNT;
    private int mSpanCount = DEFAULT_SPAN_COUNT;

    public EntranceView(@NonNull Context context) {
        super(context);
    }

    public EntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_page_munu;
    }

    @Override
    protected void initView(View layoutView) {
        viewPager = layoutView.findViewById(R.id.vp_page_menu);
        indicatorView = layoutView.findViewById(R.id.indicator_point);
        paddingBottom = layoutView.findViewById(R.id.v_padding_bottom);
    }

    /**
     * Uses the stored counts, which are the defaults, values from the setters, or the counts from
     * the last explicit call.
     */
    public void initData(List<EntranceBeanV2.ValueBean.DetailBean> menus, HomeContact.View listener) {
        initData(mRowCount, mSpanCount, menus, listener);
    }

    public void initData(int rowCount, int spanCount, List<EntranceBeanV2.ValueBean.DetailBean> menus, HomeContact.View listener) {
        // Null or empty menus, or a zero count, return with nothing changed; the zero checks keep
        // the per-page count used as a divisor below from being zero.
        if (menus == null || menus.isEmpty() || rowCount == 0 || spanCount == 0) {
            return;
        }
        mRowCount = rowCount;
        mSpanCount = spanCount;

        //每page显示item 数量
        int countPerPage = mRowCount * mSpanCount;
        //page count
        int pageCount = (int) (Math.ceil(menus.size() * 1.0 / countPerPage));

        List<View> pageTableViews = new ArrayList<>();
        List<View> pageTableRowTempViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // For example, 23 menus at 2 × 5 give 10 per page and ceil(2.3) = 3 pages, holding items
        // 0–9, 10–19 and 20–22.
        for (int pageIndex = 0; pageIndex < pageCount; ++pageIndex) {
            // The end index is clamped to the list size, so only the last page can be short;
            // subList returns a view over menus, not a copy.
            List<EntranceBeanV2.ValueBean.DetailBean> pageMenus = menus.subList(pageIndex * countPerPage,
                    Math.min(menus.size(), (pageIndex + 1) * countPerPage));

            if (pageMenus == null || pageMenus.size() == 0) {
                continue;
            }

            // A page with no more items than one row's span is built as a single row. With 3 items
            // and span 5, no loop pass is spent on a second row that would be empty.
            View pageView = getEntranceTablePageView(
                    inflater,
                    pageMenus.size() <= mSpanCount ? 1 : mRowCount,
                    mSpanCount,
                    pageMenus, listener);
            if (pageView != null) {
                pageTableViews.add(pageView);
            }
        }

        EntranceViewPagerAdapter pagerAdapter = new EntranceViewPagerAdapter(pageTableViews);
        viewPager.setAdapter(pagerAdapter);

        if(!pageTableViews.isEmpty()){
            // Hands the pager its first page view when at least one page was built.
            viewPager.setFirstView(pageTableViews.get(0));
        }

        // Removing the earlier listener keeps repeated initData calls from stacking listeners on
        // the pager.
        if (mPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentIndicator(position);
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);

        // A single page hides the indicator and shows the bottom padding view; otherwise the
        // indicator gets one dot per adapter page and the padding is hidden.
        if (getPageCount() == 1) {
            indicatorView.setVisibility(View.GONE);
            paddingBottom.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setIndicatorCount(getPageCount());
            paddingBottom.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the adapter's page count, or 0 while the pager or its adapter is null.
     */
    private int getPageCount() {
        int pageCount = 0;
        if (viewPager != null && viewPager.getAdapter() != null) {
            pageCount = viewPager.getAdapter().getCount();
        }
        return pageCount;
    }

    /**
     * Only stored; it takes effect at the next initData(menus, listener) call, and a value of 0
     * makes that call return early.
     */
    public void setRowCount(int rowCount) {
        mRowCount = rowCount;
    }

    /**
     * Only stored for the next initData(menus, listener) call; 0 makes that call return early.
     */
    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }

    /**
     * big layout
     */
    private View getBigEntranceItemView(LayoutInflater inflater, ViewGroup parentView, EntranceBeanV2.ValueBean.DetailBean item) {
        // Big and small cells inflate the same layout and differ only in which ImageView is
        // visible and in placeholder size, 45 here against 25.
        View itemView = inflater.inflate(R.layout.item_entrance_big_and_small, parentView, false);
        ImageView iconBig = itemView.findViewById(R.id.iv_entrance_big);
        ImageView iconSmall = itemView.findViewById(R.id.iv_entrance_small);
        TextView title = itemView.findViewById(R.id.tv_entrance);
        iconBig.setVisibility(View.VISIBLE);
        iconSmall.setVisibility(View.GONE);
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.url),
                iconBig, 4,
                PictureUtils.getPlaceholderPic(45, 45),
                PictureUtils.getPlaceholderPic(45, 45));
        title.setText(item.title);
        return itemView;
    }

    /**
     * small layout
     */
    private View getSmallEntranceItemView(LayoutInflater inflater, ViewGroup parentView, EntranceBeanV2.ValueBean.DetailBean item) {
        View itemView = inflater.inflate(R.layout.item_entrance_big_and_small, parentView, false);
        ImageView iconBig = itemView.findViewById(R.id.iv_entrance_big);
        ImageView iconSmall = itemView.findViewById(R.id.iv_entrance_small);
        TextView title = itemView.findViewById(R.id.tv_entrance);
        iconBig.setVisibility(View.GONE);
        iconSmall.setVisibility(View.VISIBLE);
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.url),
                iconSmall, 4,
                PictureUtils.getPlaceholderPic(25, 25),
                PictureUtils.getPlaceholderPic(25, 25));
        title.setText(item.title);
        return itemView;
    }

    /**
     * space view
     */
    private View getSpaceView(LayoutInflater inflater, ViewGroup parentView) {
        // A filler cell from the same layout, with no image loaded, no title set and no click
        // listener; it only occupies a column.
        View itemView = inflater.inflate(R.layout.item_entrance_big_and_small, parentView, false);
        ImageView iconBig = itemView.findViewById(R.id.iv_entrance_big);
        ImageView iconSmall = itemView.findViewById(R.id.iv_entrance_small);
        iconBig.setVisibility(View.GONE);
        iconSmall.setVisibility(View.VISIBLE);
        return itemView;
    }

    /**
     * item view
     */
    private View getEntranceItemView(LayoutInflater inflater, ViewGroup parentView, EntranceBeanV2.ValueBean.DetailBean item, HomeContact.View listener) {
        // A null item marks a padding cell past the end of a short row.
        if (item == null) {
            return getSpaceView(inflater, parentView);
        }
        View resultView;
        // TextUtils.equals handles a null type, which falls to the small cell.
        if (TextUtils.equals(item.getType(), BIG_PHOTO)) {
            resultView = getBigEntranceItemView(inflater, parentView, item);
        } else {
            resultView = getSmallEntranceItemView(inflater, parentView, item);
        }

        // Link navigation needs a listener, but the tracking event is sent even when the listener
        // is null.
        resultView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(item!=null && listener!=null){
                    listener.linkSkip(item.link,item.preferShippingType);
                }
                if (null != item) {
                    HomeEventTracker.getInstance().sendHomeIconClickEvent(item.getTitle(), item.getType(), item.getLink());
                }
            }
        });

        return resultView;
    }


    private View getEntranceTabRowView(LayoutInflater inflater,
                                       int rowSpan,
                                       List<EntranceBeanV2.ValueBean.DetailBean> pageRowMenus,
                                       HomeContact.View listener) {
        // An empty row yields null, which the page builder skips.
        if (pageRowMenus == null || pageRowMenus.size() == 0) {
            return null;
        }
        final int pageMenuSize = pageRowMenus.size();
        LinearLayout tableRow = new LinearLayout(getContext());
        // The loop runs rowSpan times rather than once per item, so a row of 3 items with span 5
        // gets 3 item cells plus 2 space cells.
        for (int spanIndex = 0; spanIndex < rowSpan; spanIndex++) {
            //如果page num 少于 每row的size
            View spanItemView = getEntranceItemView(inflater,
                    tableRow,
                    spanIndex >= pageMenuSize ? null : pageRowMenus.get(spanIndex),
                    listener);

            if (spanItemView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Every cell gets weight 1, so the cells share the row's width equally.
                params.weight = 1;
                tableRow.addView(spanItemView, params);
            }
        }

        return tableRow;
    }

    /**
     * 得到 page with table layout 布局
     */
    private View getEntranceTablePageView(LayoutInflater inflater,
                                          int rowCount,
                                          int rowSpan,
                                          List<EntranceBeanV2.ValueBean.DetailBean> pageMenus,
                                          HomeContact.View listener) {
        LinearLayout tablePageLayout = new LinearLayout(getContext());
        tablePageLayout.setOrientation(LinearLayout.VERTICAL);


        // Row ranges are clamped to the page size. With 7 items and span 5, row 0 holds items 0–4
        // and row 1 holds items 5–6 plus 3 space cells; a row starting past the last item gets an
        // empty list and is skipped.
        for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
            View pageRowView = getEntranceTabRowView(inflater,
                    rowSpan,
                    pageMenus.subList(Math.min(pageMenus.size(), rowIndex * rowSpan), Math.min(pageMenus.size(), (rowIndex + 1) * rowSpan)),
                    listener);

            if (pageRowView != null) {
                tablePageLayout.addView(pageRowView);
            }
        }

        // Each page fills the pager's width and wraps its height to its rows.
        tablePageLayout.setLayoutParams((new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        return tablePageLayout;
    }

    /**
     * No click handling is needed here; each cell sets its own listener.
     */
    @Override
    public void onNotFastClickCallBack(View v) {

    }

    private class EntranceItemViewClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {


        }
    }
}
