// Stand-in for the PayCards card recognizer (cards.pay:paycardsrecognizer): the scanned card
// handed back in the result intent under ScanCardIntent.RESULT_PAYCARDS_CARD.
package cards.pay.paycardsrecognizer.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class Card implements Parcelable {

    private final String cardNumber;
    @Nullable
    private final String cardHolderName;
    @Nullable
    private final String expirationDate;

    public Card(String cardNumber, @Nullable String cardHolderName, @Nullable String expirationDate) {
        this.cardNumber = cardNumber;
        this.cardHolderName = cardHolderName;
        this.expirationDate = expirationDate;
    }

    protected Card(Parcel in) {
        cardNumber = in.readString();
        cardHolderName = in.readString();
        expirationDate = in.readString();
    }

    public String getCardNumber() {
        return cardNumber;
    }

    @Nullable
    public String getCardHolderName() {
        return cardHolderName;
    }

    /** The expiry as the recognizer reads it, "MM/YY", or null. */
    @Nullable
    public String getExpirationDate() {
        return expirationDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeString(cardHolderName);
        dest.writeString(expirationDate);
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
