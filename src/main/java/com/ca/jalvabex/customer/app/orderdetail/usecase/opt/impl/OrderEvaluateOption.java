/*
 * Turns an EvaluateOptionModel, assembled field by field through its Builder, into one launch of a
 * review page. start checks the model and context, tells the listener the action began, picks the
 * link route or the older page by whether an order number is set, and then reports the end at
 * once, since nothing waits on the page. buildPublishLink packs the number-based fields into one
 * JSON query parameter, while the id-based fields only feed the older page.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOptionModel;
import com.ca.jalvabex.customer.business.evaluate.activity.PublishEvaluateActivity;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.RouteEnums;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价: opens the page for writing the order's review. An order known by its number goes through
 * the publish-evaluation link (order number, business type, entrance source); an order of the
 * older list, known only by its id, opens the older publish page with the restaurant and
 * deliverer it carries.
 */
public class OrderEvaluateOption extends OrderOption<OrderEvaluateOption.EvaluateOptionModel> {

    @Override
    public void start(Context context, EvaluateOptionModel model, OnOrderOptionListener onOptListener) {
        // A null model or context ends the call before onStart, so the listener then hears neither
        // start nor finish.
        if (model == null || context == null) {
            return;
        }
        if (onOptListener != null) {
            onOptListener.onStart();
        }
        // TextUtils.isEmpty is true for both null and "", so an order whose orderSn is "" takes
        // the older page just as one without it does; on that path orderBizType, entranceSource
        // and pageFrom are not read.
        if (!TextUtils.isEmpty(model.orderSn)) {
            LinkSkipActivityManager.INSTANCE.skipActivity(context, buildPublishLink(model));
        } else {
            PublishEvaluateActivity.startPublishEvaluate(context, model.orderId, model.shippingType,
                    model.restaurant_id, model.restaurant_name, model.photo, model.delivery_id, model.is_r_deliver);
        }
        // Finish is reported as soon as the page is launched, not when the review is posted;
        // unlike the request-based actions there is nothing to wait for here.
        if (onOptListener != null) {
            onOptListener.onFinish();
        }
    }

    /**
     * ft_link://app/skip/publish_evaluation?query={"orderSn":..,"businessType":..,"entranceSource":..}
     * with the values as strings, as the link route reads them; a null value is left out (put with
     * null removes the key).
     */
    private static String buildPublishLink(EvaluateOptionModel model) {
        // Besides the three keys named in the link description, pageFrom is written too, and it is
        // dropped like the others when null.
        JSONObject query = new JSONObject();
        try {
            query.put("orderSn", model.orderSn);
            // The Integer is turned into text, so an orderBizType of 2 becomes "2"; a null stays
            // null and the key is left out.
            query.put("businessType", model.orderBizType == null ? null : String.valueOf(model.orderBizType));
            query.put("entranceSource", model.entranceSource);
            query.put("pageFrom", model.pageFrom);
        } catch (JSONException ignored) {
            // Only thrown for non-finite numbers, and every value here is a string.
        }
        // appendQueryParameter percent-encodes the JSON, so its braces, quotes and colons travel
        // inside the one query value.
        return Uri.parse(RouteEnums.EVALUATION_PUBLISH.fullLink())
                .buildUpon()
                .appendQueryParameter("query", query.toString())
                .build()
                .toString();
    }

    /**
     * Fixed once built: the private constructor copies every Builder field, so changing the
     * Builder after build leaves this model as it was.
     */
    public static class EvaluateOptionModel extends OrderOptionModel {
        private final String orderSn;
        private final String pageFrom;
        private final Integer orderBizType;
        private final String entranceSource;
        private final String orderId;
        private final int shippingType;
        private final int restaurant_id;
        private final String restaurant_name;
        private final String photo;
        private final int delivery_id;
        private final int is_r_deliver;

        private EvaluateOptionModel(Builder builder) {
            this.orderSn = builder.orderSn;
            this.pageFrom = builder.pageFrom;
            this.orderBizType = builder.orderBizType;
            this.entranceSource = builder.entranceSource;
            this.orderId = builder.orderId;
            this.shippingType = builder.shippingType;
            this.restaurant_id = builder.restaurant_id;
            this.restaurant_name = builder.restaurant_name;
            this.photo = builder.photo;
            this.delivery_id = builder.delivery_id;
            this.is_r_deliver = builder.is_r_deliver;
        }

        /**
         * Unset fields keep their Java defaults, null for the strings and orderBizType and 0 for
         * the int fields such as shippingType and restaurant_id, and the model carries those
         * defaults on.
         */
        public static class Builder {
            private String orderSn;
            private String pageFrom;
            private Integer orderBizType;
            private String entranceSource;
            private String orderId;
            private int shippingType;
            private int restaurant_id;
            private String restaurant_name;
            private String photo;
            private int delivery_id;
            private int is_r_deliver;

            public Builder setOrderSn(String orderSn) {
                this.orderSn = orderSn;
                return this;
            }

            public Builder setPageFrom(String pageFrom) {
                this.pageFrom = pageFrom;
                return this;
            }

            public Builder setOrderBizType(Integer orderBizType) {
                this.orderBizType = orderBizType;
                return this;
            }

            public Builder setEntranceSource(String entranceSource) {
                this.entranceSource = entranceSource;
                return this;
            }

            public Builder setOrderId(String orderId) {
                this.orderId = orderId;
                return this;
            }

            public Builder setShippingType(int shippingType) {
                this.shippingType = shippingType;
                return this;
            }

            public Builder setRestaurant_id(int restaurant_id) {
                this.restaurant_id = restaurant_id;
                return this;
            }

            public Builder setRestaurant_name(String restaurant_name) {
                this.restaurant_name = restaurant_name;
                return this;
            }

            public Builder setPhoto(String photo) {
                this.photo = photo;
                return this;
            }

            public Builder setDelivery_id(int delivery_id) {
                this.delivery_id = delivery_id;
                return this;
            }

            public Builder setIs_r_deliver(int is_r_deliver) {
                this.is_r_deliver = is_r_deliver;
                return this;
            }

            /**
             * Each call makes a new model, so one Builder can produce several, each a snapshot of
             * the fields set so far.
             */
            public EvaluateOptionModel build() {
                return new EvaluateOptionModel(this);
            }
        }
    }
}
