/*
 * Lists restaurant-name suggestions for a search box and greys every case-insensitive match of the
 * typed keyword inside each name. The keyword is fixed when the adapter is built; convert passes
 * it to the static matcherSearchContent, which escapes regex characters, finds the matches and
 * adds colour spans.
 */
package com.ca.jalvabex.customer.business.searchRestaurant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.ensearch.model.SearchAcBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：搜索商家提示的适配器
 */
public class SearchRestaurantsAdapter extends BaseQuickAdapter<SearchAcBean, BaseViewHolder> {

    /**
     * Set once in the constructor, so a new keyword needs a new adapter.
     */
    private String keyword;


    /**
     * The context argument is not kept.
     */
    public SearchRestaurantsAdapter(Context context, String keyword, @Nullable List<SearchAcBean> data) {
        super(R.layout.item_search_restaurants, data);
        this.keyword = keyword;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchAcBean item) {
        TextView tvRestaurantName = helper.getView(R.id.tv_restaurant_name);
        tvRestaurantName.setText(matcherSearchContent(item.name, new String[]{keyword}));

    }

    /**
     * Returns a builder with the text of resStr; if any step throws, the spans set so far are kept
     * and the builder is still returned.
     */
    public static SpannableStringBuilder matcherSearchContent(String resStr, String[] keyWordStr) {
        String[] keyWord = new String[keyWordStr.length];
        // Copied so that escaping rewrites this copy and leaves the caller's array unchanged.
        System.arraycopy(keyWordStr, 0, keyWord, 0, keyWordStr.length);
        SpannableStringBuilder builder = new SpannableStringBuilder(resStr);
        try {
            for (int i = 0; i < keyWord.length; i++) {
                StringBuilder sb = new StringBuilder();
                //转义关键字中除字母和数字外的正则字符
                if (!keyWord[i].matches("[\\p{L}\\p{N}]*")) {
                    // Each character other than a letter, a digit or a surrogate half gets a
                    // backslash, so "a.b" becomes "a\.b" and matches a literal dot instead of any
                    // character.
                    char[] cs = keyWord[i].toCharArray();
                    for (char c : cs) {
                        if (!Character.isLetterOrDigit(c) && !Character.isSurrogate(c)) {
                            sb.append("\\");
                            sb.append(c);
                            continue;
                        }
                        sb.append(c);
                    }
                    keyWord[i] = sb.toString();
                }
                // Matching is case-insensitive. Characters other than letters and digits are escaped
                // above, so they match literally. An empty keyword matches zero-width and colours
                // nothing.
                Pattern p = Pattern.compile("(?i)" + keyWord[i]);
                Matcher m = p.matcher(resStr);
                // Match offsets come from resStr and are used directly on the builder, which
                // starts with the same text.
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start, end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception ignored) {
        }
        return builder;
    }

}
