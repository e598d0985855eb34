/*
 * Holds goods search results plus a session id, a sort string and a hasNext flag; Java
 * serialization requires the list's elements to be serializable too.
 */
package com.ca.jalvabex.customer.app.storedetails.net.response;

import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreSearchResponse  implements Serializable {
        public ArrayList<GoodsDetailsBeanTidy> list;

        public String sessionId;
        public boolean hasNext;
        public String sorts;

}
