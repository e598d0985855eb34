/*
 * Multi-type RecyclerView adapter for goods attribute choices. The data is one flat list in which
 * each title row (type 1) is followed by its value rows. Each row's type picks the registered
 * provider with the same viewType: 1 for titles, 3 for multiple-choice values and 4 for count
 * steppers. The position helpers treat each title row as the start of a group and scan for type 1
 * to find group limits.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.adapter;

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrListTypeBean;
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper;

import java.util.List;

public class GoodsDetailAttrAdapter extends MultipleItemRvAdapterWrapper<GoodsDetailAttrListTypeBean<?>> {

    /**
     * One instance of each provider per adapter, registered in registerItemProvider.
     */
    GoodsDetailAttrTitleProvider goodsDetailAttrTitleProvider = new GoodsDetailAttrTitleProvider();
    GoodsDetailAttrValueSingleProvider goodsDetailAttrValueSingleProvider = new GoodsDetailAttrValueSingleProvider();
    GoodsDetailAttrValueMultipleProvider goodsDetailAttrValueMultipleProvider = new GoodsDetailAttrValueMultipleProvider();
    GoodsDetailAttrValueNumProvider goodsDetailAttrValueNumProvider = new GoodsDetailAttrValueNumProvider();


    public GoodsDetailAttrAdapter(List<GoodsDetailAttrListTypeBean<?>> data) {
        super(data);
    }

    @Override
    protected int getViewType(GoodsDetailAttrListTypeBean<?> goodsDetailAttrListTypeBean) {
        return goodsDetailAttrListTypeBean.getType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(goodsDetailAttrTitleProvider);
        mProviderDelegate.registerProvider(goodsDetailAttrValueSingleProvider);
        mProviderDelegate.registerProvider(goodsDetailAttrValueMultipleProvider);
        mProviderDelegate.registerProvider(goodsDetailAttrValueNumProvider);
    }

    // 1 是标题类型
    public int getNextTitlePosition(int baseIndex) {
        int position = -1;
        for (int i = baseIndex + 1; i <= getData().size(); i++) {
            if (i >= getData().size()) {
                position = -1;
                break;
            }
            if (getData().get(i).getType() == 1) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the nearest title at or before baseIndex, or 0 if none is found. An index past the
     * end is clamped to the last row. With [1,3,3,1,3], baseIndex 2 gives 0 and baseIndex 9
     * becomes 4 and gives 3. On an empty list the clamp sets -1, the loop is skipped and the
     * result is 0.
     */
    public int getLastTitlePosition(int baseIndex) {
        if (baseIndex == 0) {
            return 0;
        }
        if (baseIndex >= getData().size()) {
            baseIndex = getData().size() - 1;
        }
        int position = 0;
        for (int i = baseIndex; i >= 0; i--) {
            if (getData().get(i).getType() == 1) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * True when the row is the last in the list or the next row is a title. With [1,3,3,1,3],
     * position 2 is true and position 1 is false.
     */
    public boolean isGroupLast(int basePosition) {
        if (basePosition + 1 >= getData().size()) {
            return true;
        }
        if (getData().get(basePosition + 1).getType() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when basePosition is at or past the end, or when that row's data is not a
     * GoodsDetailAttrEntity, such as a value row holding a ValuesBean.
     */
    public GoodsDetailAttrEntity goodsDetailAttrEntity(int basePosition) {
        if (basePosition + 1 > getData().size()) {
            return null;
        }
        if (getData().get(basePosition).getData() instanceof GoodsDetailAttrEntity) {
            return (GoodsDetailAttrEntity) getData().get(basePosition).getData();
        }
        return null;
    }
}
