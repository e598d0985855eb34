/*
 * Parses a saved card from JSON with a nested Moneris card, writes it to a Parcel, reads it back
 * and checks a top-level field and the nested card id. The second check fails if writing or
 * reading the Parcelable drops the metadata.
 */
package com.ca.jalvabex.customer.bean;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A saved card handed to the confirm screen as a Parcelable keeps its Moneris card. */
@RunWith(RobolectricTestRunner.class)
public class BankCardBeanTest {

    @Test
    public void aParcelledCardKeepsItsMonerisCard() {
        BankCardBean card = JsonParseUtils.parseObjectJson(
                "{\"id\":\"7\",\"last4\":\"4242\",\"metadata\":{\"moneris_card\":{\"id\":\"m-33\",\"currency_code\":\"USD\"}}}",
                BankCardBean.class);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(card, 0);
            // Writing leaves the position at the end of the data, so it must be rewound before
            // readParcelable reads the card back.
            parcel.setDataPosition(0);
            BankCardBean rebuilt = parcel.readParcelable(BankCardBean.class.getClassLoader());
            assertEquals("4242", rebuilt.last4);
            assertEquals("m-33", rebuilt.metadata.moneris_card.id);
        } finally {
            parcel.recycle();
        }
    }
}
