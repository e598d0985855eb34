/*
 * A plain holder for the card a user typed in. StripeCardTokenHelper.getStripeTokenId copies the
 * number, expiry and CVC into Stripe's own CardParams and puts the zip code into the billing
 * address, then asks Stripe for a token.
 */
package ca.jalvabex.android.pay.stripe.bindcard;

/**
 * The card the user typed in to bind: number, expiry month and year, CVC and postal code.
 */
public class CardParams {

    private String number;
    /**
     * Passed to Stripe unchanged; an expiry part that was never set stays 0.
     */
    private int expM;
    private int expY;
    private String cvc;
    private String zipCode;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getExpM() {
        return expM;
    }

    public void setExpM(int expM) {
        this.expM = expM;
    }

    public int getExpY() {
        return expY;
    }

    public void setExpY(int expY) {
        this.expY = expY;
    }

    public String getCvc() {
        return cvc;
    }

    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
