/*
 * Sends review-flow analytics events. Each method builds a small JSONObject of properties, or
 * passes none, and hands it with a fixed event key to the analytics server obtained from
 * AnalyticsManager. The constants are the event keys plus the property values some methods write,
 * such as button types and courier tabs. Methods are static and share no state, so they can be
 * called in any order.
 */
package com.ca.jalvabex.customer.app.evaluate.track;

import ca.jalvabex.android.analytics.AnalyticsManager;

import org.json.JSONObject;

public class EvaluateTrackUtils {

    /**
     * Written as buttonType by reviewWritePopClick: leave when isLeave is true, continue
     * otherwise.
     */
    public static final String POP_CLICK_LEAVE = "leave";
    public static final String POP_CLICK_CONTINUE = "continue";
    /**
     * Source tags that travel with a goods click; spans built by EvaluateTranslateBean pass
     * GOODS_CONTENT.
     */
    public static final String GOODS_CONTENT = "content";
    public static final String GOODS_RECOMMEND = "recommend";
    public static final String LIKE = "like";
    public static final String CANCEL_LIKE = "cancelLike";

    public static final String UNREVIEWED = "Unreviewed";
    public static final String REVIEWED = "Reviewed";
    /**
     * Written as tab by reviewWriteCourierOthersClick, chosen by its isExcellent flag.
     */
    public static final String EXCELLENT = "Excellent";
    public static final String UNSATISFACTORY = "Unsatisfactory";

    /**
     * Event keys, passed as the first argument to the server's event call.
     */
    public static final String REST_REVIEW_PAGE_TOP_TAG_CLICK = "RestReviewPageTopTagClick";
    public static final String REST_REVIEW_PAGE_IMAGE_CLICK = "RestReviewPageImageClick";
    public static final String REVIEW_WRITE_PAGE_VIEW = "ReviewWritePageView";
    public static final String REVIEW_WRITE_COURIER_OTHERS_CLICK = "ReviewWriteCourierOthersClick";
    public static final String REVIEW_WRITE_RECOMMEND_ITEM_CLICK = "ReviewWriteRecommendItemClick";
    public static final String REVIEW_WRITE_IMAGE_CLICK = "ReviewWriteImageClick";
    public static final String REVIEW_WRITE_SUBMIT_CLICK = "ReviewWriteSubmitClick";
    public static final String REVIEW_WRITE_POP_CLICK = "ReviewWritePopClick";
    public static final String REVIEW_WRITE_POP_VIEW = "ReviewWritePopView";
    public static final String REVIEW_PAGE_RESTAURANT_CLICK = "ReviewPageRestaurantClick";
    public static final String REST_REVIEW_PAGE_TRANSLATION_BUTTON_CLICK = "RestReviewPagetTranslationButtonClick";
    public static final String REST_REVIEW_PAGE_LIKE_CLICK = "RestReviewPageLikeClick";
    public static final String REST_REVIEW_PAGE_RECOMMEND_ITEM_CLICK = "RestReviewPageRecommendItemClick";
    public static final String REVIEW_PAGE_DELETE_CLICK = "ReviewPageDeleteClick";
    public static final String REVIEW_FINISH_PAGE_VIEW = "ReviewFinishPageView";
    public static final String REVIEW_FINISH_VIEW_CLICK = "ReviewFinishViewClick";
    public static final String REVIEW_FINISH_BUTTON_CLICK = "ReviewFinishButtonClick";
    public static final String REVIEW_FINISH_MORE_VIEW = "ReviewFinishMoreView";
    public static final String REVIEW_FINISH_MORE_CLICK = "ReviewFinishMoreClick";

    public static final String ORDER_LIST_REVIEW_CLICK = "OrderListReviewClick";
    public static final String ORDER_LIST_VIEW_REVIEW_CLICK = "OrderListViewReviewClick";

    public static final String ORDER_LIST = "Orderlist";
    public static final String ORDER_DETAIL = "Orderdetail";
    public static final String REVIEW_FINISH = "Reviewfinish";

    public static final String UN_REVIEW_ORDER = "Unrevieworder";

    public static final String ORDER_LIST_UNREVIEW_TAB_CLICK = "OrderListUnreviewTabClick";
    public static final String INVITE_REVIEW_DIALOG_VIEW = "InviteReviewDialogView";
    public static final String INVITE_REVIEW = "InviteReview";
    public static final String LINK = "Link";

    /**
     * Sends only tagId. With a literal key and a String value, put does not throw here, and a null
     * tagId leaves the key out, so the event still goes out with an empty object.
     */
    public static void restReviewPageTopTagClick(String tagId, String restaurantId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tagId", tagId);
        }catch (Exception e){
        }
        AnalyticsManager.Companion.getGrowingIOServer().event(REST_REVIEW_PAGE_TOP_TAG_CLICK, jsonObject);
    }

    public static void restReviewPageImageClick(String restaurantId){
        // Sends the key with null properties.
        AnalyticsManager.Companion.getGrowingIOServer().event(REST_REVIEW_PAGE_IMAGE_CLICK, null);
    }

    /**
     * The order number is sent under the key orderId, together with the entrance source.
     */
    public static void reviewWritePageView(String orderSn, String entranceSource){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderSn);
            jsonObject.put("entranceSource", entranceSource);
        }catch (Exception e){
        }
        AnalyticsManager.Companion.getGrowingIOServer().event(REVIEW_WRITE_PAGE_VIEW, jsonObject);
    }

    /**
     * The tab value is derived from the flag: true gives Excellent and false gives Unsatisfactory,
     * next to orderId and type.
     */
    public static void reviewWriteCourierOthersClick(String orderNo, String type, boolean isExcellent){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderNo);
            jsonObject.put("type", type);
            jsonObject.put("tab", isExcellent ? EXCELLENT : UNSATISFACTORY);
        }catch (Exception e){
        }
        AnalyticsManager.Companion.getGrowingIOServer().event(REVIEW_WRITE_COURIER_OTHERS_CLICK, jsonObject);
    }

    /**
     * Turns a boolean into the buttonType value. For example, false sends buttonType continue.
     */
    public static void reviewWritePopClick(boolean isLeave){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("buttonType", isLeave ? POP_CLICK_LEAVE : POP_CLICK_CONTINUE);
        }catch (Exception e){
        }
        AnalyticsManager.Companion.getGrowingIOServer().event(REVIEW_WRITE_POP_CLICK, jsonObject);
    }

    /**
     * Sends any given key with no properties. It suits events that need no fields, and it relies
     * on the caller to pass a valid key.
     */
    public static void commonParamTrack(String eventKey){
        AnalyticsManager.Companion.getGrowingIOServer().event(eventKey, null);
    }

    /**
     * Only type goes into the properties.
     */
    public static void restReviewPageRecommendItemClick(String type, String restaurantId, String goodsId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        }catch (Exception e){
        }
        AnalyticsManager.Companion.getGrowingIOServer().event(REST_REVIEW_PAGE_RECOMMEND_ITEM_CLICK, jsonObject);
    }

    /**
     * Only type goes into the properties, under the like-click key.
     */
    public static void restReviewPageLikeClick(String type, String restaurantId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        }catch (Exception e){
        }
        AnalyticsManager.Companion.getGrowingIOServer().event(REST_REVIEW_PAGE_LIKE_CLICK, jsonObject);
    }

    /**
     * Sends the translation-button key with null properties.
     */
    public static void restReviewPageTranslationButtonClick(String restaurantId){
        AnalyticsManager.Companion.getGrowingIOServer().event(REST_REVIEW_PAGE_TRANSLATION_BUTTON_CLICK, null);
    }

    /**
     * Sends the caller's tab string as the tab property.
     */
    public static void reviewPageRestaurantClick(String tab, String restaurantId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tab", tab);
        }catch (Exception e){
        }
        AnalyticsManager.Companion.getGrowingIOServer().event(REVIEW_PAGE_RESTAURANT_CLICK, jsonObject);
    }

    /**
     * Sends orderId and pageFrom; a null argument leaves that key out of the object.
     */
    public static void reviewWriteSubmitClick(String orderNo, String pageFrom){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderNo);
            jsonObject.put("pageFrom", pageFrom);
        }catch (Exception e){
        }
        AnalyticsManager.Companion.getGrowingIOServer().event(REVIEW_WRITE_SUBMIT_CLICK, jsonObject);
    }

    /**
     * Only orderId and type go into the properties.
     */
    public static void reviewWriteRecommendItemClick(String orderNo, String type, String goodsId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderNo);
            jsonObject.put("type", type);
        }catch (Exception e){
        }
        AnalyticsManager.Companion.getGrowingIOServer().event(REVIEW_WRITE_RECOMMEND_ITEM_CLICK, jsonObject);
    }

    /**
     * Sends orderId and type under the image-click key.
     */
    public static void reviewWriteImageClick(String orderNo, String type){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderNo);
            jsonObject.put("type", type);
        }catch (Exception e){
        }
        AnalyticsManager.Companion.getGrowingIOServer().event(REVIEW_WRITE_IMAGE_CLICK, jsonObject);
    }

    /**
     * The current page is sent under pageFrom and the order type under orderType.
     */
    public static void orderListReviewClick(String currentPage, String currentOrderType){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageFrom", currentPage);
            jsonObject.put("orderType", currentOrderType);
        }catch (Exception e){
        }
        AnalyticsManager.Companion.getGrowingIOServer().event(ORDER_LIST_REVIEW_CLICK, jsonObject);
    }

    /**
     * Sends only orderType, under the view-review key.
     */
    public static void orderListViewReviewClick(String currentOrderType){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderType", currentOrderType);
        }catch (Exception e){
        }
        AnalyticsManager.Companion.getGrowingIOServer().event(ORDER_LIST_VIEW_REVIEW_CLICK, jsonObject);
    }
}
