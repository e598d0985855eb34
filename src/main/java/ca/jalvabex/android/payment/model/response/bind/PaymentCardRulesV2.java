package ca.jalvabex.android.payment.model.response.bind;

import java.util.List;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Check rules of the Stripe add-card page V2 (PaymentCardCondition.rulesV2).
 */
public class PaymentCardRulesV2 extends PaymentBaseEntity {

    /** The card brands the page binds, one rule each. */
    public List<CardRule> cardRules;
    /** How many years ahead an expiry date may lie. */
    public Integer cardDuration;
    public CvcRule cvcRules;
    /** Postal code rules by issuing country; a country without one asks for no postal code. */
    public List<PostalRule> postalRules;

    public static class CardRule extends PaymentBaseEntity {
        /** Stripe CardBrand code, e.g. "visa", "amex". */
        public String brand;
        /** Digit counts a number of the brand may have; none: the Stripe brand's own. */
        public List<Integer> lengths;
        /** Grouping while typed, as CardNumberFormatConfig.Rule; none: groups of four. */
        public List<FormatRule> formats;
    }

    public static class FormatRule extends PaymentBaseEntity {
        public int length;
        public String regex;
        public String replacement;
    }

    public static class CvcRule extends PaymentBaseEntity {
        public Integer length;
        public Integer amexLength;
    }

    public static class PostalRule extends PaymentBaseEntity {
        /** ISO 3166 alpha-2 code of the issuing country. */
        public String countryId;
        public String regex;
        public Integer maxLength;
    }
}
