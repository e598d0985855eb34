/*
 * Formats and checks card-number input. checkRegex removes spaces, classifies the card by its
 * leading digits, and records a display layout in cardType. It then notifies the optional
 * CardCheckInterface and tests the raw text against that layout's grouping pattern. format removes
 * spaces and regroups the digits as 4-4-4-4 or 4-6-5 according to the cardType that checkRegex
 * last set, so the grouping follows the current prefix only after checkRegex has run.
 * getOriginData returns the text with its spaces removed.
 */
package com.ca.jalvabex.customer.app.addcard.formatter;

import ca.jalvabex.android.widgets.edittext.formatter.RegexFormatter;

import java.util.regex.Pattern;

public class BankCardRegexFormatter implements RegexFormatter {

    /**
     * Tested first, and given the 4-4-4-4 layout. It matches 2 followed by 0, 1, 8 or 9; 3
     * followed by 0 to 3, 5, 6, 8 or 9; 5 followed by 0 or 6 to 9; or a first digit of 0, 1 or 6
     * to 9. A lone 2, 3 or 5 does not match.
     */
    private static final String CARD_REGEX = "^(2[0189]((\\d)*))|(3[01235689]((\\d)*))|(5[06789]((\\d)*))|([016789]((\\d)*))";
    private static final String VISA_REGEX = "^(4(\\d*))";
    /**
     * Matches a start of 22 to 27 or of 51 to 55.
     */
    private static final String MASTERCARD_REGEX = "^((2[234567](\\d)*)|(5[12345](\\d)*))";
    private static final String AMEX_REGEX = "^(3[47]((\\d)*))";


    private static final String AMEX = "amex";
    private static final String VISA = "visa";

    /**
     * Only checkRegex sets this and only format reads it. The no-match branch of checkRegex leaves
     * it unchanged.
     */
    private String cardType;
    private CardCheckInterface mCheckInterface;

    //用于显示的格式
    private static final String VISA_FORMAT = "^(\\d{0,4}|(\\d{4} (\\d{0,4}))|(\\d{4} (\\d{4}) (\\d{0,4}))|(\\d{4} (\\d{4}) (\\d{4}) (\\d{0,4})))";
    /**
     * VISA_FORMAT above allows up to four space-separated groups of 4 digits. This pattern allows
     * up to groups of 4, 6 and 5 digits. In both, only the last group may be partial, e.g. "3782
     * 822463 1000" passes here.
     */
    private static final String AMEX_FORMAT = "^(\\d{0,4}|(\\d{4} (\\d{0,6}))|(\\d{4} (\\d{6}) (\\d{0,5})))";


    /**
     * 推测卡的类型,根据不同的输入位数
     */
    @Override
    public boolean checkRegex(String source) {
        // Null is rejected before cardType or the listener is touched.
        if (source == null) {
            return false;
        }
        //判断属于哪张卡
        if (Pattern.matches(CARD_REGEX, source.trim().replaceAll(" ", ""))) {
            // The prefix tests run on trimmed text with spaces removed, but each layout test uses
            // the raw source, so the spacing must already be in display form. For example, "41111"
            // is classed by its leading 4 but fails VISA_FORMAT until it reads "4111 1".
            cardType = VISA;
            if (mCheckInterface != null) {
                mCheckInterface.onBadCard();
            }
            //根据visa 的格式来处理
            return Pattern.matches(VISA_FORMAT, source);

        } else if (Pattern.matches(AMEX_REGEX, source.trim().replaceAll(" ", ""))) {
            // A 34 or 37 prefix selects the 4-6-5 layout.
            cardType = AMEX;
            if (mCheckInterface != null) {
                mCheckInterface.isAmesCard();
            }
            return Pattern.matches(AMEX_FORMAT, source);
        } else if (Pattern.matches(VISA_REGEX, source.trim().replaceAll(" ", ""))) {
            // Every input with a leading 4 that is followed only by digits reaches this branch,
            // since no earlier pattern accepts that prefix.
            cardType = VISA;
            if (mCheckInterface != null) {
                mCheckInterface.isVISACard();
            }
            //根据visa 的格式来处理
            return Pattern.matches(VISA_FORMAT, source);
        } else if (Pattern.matches(MASTERCARD_REGEX, source.trim().replaceAll(" ", ""))) {
            // Mastercard prefixes use the 4-4-4-4 layout, so cardType gets the same value as for
            // Visa.
            cardType = VISA;
            if (mCheckInterface != null) {
                mCheckInterface.isMastercard();
            }
            //根据visa 的格式来处理
            return Pattern.matches(VISA_FORMAT, source);
        }else {
            // Reached for empty text, a lone 2, 3 or 5, or text containing a non-digit. Such input
            // is always accepted, and cardType keeps its earlier value.
            if (mCheckInterface != null) {
                mCheckInterface.isNormal();
            }
            return true;
        }
    }

    /**
     * Adds a space after each full group of four, picking the pattern by length so that no
     * trailing space appears. Text of four characters or fewer is left as is. For example,
     * "123456789" (9 characters) takes the third case and becomes "1234 5678 9".
     */
    private String formatVisa(String source) {
        if (source == null) {
            return "";
        }
        int sz = source.length();
        if (sz <= 4) {
            source = source.replaceAll("(.{0,4})", "$1");
        } else if (sz <= 8) {
            source = source.replaceAll("(.{4})(.{0,4})", "$1 $2");
        } else if (sz <= 12) {
            source = source.replaceAll("(.{4})(.{4})(.{0,4})", "$1 $2 $3");
        } else {
            source = source.replaceAll("(.{4})(.{4})(.{4})(.{0,4})", "$1 $2 $3 $4");
        }
        return source;
    }

    /**
     * Groups as 4, 6 and 5. For example, "3782822" (7 characters) becomes "3782 822", and
     * "378282246310005" becomes "3782 822463 10005".
     */
    private String formatAmex(String source) {
        if (source == null) {
            return "";
        }
        int sz = source.length();
        if (sz <= 4) {
            source = source.replaceAll("(.{0,4})", "$1");
        } else if (sz <= 10) {
            source = source.replaceAll("(.{4})(.{0,6})", "$1 $2");
        } else {
            source = source.replaceAll("(.{4})(.{6})(.{0,5})", "$1 $2 $3");
        }
        return source;
    }


    @Override
    public String format(String source) {
        // Existing separators are removed first, so regrouping starts from bare digits. The
        // single-space separator is also a literal regex.
        source = source.trim().replaceAll(separator(), "");
        if (VISA.equals(cardType)) {
            return formatVisa(source);
        } else if (AMEX.equals(cardType)) {
            return formatAmex(source);
        }
        // Reached only while cardType is still null, before checkRegex has picked a layout; it
        // uses 4-4-4-4.
        return formatVisa(source);
    }

    @Override
    public String getOriginData(String source) {
        source = source.trim().replaceAll(separator(), "");
        return source;
    }


    /**
     * A null listener is allowed, and checkRegex then skips the callbacks.
     */
    public void setOnCardCheckInterface(CardCheckInterface checkInterface) {
        this.mCheckInterface = checkInterface;
    }

    /**
     * checkRegex fires one of these for each non-null input. onBadCard is fired for CARD_REGEX
     * prefixes, and isNormal when no pattern matches.
     */
    public interface CardCheckInterface {
        void isAmesCard();

        void isVISACard();

        void isMastercard();

        void onBadCard();
        void isNormal();
    }

    @Override
    public String separator() {
        return " ";
    }
}
