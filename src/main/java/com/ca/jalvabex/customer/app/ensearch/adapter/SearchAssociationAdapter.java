/*
 * Lists search suggestions and colors every case-insensitive occurrence of the current keyword
 * inside each suggestion name. setKeyword stores the keyword that convert later passes to
 * matcherSearchContent, which escapes characters other than letters and digits, compiles one
 * case-insensitive pattern per keyword and spans each match with the common_color_999999 color.
 */
package com.ca.jalvabex.customer.app.ensearch.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.ensearch.model.SearchAcBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索联想词
 */
public class SearchAssociationAdapter extends BaseQuickAdapter<SearchAcBean, BaseViewHolder> {

    private String keyword;

    public SearchAssociationAdapter() {
        super(R.layout.item_search_association_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAcBean data) {
        TextView text = (TextView) helper.itemView;
        text.setText(matcherSearchContent(data.name, new String[]{keyword}));
    }

    /**
     * Only affects rows bound afterwards; rows already on screen keep their old highlighting until
     * they are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 搜索关键字高亮显示
     *
     * @param text    被检索的内容Content
     * @param keyword 检索内容中包含的关键字keyword
     */
    public SpannableStringBuilder matcherSearchContent(String text, String[] keyword) {
        // Works on a copy so escaping never rewrites the caller's array.
        String[] key = new String[keyword.length];
        System.arraycopy(keyword, 0, key, 0, keyword.length);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // A null keyword throws inside this block and is caught, so the text comes back with no
        // highlighting instead of failing the row.
        try {
            for (int i = 0; i < key.length; i++) {
                StringBuilder sb = new StringBuilder();
                // Escapes characters other than letters and digits so they match literally; for
                // example "a(b" becomes the pattern "a\(b".
                if (!key[i].matches("[\\p{L}\\p{N}]*")) {
                    char[] chars = key[i].toCharArray();
                    for (char c : chars) {
                        // Surrogate halves are kept unescaped so characters outside the basic
                        // plane, such as emoji, stay intact pairs.
                        if (!Character.isLetterOrDigit(c) && !Character.isSurrogate(c)) {
                            sb.append("\\").append(c);
                        } else {
                            sb.append(c);
                        }
                    }
                    key[i] = sb.toString();
                }

                //稍微复杂一点的通配符
                Pattern pattern = Pattern.compile("(?i)" + key[i]);
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_color_999999)),
                            matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }
}
