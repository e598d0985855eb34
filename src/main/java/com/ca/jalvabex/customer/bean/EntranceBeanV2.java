package com.ca.jalvabex.customer.bean;

import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;

import java.util.List;

/**
 * Entrance configuration. Each detail's type selects one of the layouts listed under
 * DetailBean.type.
 */
public class EntranceBeanV2 {

    /**
     * type : A
     * value : {
     * <p>
     * " title": "Tortilla Time . Fresh. Healthyilince You Eat",
     * " detail": [
     * {
     * "name": "Ground beef tacoss",
     * "id": 3725,
     * "restaurantId": 337
     * },
     * {
     * "name": "Beef Bowl",
     * "id": 3727,
     * "restaurantId": 337
     * }
     * ]
     * }
     */

    public String type;
    public ValueBean value;

    public static class ValueBean {

        public List<DetailBean> detail;

        /**
         * One entrance item. Which of link, req, optionKey, optionValue and url are used depends
         * on type.
         */
        public static class DetailBean {
            public String title;
            //            A：单品
//            B：套餐
//            C：专属（私房）餐馆，将可预约送达余额
//            D：精选餐馆
//            E：专辑
//            F：验证
//            G：二维码
//            H：专门饼店
//            J：网络专题
//            K：网络专题餐馆列表
//            L：第三方餐馆列表
//            M：独立H5外链地址
//            N：同会顶部图片，带滑动
//            O：首页会员金刚块,默认可滑动，预留 保留首页链接上线
//            P：跑腿
//            Q：扫码领券
//            S：新排序、筛选筛选结果滑动布局
//            T：带tag的滑动布局
//            U：金刚块
//            V：金刚块 多行 可以左右滑动
//            W：带滑动的列表
//            X：引导登录注册
//            Z：新增1852
//            a：带tab的滑动卡片
//            b：搜索词汇
            public String type;

            public String link;
            /**
             * Boxed, so it is null when the response omits it. Unboxing null throws
             * NullPointerException.
             */
            public Boolean showGoods;
            public ChScreeningRequest req;

            //            W接口的optionKey
            public String optionKey;
            //            W接口optionValue
            public String optionValue;
            public String preferShippingType;
            public String url;

            public String getTitle() {
                return title;
            }

            public String getLink() {
                return link;
            }

            public String getType() {
                return type;
            }
        }
    }
}
