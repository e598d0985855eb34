package com.ca.jalvabex.customer.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ca.jalvabex.customer.business.evaluate.refactor.EvaluateDetailActivity;
import com.ca.jalvabex.customer.business.h5.CommonWebviewActivity;

import java.util.List;

/**
 * The first screens' entry for opening a link. The routing itself is done by
 * {@link com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager}; this keeps the old calling
 * style (getInstance()) and the helpers those screens use around it.
 */
public class LinkSkipActivityManager {

    private static final String GENERAL_MERCHANDISE_THEME = "theme=generalMerchandise";
    private static final String SHOW_GOODS = "showGoods";

    private static volatile LinkSkipActivityManager instance;

    /**
     * Whether the next opened restaurant should start on its goods; used by the next
     * {@link #skipActivity} and then reset.
     */
    private boolean showGoods;

    private LinkSkipActivityManager() {
    }

    public static LinkSkipActivityManager getInstance() {
        if (instance == null) {
            synchronized (LinkSkipActivityManager.class) {
                if (instance == null) {
                    instance = new LinkSkipActivityManager();
                }
            }
        }
        return instance;
    }

    public void setShowGoods(boolean showGoods) {
        this.showGoods = showGoods;
    }

    public void skipActivity(Context context, String link) {
        skipActivity(context, link, (String) null);
    }

    public void skipActivity(Context context, String link, int deliveryType) {
        skipActivity(context, link, String.valueOf(deliveryType));
    }

    /**
     * Opens the page of the link.
     *
     * @param deliveryType the shipping type the page should start with, or null
     */
    public void skipActivity(Context context, String link, String deliveryType) {
        String realLink = link;
        if (showGoods && !TextUtils.isEmpty(link) && !link.contains(SHOW_GOODS)) {
            realLink = Uri.parse(link).buildUpon().appendQueryParameter(SHOW_GOODS, "true").build().toString();
        }
        showGoods = false;
        com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager.INSTANCE.skipActivity(context, realLink, deliveryType);
    }

    /**
     * Whether the link opens a category of the department store (the generalMerchandise template)
     * rather than a page of its own.
     */
    public boolean isGeneralMerchandise(String link) {
        return !TextUtils.isEmpty(link) && link.contains(GENERAL_MERCHANDISE_THEME);
    }

    /**
     * The value of a query parameter of the link, also when the query sits after a '#' part;
     * null when the link doesn't carry it.
     */
    public String getValueByName(String link, String name) {
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(name)) {
            return null;
        }
        int queryStart = link.lastIndexOf('?');
        if (queryStart < 0) {
            return null;
        }
        String query = link.substring(queryStart + 1);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            if (TextUtils.equals(key, name)) {
                return eq >= 0 ? Uri.decode(pair.substring(eq + 1)) : "";
            }
        }
        return null;
    }

    /**
     * Whether the link points at one review of a restaurant, in the form of the review's own
     * address: .../restaurants/{restaurant id}/reviews/{review id}.
     */
    public boolean isReviewDetail(String link) {
        return getReviewDetailIds(link) != null;
    }

    /**
     * Opens the review of such a link on its detail page, scrolled to the reply (comment) the
     * message is about; a link of another form opens nothing.
     */
    public void startActivityForReviewDetail(Context context, String link, int commentId) {
        int[] ids = getReviewDetailIds(link);
        if (context == null || ids == null) {
            return;
        }
        Intent intent = new Intent(context, EvaluateDetailActivity.class);
        intent.putExtra("KEY_EVALUATE_RESTAURANTS_ID", ids[0]);
        intent.putExtra("KEY_EVALUATE_REVIEWS_ID", ids[1]);
        intent.putExtra("KEY_EVALUATE_REVIEWS_REPLY_ID", commentId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The restaurant and review ids of a review link, or null when the link has no
     * restaurants/{id}/reviews/{id} part.
     */
    private int[] getReviewDetailIds(String link) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        List<String> segments = Uri.parse(link).getPathSegments();
        for (int i = 0; i + 3 < segments.size(); i++) {
            if ("restaurants".equals(segments.get(i)) && "reviews".equals(segments.get(i + 2))
                    && TextUtils.isDigitsOnly(segments.get(i + 1)) && TextUtils.isDigitsOnly(segments.get(i + 3))) {
                try {
                    return new int[]{Integer.parseInt(segments.get(i + 1)), Integer.parseInt(segments.get(i + 3))};
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Opens the url in the app's web page with the given title.
     */
    public void skipCommonWebviewActivity(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, CommonWebviewActivity.class);
        intent.putExtra("KEY_COMMON_WEBVIEW_URL", url);
        intent.putExtra("KEY_COMMON_WEBVIEW_TITLE", title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
