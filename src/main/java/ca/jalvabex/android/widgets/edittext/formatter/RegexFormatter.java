package ca.jalvabex.android.widgets.edittext.formatter;

/**
 * FormatEditText 的输入校验与格式化规则
 */
public interface RegexFormatter {
    /**
     * @return 输入（含分隔符）是否允许
     */
    boolean checkRegex(String source);

    /**
     * 把输入格式化为显示文本（插入分隔符）
     */
    String format(String source);

    /**
     * 去掉分隔符后的原始内容
     */
    String getOriginData(String source);

    /**
     * 分隔符（正则），format 与 getOriginData 据此去除旧的分隔符
     */
    String separator();
}
