/*
 * Shows a two-column grid of points-mall goods whose list and sort flag come from the fragment
 * arguments. newInstance packs both values into a Bundle, and initData reads them back, sorts a
 * copy and binds it to a PointsGoodsAdapter. The view is set up in initView. sortedList is shared
 * between the click handler, which reads the tapped bean from it, and updatePointsGoodStock, which
 * replaces entries in it and in the adapter at the same index. initData needs rvPointsGoods, so
 * initView must have run before it.
 */
package com.ca.jalvabex.customer.business.points.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.bean.PointsGoodsBean;
import com.ca.jalvabex.customer.business.points.activity.GoodsDetailsActivity;
import com.ca.jalvabex.customer.business.points.adapter.PointsGoodsAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * =============================
 * 积分商城的页面.
 * <p>
 * <p>
  * =============================
 */
public class PointsMallFragment extends BaseFragment {

    /**
     * Sort flags passed to newInstance. Only ALL and MAX are tested, so MIN and any other value
     * sort ascending.
     */
    public static final String SORT_FLAG_ALL = "ALL";
    public static final String SORT_FLAG_MAX = "MAX";
    public static final String SORT_FLAG_MIN = "MIN";

    /** 积分商城商品列表 */
    private RecyclerView rvPointsGoods;

    /** 积分商城商品列表适配器 */
    private PointsGoodsAdapter pointsGoodsAdapter;

    /** 排序后的积分商品列表 */
    private ArrayList<PointsGoodsBean> sortedList;

    /**
     * 实例化积分商城页面.
     *
     * @param pointsGoodsList 积分商品列表
     * @param sortFlag        排序标志 ALL/MIN/MAX
     * @return 积分商城的实例
     */
    public static PointsMallFragment newInstance(ArrayList<PointsGoodsBean> pointsGoodsList, String sortFlag) {
        // The keys written here must match the ones initData reads back.
        PointsMallFragment fragment = new PointsMallFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("KEY_POINTS_MALL_GOODS_DATA", pointsGoodsList);
        bundle.putString("KEY_POINTS_MALL_GOODS_SORT", sortFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_points_goods;
    }

    @Override
    protected void initView(View view) {
        // Only the RecyclerView is looked up here. The adapter is attached later in initData.
        rvPointsGoods = (RecyclerView) view.findViewById(R.id.rv_points_goods);

        // 性能提高
        rvPointsGoods.setHasFixedSize(true);

        // 设置布局管理器
        GridLayoutManager gridManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // Two columns, scrolling vertically, not reversed.
        rvPointsGoods.setLayoutManager(gridManager);
    }

    /**
     * The arguments Bundle is read without a null check, so the fragment must be created through
     * newInstance.
     */
    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        // The goods list must be non-null, because both branches of sortPointsGoodsList
        // dereference it.
        ArrayList<PointsGoodsBean> data = arguments.getParcelableArrayList("KEY_POINTS_MALL_GOODS_DATA");
        String sortFlag = arguments.getString("KEY_POINTS_MALL_GOODS_SORT");

        // 商品列表排序
        sortedList = sortPointsGoodsList(data, sortFlag);

        // The adapter is built on sortedList, so a row position is also an index into sortedList.
        pointsGoodsAdapter = new PointsGoodsAdapter(context, sortedList);

        // 加载动画
        pointsGoodsAdapter.openLoadAnimation(1);
        // item点击
        pointsGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped bean is taken from sortedList at the clicked position and passed to
                // the detail screen under KEY_POINTS_MALL_GOODS_DETAILS.
                bundle.putParcelable("KEY_POINTS_MALL_GOODS_DETAILS", (Parcelable) sortedList.get(position));
                // Starts GoodsDetailsActivity for a result using request code 36865.
                startActivityForResult(GoodsDetailsActivity.class, bundle, 36865);
            }
        });

        rvPointsGoods.setAdapter(pointsGoodsAdapter);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // DO NOTHING;
    }

    /**
     * 对积分商品进行排序.
     *
     * @param pointsGoodsList 未排序的积分商品列表
     * @param sortRule 排序标志 ALL/MIN/MAX
     * @return 排序后的积分商品
     */
    private ArrayList<PointsGoodsBean> sortPointsGoodsList(ArrayList<PointsGoodsBean> pointsGoodsList, String sortRule) {
        // With ALL the input order is kept. Otherwise the passed list itself is sorted in place by
        // point.
        if (!TextUtils.equals(sortRule, SORT_FLAG_ALL)) {
            Collections.sort(pointsGoodsList, new Comparator<PointsGoodsBean>() {
                @Override
                public int compare(PointsGoodsBean o1, PointsGoodsBean o2) {
                    // The flag is re-checked on every comparison. For points 30, 10 and 20, MAX
                    // gives 30, 20, 10, while MIN or any other flag gives 10, 20, 30.
                    if (TextUtils.equals(sortRule, SORT_FLAG_MAX)) {
                        return o2.point - o1.point;
                    }

                    return o1.point - o2.point;
                }
            });
        }
        // Returns a new ArrayList holding the same beans in the sorted order.
        return new ArrayList<>(pointsGoodsList);
    }

    /**
     * 更新积分商品库存.
     *
     * @param goodsId      积分商品id
     * @param pointsGoodsBean 积分商品
     */
    public void updatePointsGoodStock(int goodsId, PointsGoodsBean pointsGoodsBean) {
        // The loop does not stop at the first hit, so every entry with a matching id is replaced.
        for (int i = 0; i < sortedList.size(); i++) {
            if (sortedList.get(i).id == goodsId) {
                sortedList.set(i, pointsGoodsBean);
                // Updates the adapter's row at the same index, so the grid and later clicks both
                // see the new bean.
                pointsGoodsAdapter.setData(i, pointsGoodsBean);
            }
        }
    }
}
