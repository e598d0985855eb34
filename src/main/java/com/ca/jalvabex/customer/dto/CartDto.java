/*
 * Keeps the cart in the local database in step with the cart screen and the server, with every row
 * scoped by the user id from CacheManager and the configured country code, and a separate set of
 * shared delivery tables also keyed by sn. synchronizeCartGoodsCache writes a server response into
 * the tables. convertCartDataToJsonByDatabase with requestMergeCart, or convertPutDataJson with
 * requestPutCartData, sends local state out, and getCartGoodsCache turns the rows into a
 * restaurant, goods and price tree for a multi-item list. Selection for deletion lives in two
 * static collections that getCartGoodsCache reads and the update*Selected methods change, and
 * getGoodsSize counts against the tree last built. Quantity edits first copy each row under
 * TMP_UID so restoreCartGoods can put counts back, and the merge methods fold rows stored without
 * a logged-in user into the current user's cart.
 */
package com.ca.jalvabex.customer.dto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.common.utils.DbUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.net.response.GoodsDetail;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.OrderGoodsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.shoppingcart.CartGoodsItemLevel1;
import com.ca.jalvabex.customer.business.shoppingcart.CartPriceItemLevel2;
import com.ca.jalvabex.customer.business.shoppingcart.CartRestaurantItemLevel0;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.cart.CartDao;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dao.cart.CartRestaurants;
import com.ca.jalvabex.customer.dao.sharedDeliveryCart.SharedDeliveryCartDao;
import com.ca.jalvabex.customer.dao.sharedDeliveryCart.SharedDeliveryCartGoods;
import com.ca.jalvabex.customer.dao.sharedDeliveryCart.SharedDeliveryCartRestaurants;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.OrderGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.manager.TimeCorrectManager;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;
import com.ca.jalvabex.customer.utils.PatternUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.OtherRequestBuilder;
import com.library.okhttp3.builder.PostStringBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartDto {

    /**
     * Owner id of rows written while getUserId returns an empty id; the merge methods copy those
     * rows to the current user and then delete them.
     */
    private static final String EMPTY_UID = "";
    /**
     * Owner id of the backup copies made by backupEditingCartGoods before a quantity change;
     * restoreCartGoods reads them back, while deleteEditingRecord and the plain cart merge drop
     * them.
     */
    private static final String TMP_UID = "-9999";

    /**
     * Values of the "type" field in convertPutDataJson; only update and delete attach goods data,
     * so a clear payload carries an empty data object.
     */
    private static final String PUT_TYPE_UPDATE = "update";
    private static final String PUT_TYPE_DELETE = "delete";
    public static final String PUT_TYPE_CLEAR = "clear";

    //While true, the next merge payload is sent without a timestamp
    public static boolean isSynchronous = true;

    /**
     * Ids of restaurants whose whole group is selected in the cart list; getCartGoodsCache marks
     * those level-0 items, and deleteSelectedCart removes each such restaurant with all its goods.
     */
    private static Set<Integer> restaurantsLevel0SelectedList = new HashSet<>();
    /**
     * Selected goods SKUs per restaurant id, kept in insertion order; the selection methods drop
     * an entry when its set becomes empty, so hasSelected can rely on the map's size.
     */
    private static Map<Integer/*r_id*/, Set<String/*sku*/>> goodsLevel1SelectedMap = new LinkedHashMap<>();

    /**
     * Both DAOs are fetched once when the class loads; several methods still look up their own DAO
     * from AppDatabase instead of using these fields.
     */
    private static CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();
    private static SharedDeliveryCartDao sharedDeliveryCartDao = AppDatabase.getInstance(FTApplication.getApp()).sharedDeliveryCartDao();
    /**
     * The tree last built by getCartGoodsCache; getGoodsSize reads it, so selection updates depend
     * on that method having run first.
     */
    private static List<MultiItemEntity> cartGoodsCache;

    /**
     * Clears both selection records; clearCartGoodsCache calls this after wiping the tables so no
     * deleted ids stay selected.
     */
    public static void clearSelectedRecord() {
        restaurantsLevel0SelectedList.clear();
        goodsLevel1SelectedMap.clear();
    }

    /**
     * Replaces the current user's cart for countryCode with the server's copy. The response is a
     * JSON object keyed by restaurant id, each value holding a "restaurant" object and a "goods"
     * array; every entry is inserted with the user id and country attached, and any other key
     * inside a restaurant object is ignored.
     */
    public static void synchronizeCartGoodsCache(String response, String countryCode, String preferShippingType) {

        String uid = getUserId();
        CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();
        // Rows are deleted before parsing, so a response that cannot be parsed leaves this user's
        // cart empty for the country rather than unchanged.
        cartDao.deleteAllCartGoods(uid, countryCode);
        cartDao.deleteAllRestaurants(uid, countryCode);

        try {
            JsonObject jsonObject = (new JsonParser()).parse(response).getAsJsonObject();
            Set<String> restaurantIds = jsonObject.keySet();
            for (String restaurantId : restaurantIds) {
                JsonObject singleRestaurantJsonObject = jsonObject.getAsJsonObject(restaurantId);
                Set<String> dataTypeSet = singleRestaurantJsonObject.keySet();
                Iterator dataTypeIterator = dataTypeSet.iterator();

                Gson gson = new Gson();
                while (dataTypeIterator.hasNext()) {
                    String dataType = (String) dataTypeIterator.next();
                    if (TextUtils.equals(dataType, "restaurant")) {
                        // Only the owner and country are set here; every other field of the
                        // restaurant row comes straight from the JSON.
                        CartRestaurants restaurantBean = gson.fromJson(singleRestaurantJsonObject.get(dataType), CartRestaurants.class);
                        restaurantBean.userId = uid;
                        restaurantBean.countryCode = countryCode;
                        cartDao.insert(restaurantBean);
                    } else if (TextUtils.equals(dataType, "goods")) {
                        JsonArray goodsJsonArray = singleRestaurantJsonObject.get(dataType).getAsJsonArray();
                        for (int i = 0; i < goodsJsonArray.size(); i++) {
                            CartGoods goodsBean = gson.fromJson(goodsJsonArray.get(i), CartGoods.class);
                            goodsBean.userId = uid;
                            // generateSKU gives the row the _sku that lookups, selection and
                            // deletion match on, and every goods row gets the caller's
                            // preferShippingType.
                            goodsBean.generateSKU();
                            goodsBean.countryCode = countryCode;
                            goodsBean.preferShippingType = preferShippingType;
                            cartDao.insert(goodsBean);
                        }
                    }

                }

            }
        } catch (Exception e) {
            // Exceptions are only printed, so rows inserted before a failure stay and the rest of
            // the response is lost.
            e.printStackTrace();
        }
    }

    /**
     * Builds the cart list for the current user and country: one CartRestaurantItemLevel0 per
     * restaurant row with its goods as CartGoodsItemLevel1 children, plus a CartPriceItemLevel2
     * hung under the last goods item when not editing. Restaurants without goods are left out, and
     * the result is also kept in cartGoodsCache.
     */
    public static List<MultiItemEntity> getCartGoodsCache(boolean isEdit) {
        List<MultiItemEntity> cartCache = new ArrayList<>();
        List<CartRestaurants> restaurantsBeans = cartDao.queryAllCartRestaurants(getUserId(), FTApplication.getConfig().getCountryCode());
        if (restaurantsBeans != null && restaurantsBeans.size() > 0) {
            for (int restaurantsIndex = 0; restaurantsIndex < restaurantsBeans.size(); restaurantsIndex++) {
                CartRestaurants restaurantsBean = restaurantsBeans.get(restaurantsIndex);
                CartRestaurantItemLevel0 restaurantsItemLevel0 = new CartRestaurantItemLevel0(restaurantsBean.id, restaurantsBean.photo, restaurantsBean.name);
                restaurantsItemLevel0.isEdit = isEdit;

                // Selection survives a rebuild because it is read back from the static records,
                // not from the previous items.
                if (restaurantsLevel0SelectedList.contains(restaurantsBean.id)) {
                    restaurantsItemLevel0.isSelected = true;
                }

                //goods of the current restaurant
                List<CartGoods> goodsBeans = cartDao.querySingleRestaurantsAllCartGoods(getUserId(), restaurantsBeans.get(restaurantsIndex).id, FTApplication.getConfig().getCountryCode());
                LogUtils.d("CartDto", goodsBeans.toString());
                double currentRestaurantTotalPrice = 0;
                for (int goodsIndex = 0; goodsIndex < goodsBeans.size(); goodsIndex++) {
                    CartGoods cartGoods = goodsBeans.get(goodsIndex);

                    // The query already filters by restaurant; this check still keeps any row with
                    // another restaurant_id out of the group.
                    if (restaurantsBean.id == cartGoods.restaurant_id) {
                        //populate goods level 1
                        CartGoodsItemLevel1 goodsLevel1 = new CartGoodsItemLevel1();
                        goodsLevel1.isEdit = isEdit;
                        goodsLevel1.cartGoods = cartGoods;
                        // The recomputed error is set on the goods object in memory only; the
                        // stored row keeps its error code.
                        goodsLevel1.cartGoods.error = recheckCartGoodsError(cartGoods);

                        // The subtotal is price × numbers summed over all goods, errored ones
                        // included; e.g. 8.0 × 2 and 5.5 × 1 give 21.5.
                        currentRestaurantTotalPrice += calculateMultipleTotalPrice(cartGoods);

                        Set<String> currentSelectedSkuList = goodsLevel1SelectedMap.get(restaurantsBean.id);
                        if (currentSelectedSkuList != null && currentSelectedSkuList.contains(cartGoods._sku)) {
                            goodsLevel1.isSelected = true;
                        }
                        restaurantsItemLevel0.addSubItem(goodsLevel1);
                    }
                }

                List<CartGoodsItemLevel1> goodsLevel1List = restaurantsItemLevel0.getSubItems();
                if (goodsLevel1List != null && goodsLevel1List.size() >= 1) {
                    // With a single goods item, isFirst and isLast both land on that one item.
                    goodsLevel1List.get(0).isFirst = true;
                    goodsLevel1List.get(goodsLevel1List.size() - 1).isLast = true;

                    // In edit mode no price item is added, so the list shows restaurants and goods
                    // only.
                    if (!isEdit) {
                        //add PriceLevel2
                        CartPriceItemLevel2 priceItemLevel2 = new CartPriceItemLevel2();
                        // The price item carries the subtotal together with the restaurant id and
                        // the limit_price stored on the restaurant row.
                        priceItemLevel2.totalPrice = currentRestaurantTotalPrice;
                        priceItemLevel2.rId = restaurantsBean.id;
                        priceItemLevel2.limitPrice = restaurantsBean.limit_price;
                        goodsLevel1List.get(goodsLevel1List.size() - 1).addSubItem(priceItemLevel2);
                    }

                }

                if (restaurantsItemLevel0.hasSubItem()) {
                    cartCache.add(restaurantsItemLevel0);
                }
            }

        }

        cartGoodsCache = cartCache;
        return cartCache;
    }

    /**
     * Recalculate the error state: stock and limit errors only apply
     * when the purchase count exceeds them.
     */
    private static int recheckCartGoodsError(CartGoods cartGoods) {
        // Codes 4 and 5 stay only while the count still exceeds stock or limited; e.g. error 4
        // with numbers 3 and stock 5 returns 0, while numbers 6 keeps 4. Any other code passes
        // through unchanged.
        int currentError = cartGoods.error;
        if (currentError == 4) {
            //the number of purchases exceeds the current stock
            if (cartGoods.numbers > cartGoods.stock) {
                return currentError;
            } else {
                return 0;// the number of purchases not exceeds the current stock
            }
        } else if (currentError == 5) {
            //Purchase limit
            if (cartGoods.numbers > cartGoods.limited) {
                return currentError;
            } else {
                return 0;// the number of purchases not exceeds the limit
            }
        } else {
            return currentError;
        }
    }


    /**
     * Sets preferShippingType on the goods of one restaurant for the current user and country;
     * like the other synchronized methods here it holds the class lock, so it cannot run during a
     * merge.
     */
    public synchronized static void updatePreferShippingType(int restaurantId, String preferShippingType) {
        cartDao.updateCartGoodsPreferShippingType(CacheManager.getUserId(FTApplication.getApp()), restaurantId, preferShippingType, FTApplication.getConfig().getCountryCode());
    }

    /**
     * Reads the stored shipping preference for one restaurant under the same user and country
     * scope.
     */
    public synchronized static String queryPreferShippingType(int restaurantId) {
        return cartDao.queryPreferShippingType(CacheManager.getUserId(FTApplication.getApp()), restaurantId, FTApplication.getConfig().getCountryCode());
    }

    /**
     * Merge the cart stored without a logged-in user into the current user's cart
     */
    public synchronized static void mergeInvalidUserIdCartGoods() {

        // Without a logged-in user there is no target cart, so nothing is moved or deleted.
        if (TextUtils.isEmpty(getUserId())) {
            return;
        }
        // Leftover edit backups are dropped first, so a later restoreCartGoods cannot write them
        // into the new user's cart.
        cartDao.deleteAllCartGoods(TMP_UID, FTApplication.getConfig().getCountryCode());
        cartDao.deleteAllRestaurants(TMP_UID, FTApplication.getConfig().getCountryCode());

        //Restaurant
        List<CartRestaurants> tmpUserRestaurantList = cartDao.queryAllCartRestaurants(EMPTY_UID, FTApplication.getConfig().getCountryCode());
        // When no restaurant rows exist under EMPTY_UID the method returns here, and goods rows
        // under that id are neither merged nor deleted.
        if (tmpUserRestaurantList.isEmpty()) {
            return;
        }
        for (CartRestaurants restaurantBean : tmpUserRestaurantList) {
            CartRestaurants tempRestaurant = cartDao.queryCartRestaurants(getUserId(), restaurantBean.id, FTApplication.getConfig().getCountryCode());
            // A restaurant the user already has is kept as it is; a missing one is copied under
            // the current user with _id reset to 0L before insert.
            if (tempRestaurant == null) {
                restaurantBean._id = 0L;
                restaurantBean.userId = getUserId();
                cartDao.insert(restaurantBean);
            }
        }

        //Goods
        List<CartGoods> tmpUserGoodsList = cartDao.queryAllCartGoods(EMPTY_UID, FTApplication.getConfig().getCountryCode());
        for (CartGoods goodsBean : tmpUserGoodsList) {
            CartGoods tmpCartGoods = cartDao.querySingleCartGoods(goodsBean._sku, getUserId(), FTApplication.getConfig().getCountryCode());
            // Matching is by _sku, so the same goods with the same SKU has its counts added: 2 in
            // the user's cart plus 3 stored without a user gives 5. No stock or limit check is
            // applied to the sum.
            if (tmpCartGoods != null) {
                tmpCartGoods.numbers += goodsBean.numbers;
                cartDao.updateCartGoodsNumbers(getUserId(), tmpCartGoods._sku, tmpCartGoods.numbers, FTApplication.getConfig().getCountryCode());
            } else {
                goodsBean._id = 0L;
                goodsBean.userId = getUserId();
                cartDao.insert(goodsBean);
            }
        }

        // Rows under EMPTY_UID are deleted only after every copy and update above, and the number
        // of deleted goods rows is logged.
        int executeCount = cartDao.deleteAllCartGoods(EMPTY_UID, FTApplication.getConfig().getCountryCode());
        LogUtils.d("CartDto", "deleteAllCartGoods = " + executeCount);
        cartDao.deleteAllRestaurants(EMPTY_UID, FTApplication.getConfig().getCountryCode());

    }

    /**
     * Merge the shared delivery cart stored without a logged-in user into the current user's cart
     */
    public synchronized static void mergeInvalidUserIdCartGoodsSharedDelivery() {

        // Same steps as mergeInvalidUserIdCartGoods on the shared delivery tables, except goods
        // are matched by _sku together with sn, so the same goods under another sn stays a
        // separate row.
        if (TextUtils.isEmpty(getUserId())) {
            return;
        }
        sharedDeliveryCartDao.deleteSharedDeliveryAllCartGoods(TMP_UID, FTApplication.getConfig().getCountryCode());
        sharedDeliveryCartDao.deleteSharedDeliveryAllRestaurants(TMP_UID, FTApplication.getConfig().getCountryCode());

        //Restaurant
        List<SharedDeliveryCartRestaurants> tmpUserRestaurantList = sharedDeliveryCartDao.queryAllSharedDeliveryCartRestaurants(EMPTY_UID, FTApplication.getConfig().getCountryCode());
        if (tmpUserRestaurantList.isEmpty()) {
            return;
        }
        for (SharedDeliveryCartRestaurants restaurantBean : tmpUserRestaurantList) {
            // Missing restaurants are copied under the current user with _id reset; existing ones
            // are left untouched.
            SharedDeliveryCartRestaurants tempRestaurant = sharedDeliveryCartDao.querySharedDeliveryCartRestaurants(getUserId(), restaurantBean.id, FTApplication.getConfig().getCountryCode());
            if (tempRestaurant == null) {
                restaurantBean._id = 0L;
                restaurantBean.userId = getUserId();
                sharedDeliveryCartDao.insert(restaurantBean);
            }
        }

        //Goods
        List<SharedDeliveryCartGoods> tmpUserGoodsList = sharedDeliveryCartDao.queryAllSharedDeliveryCartGoods(EMPTY_UID, FTApplication.getConfig().getCountryCode());
        for (SharedDeliveryCartGoods goodsBean : tmpUserGoodsList) {
            // The lookup returns a CartGoods, and the update uses that row's own _sku and sn with
            // the summed count.
            CartGoods tmpCartGoods = sharedDeliveryCartDao.querySharedDeliverySingleCartGoods(goodsBean._sku, getUserId(), goodsBean.sn, FTApplication.getConfig().getCountryCode());
            if (tmpCartGoods != null) {
                tmpCartGoods.numbers += goodsBean.numbers;
                sharedDeliveryCartDao.updateSharedDeliveryCartGoodsNumbers(getUserId(), tmpCartGoods._sku, tmpCartGoods.numbers, tmpCartGoods.sn, FTApplication.getConfig().getCountryCode());
            } else {
                goodsBean._id = 0L;
                goodsBean.userId = getUserId();
                sharedDeliveryCartDao.insert(goodsBean);
            }
        }

        // Rows under EMPTY_UID are deleted last, as in the plain cart merge.
        int executeCount = sharedDeliveryCartDao.deleteSharedDeliveryAllCartGoods(EMPTY_UID, FTApplication.getConfig().getCountryCode());
        LogUtils.d("sharedDeliveryCartDao", "deleteAllCartGoods = " + executeCount);
        sharedDeliveryCartDao.deleteSharedDeliveryAllRestaurants(EMPTY_UID, FTApplication.getConfig().getCountryCode());

    }


    /**
     * Every query here scopes rows by this id, read fresh on each call, so switching users changes
     * which rows are seen without clearing any table.
     */
    public static String getUserId() {
        return CacheManager.getUserId(FTApplication.getApp());
    }


    /**
     * Calculate the multi-piece price of a single product
     *
     * @param cartGoods: new cart goods
     */
    public static double calculateMultipleTotalPrice(CartGoods cartGoods) {

        // Stored unit price times count in double arithmetic, e.g. 12.5 × 3 = 37.5, with no
        // discount applied; updateCartGoods stores price with attribute prices already added.
        return cartGoods.price * cartGoods.numbers;
    }

    /**
     * Calculate the multi-piece price of a single product, calculated according to local calculation rules
     *
     * @param cartGoods: new cart goods
     */
    public static double calculateMultipleTotalPrice(RestaurantsBean restaurantsBean, CartGoods cartGoods) {

        // Picks one discount rule: the category discount with disc_off_rules is checked first,
        // then the self discount for the restaurant's preferShippingType with disc_byself_rules,
        // and otherwise cartGoods.price is returned unchanged. With attributes, the basic price
        // and each attribute price are discounted separately and added. numbers plays no part in
        // the result, and a null argument gives 0.
        BigDecimal totalPriceBigDecimal = new BigDecimal("0");
        if (cartGoods == null || restaurantsBean == null) {
            return totalPriceBigDecimal.doubleValue();
        }

        BigDecimal tempPriceBigDecimal = null;
        //Restaurant category discount
        if (RestaurantManager.getInstance().isShowMenuDiscount(restaurantsBean)) {
            if (cartGoods.selected_attrs != null && cartGoods.selected_attrs.size() > 0) {
                double price = getGoodAttrTotalPrice(restaurantsBean, cartGoods);
                double discountPrice = RestaurantGoodsManager.getInstance().getDiscountedPrice(String.valueOf(getGoodBasicPrice(cartGoods)), restaurantsBean.disc_off_rules.off);
                // Each double goes through String.valueOf into BigDecimal, so the sum uses the
                // decimal form of each value instead of its binary expansion.
                tempPriceBigDecimal = (new BigDecimal(String.valueOf(price))).add(new BigDecimal(String.valueOf(discountPrice)));
            } else {
                //In multi-parts, discount according to product price
                double goodsPrice = RestaurantGoodsManager.getInstance().getDiscountedPrice(String.valueOf(cartGoods.price), restaurantsBean.disc_off_rules.off);
                tempPriceBigDecimal = new BigDecimal(String.valueOf(goodsPrice));
            }

        }
        //restaurant discount
        else if (RestaurantManager.getInstance().isSelfDiscount(restaurantsBean, restaurantsBean.preferShippingType)) {
            //self discount rate
            if (cartGoods.selected_attrs != null && cartGoods.selected_attrs.size() > 0) {
                double price = getGoodAttrTotalPrice(restaurantsBean, cartGoods);
                double discountPrice = RestaurantGoodsManager.getInstance().getDiscountedPrice(String.valueOf(getGoodBasicPrice(cartGoods)), restaurantsBean.disc_byself_rules.off);
                tempPriceBigDecimal = (new BigDecimal(String.valueOf(price))).add(new BigDecimal(String.valueOf(discountPrice)));
            } else {
                //In multi-parts, discount according to product price
                double goodsPrice = RestaurantGoodsManager.getInstance().getDiscountedPrice(String.valueOf(cartGoods.price), restaurantsBean.disc_byself_rules.off);
                tempPriceBigDecimal = new BigDecimal(String.valueOf(goodsPrice));
            }
        } else {
            tempPriceBigDecimal = new BigDecimal(String.valueOf(cartGoods.price));
        }

        return tempPriceBigDecimal.doubleValue();

    }



    /**
     * Get the original price of goods(without any Discounts)
     *
     * @param cartGoods: new cart goods
     */
    public static double getGoodBasicPrice(CartGoods cartGoods) {
        // Stored price minus the undiscounted attribute prices; e.g. price 15 with attribute
        // prices "2" and "3" gives 10. This assumes price already includes those attribute prices.
        return cartGoods.price - getGoodAttrTotalPriceWithoutDiscount(cartGoods);
    }

    /**
     * Get goods specifications price
     *
     * @param cartGoods: new cart goods
     */
    public static double getGoodAttrTotalPrice(RestaurantsBean restaurantsBean, CartGoods cartGoods) {
        // Sums attribute prices over every attribute group and option, skipping empty strings and
        // strings PatternUtils.isPrice rejects. Each price gets the restaurant's discount rule,
        // checked in the same order as in calculateMultipleTotalPrice. A null goods, restaurant or
        // attribute map gives 0.
        BigDecimal sum = new BigDecimal("0");
        if (cartGoods == null || restaurantsBean == null) {
            return sum.doubleValue();
        }
        Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>> selectedAttrs = cartGoods.selected_attrs;
        if (selectedAttrs == null || selectedAttrs.size() == 0) {
            return sum.doubleValue();
        }
        Set<String> keySets = selectedAttrs.keySet();
        for (String key : keySets) {
            LinkedHashMap<String, CartGoods.SelectedAttrsBean> currentGoodSpecsMap = selectedAttrs.get(key);
            // The group map and each option bean are used without null checks, so every key in
            // selected_attrs must map to a non-null map of non-null beans.
            Set<String> specsKeySet = currentGoodSpecsMap.keySet();
            for (String specsKey : specsKeySet) {
                CartGoods.SelectedAttrsBean selectedAttrsBean = currentGoodSpecsMap.get(specsKey);
                if (!TextUtils.isEmpty(selectedAttrsBean.price) && PatternUtils.isPrice(selectedAttrsBean.price)) {
                    //restaurants category discount
                    if (RestaurantManager.getInstance().isShowMenuDiscount(restaurantsBean)) {
                        double discountPrice = RestaurantGoodsManager.getInstance().getDiscountedPrice(selectedAttrsBean.price, restaurantsBean.disc_off_rules.off);
                        sum = sum.add(new BigDecimal(String.valueOf(discountPrice)));
                    }
                    //self discount rate
                    else if (RestaurantManager.getInstance().isSelfDiscount(restaurantsBean, restaurantsBean.preferShippingType)) {
                        double discountPrice = RestaurantGoodsManager.getInstance().getDiscountedPrice(selectedAttrsBean.price, restaurantsBean.disc_byself_rules.off);
                        sum = sum.add(new BigDecimal(String.valueOf(discountPrice)));

                    }

                    else {
                        // The undiscounted price is added straight from the string, which isPrice
                        // has already accepted.
                        sum = sum.add(new BigDecimal(selectedAttrsBean.price));
                    }

                }
            }
        }
        return sum.doubleValue();
    }

    /**
     * Same walk as getGoodAttrTotalPrice but with no discount and plain double addition, so "2.5"
     * and "1" give 3.5.
     */
    private static double getGoodAttrTotalPriceWithoutDiscount(CartGoods cartGoods) {
        if (cartGoods == null) {
            return 0;
        }
        double totalPrice = 0;
        Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>> selectedAttrs = cartGoods.selected_attrs;
        if (selectedAttrs == null || selectedAttrs.size() == 0) {
            return 0;
        }
        Set<String> keySets = selectedAttrs.keySet();
        for (String key : keySets) {
            LinkedHashMap<String, CartGoods.SelectedAttrsBean> currentGoodSpecsMap = selectedAttrs.get(key);
            Set<String> specsKeySet = currentGoodSpecsMap.keySet();
            for (String specsKey : specsKeySet) {
                CartGoods.SelectedAttrsBean selectedAttrsBean = currentGoodSpecsMap.get(specsKey);
                if (!TextUtils.isEmpty(selectedAttrsBean.price) && PatternUtils.isPrice(selectedAttrsBean.price)) {
                    totalPrice += Double.parseDouble(selectedAttrsBean.price);
                }
            }

        }
        return totalPrice;
    }

    /**
     * Calculation of specification prices
     */
    public static double calculateSingleTotalPriceUsedInAddCart(CartGoods cartGoods) {
        // Adds each valid attribute price to the base price through BigDecimalUtils; e.g. price 10
        // with "2.5" and "1" gives 13.5. updateCartGoods stores this result as price on a new row,
        // and the other price helpers read price in that form.
        if (cartGoods == null) {
            return 0;
        }

        BigDecimal sumBigDecimal = BigDecimalUtils.add("0.0", String.valueOf(cartGoods.price));

        Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>> selectedAttrs = cartGoods.selected_attrs;
        if (selectedAttrs == null || selectedAttrs.size() <= 0) {
            return sumBigDecimal.doubleValue();
        }
        Set<String> keySets = selectedAttrs.keySet();
        for (String key : keySets) {
            LinkedHashMap<String, CartGoods.SelectedAttrsBean> currentGoodSpecsMap = selectedAttrs.get(key);
            Set<String> specsKeySet = currentGoodSpecsMap.keySet();
            for (String specsKey : specsKeySet) {
                CartGoods.SelectedAttrsBean selectedAttrsBean = currentGoodSpecsMap.get(specsKey);
                if (!TextUtils.isEmpty(selectedAttrsBean.price) && PatternUtils.isPrice(selectedAttrsBean.price)) {
                    // The attribute price is parsed with Utils.convertToDouble using 0.0 as the
                    // default, and the running sum goes back through double on every step before
                    // the next addition.
                    sumBigDecimal = BigDecimalUtils.add(String.valueOf(Utils.convertToDouble(selectedAttrsBean.price, 0.0)), String.valueOf(sumBigDecimal.doubleValue()));
                }
            }

        }
        return sumBigDecimal.doubleValue();
    }

    /**
     * Cart conversion Json string passed to the server
     * Synchronizing data to the server format
     */
    public static String convertCartDataToJsonByDatabase() {
        // Produces {"cart": {"<restaurant id>": {"goods": [...]}}} from the current user's rows,
        // each goods entry holding id, restaurant_id, numbers and selected_attrs. Restaurants with
        // no goods are left out, so an empty cart on the first call gives {"cart":{}}.
        String cartJsonStr = "";
        CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();

        List<CartRestaurants> restaurantsBeans = cartDao.queryAllCartRestaurants(getUserId(), FTApplication.getConfig().getCountryCode());
        Map<String, Object> all = new LinkedHashMap<>();
        Map<String, Object> restaurantCart = new LinkedHashMap<>();

        if (restaurantsBeans != null) {
            for (CartRestaurants restaurantsBean : restaurantsBeans) {
                Map<String, Object> goodsInfoMap = new LinkedHashMap<>();
                List<Map<String, Object>> goodsArray = new ArrayList<>();
                List<CartGoods> goodsList = cartDao.querySingleRestaurantsAllCartGoods(getUserId(), restaurantsBean.id, FTApplication.getConfig().getCountryCode());
                for (CartGoods goodsBean : goodsList) {
                    if (goodsBean.restaurant_id == restaurantsBean.id) {
                        Map<String, Object> goodsJsonMap = new LinkedHashMap<>();
                        goodsJsonMap.put("id", goodsBean.id);
                        goodsJsonMap.put("restaurant_id", goodsBean.restaurant_id);
                        goodsJsonMap.put("numbers", goodsBean.numbers);
                        goodsJsonMap.put("selected_attrs", goodsBean.selected_attrs);
                        goodsArray.add(goodsJsonMap);
                    }
                }
                if (goodsArray.size() > 0) {
                    goodsInfoMap.put("goods", goodsArray);
                    restaurantCart.put(String.valueOf(restaurantsBean.id), goodsInfoMap);
                }
            }

        }

        //Only requests after the first one carry the timestamp
        if (!isSynchronous) {
            // The "ts" key sits inside the cart map next to the restaurant ids, not at the top
            // level.
            restaurantCart.put("ts", TimeCorrectManager.getCorrectedTime());
        }
        // The flag is cleared on every call and nothing in this class sets it back to true, so
        // later payloads carry ts unless other code resets the flag.
        isSynchronous = false;
        all.put("cart", restaurantCart);
        cartJsonStr = new Gson().toJson(all);

        return cartJsonStr;
    }

    /**
     * Works from the item's state before the tap. An unselected restaurant is recorded and each of
     * its goods is passed to updateGoodsSelected; a selected one loses both its id and its goods
     * set. The items' own flags are not changed here, and the next getCartGoodsCache shows the new
     * state.
     */
    public static void updateRestaurantsSelected(CartRestaurantItemLevel0 restaurantItem) {
        if (!restaurantItem.isSelected) {
            restaurantsLevel0SelectedList.add(restaurantItem.id);
            List<CartGoodsItemLevel1> goodsItemLevel1List = restaurantItem.getSubItems();
            for (CartGoodsItemLevel1 goodsItemLevel1 : goodsItemLevel1List) {
                // Forcing isSelected to false makes updateGoodsSelected select the goods, so goods
                // already selected stay selected instead of being toggled off.
                goodsItemLevel1.isSelected = false;
                updateGoodsSelected(goodsItemLevel1);
            }
        } else {
            restaurantsLevel0SelectedList.remove(restaurantItem.id);
            goodsLevel1SelectedMap.remove(restaurantItem.id);
        }
    }

    /**
     * Toggles from the item's current isSelected flag, so that flag must match the records.
     * Selecting the last goods of a restaurant also records the restaurant: with 3 goods, the
     * third selection brings the set to 3 and adds the id, and any deselection below that count
     * removes it.
     */
    public static void updateGoodsSelected(CartGoodsItemLevel1 goodsItemLevel1) {
        boolean isSelected = !goodsItemLevel1.isSelected;
        int rId = goodsItemLevel1.cartGoods.restaurant_id;
        Set<String> currentSelectedSkuList;
        if (goodsLevel1SelectedMap.containsKey(rId)) {
            currentSelectedSkuList = goodsLevel1SelectedMap.get(rId);
        } else {
            currentSelectedSkuList = new HashSet<>();
            goodsLevel1SelectedMap.put(rId, currentSelectedSkuList);
        }

        if (isSelected) {
            currentSelectedSkuList.add(goodsItemLevel1.cartGoods._sku);
            // getGoodsSize counts items in the last built tree, so it is 0 for a restaurant
            // missing from cartGoodsCache.
            if (currentSelectedSkuList.size() == getGoodsSize(rId)) {
                restaurantsLevel0SelectedList.add(rId);
            }
        } else {
            currentSelectedSkuList.remove(goodsItemLevel1.cartGoods._sku);
            if (currentSelectedSkuList.size() < getGoodsSize(rId)) {
                restaurantsLevel0SelectedList.remove(rId);
            }
            // The empty set is removed so hasSelected and deleteSelectedCart see no entry for this
            // restaurant.
            if (currentSelectedSkuList.size() == 0) {
                goodsLevel1SelectedMap.remove(rId);
            }
        }
    }

    /**
     * Finds the restaurant in cartGoodsCache by id among the level-0 items and returns how many
     * goods items it holds, or 0 when it is not found.
     */
    private static int getGoodsSize(int rId) {
        for (MultiItemEntity goodsCache : cartGoodsCache) {
            if (goodsCache instanceof CartRestaurantItemLevel0) {
                CartRestaurantItemLevel0 restaurantItem = (CartRestaurantItemLevel0) goodsCache;
                if (rId == restaurantItem.id) {
                    return restaurantItem.getSubItemsSize();
                }
            }
        }
        return 0;
    }

    /**
     * True when either record holds at least one entry.
     */
    public static boolean hasSelected() {
        return restaurantsLevel0SelectedList != null && restaurantsLevel0SelectedList.size() > 0
                ||
                goodsLevel1SelectedMap != null && goodsLevel1SelectedMap.size() > 0;
    }

    /**
     * Deletes in two passes: first each whole selected restaurant with all its goods and its goods
     * set, then single goods by SKU for restaurants that are only partly selected. Both records
     * are empty afterwards.
     */
    public static void deleteSelectedCart() {
        CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();
        if (restaurantsLevel0SelectedList != null && restaurantsLevel0SelectedList.size() > 0) {
            for (int r_id : restaurantsLevel0SelectedList) {
                cartDao.deleteSingleRestaurants(getUserId(), r_id, FTApplication.getConfig().getCountryCode());
                cartDao.deleteSingleRestaurantsCartGoods(getUserId(), r_id, FTApplication.getConfig().getCountryCode());
                // Dropping this restaurant's goods set keeps the second pass from deleting SKUs
                // already removed with their restaurant.
                goodsLevel1SelectedMap.remove(r_id);
            }
            restaurantsLevel0SelectedList.clear();
        }

        if (goodsLevel1SelectedMap != null && goodsLevel1SelectedMap.size() > 0) {
            Iterator<Map.Entry<Integer, Set<String>>> goodsMapIterator = goodsLevel1SelectedMap.entrySet().iterator();
            while (goodsMapIterator.hasNext()) {
                Set<String> skuList = goodsMapIterator.next().getValue();
                for (String sku : skuList) {
                    // Goods are deleted by _sku for the current user, and in this pass the
                    // restaurant row itself stays.
                    cartDao.deleteSingleCartGoods(getUserId(), sku, FTApplication.getConfig().getCountryCode());
                }
                // Removing through the iterator drops entries while walking the map without a
                // ConcurrentModificationException.
                goodsMapIterator.remove();
            }
        }

    }

    /**
     * Convert cartBean to JSON data format for network requests
     */
    public static String convertPutDataJson(String operator, CartGoods cartGoods) {
        // Builds {"type": operator, "data": {...}} for requestPutCartData. For update and delete,
        // data holds id, restaurant_id, numbers and selected_attrs; for any other operator, such
        // as clear, it stays empty and cartGoods is not read, so it may be null there.
        String cartJsonStr = "";
        Map<String, Object> all = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        if (TextUtils.equals(operator, PUT_TYPE_DELETE) || TextUtils.equals(operator, PUT_TYPE_UPDATE)) {
            dataMap.put("id", cartGoods.id);
            dataMap.put("restaurant_id", cartGoods.restaurant_id);
            dataMap.put("numbers", cartGoods.numbers);
            dataMap.put("selected_attrs", cartGoods.selected_attrs);
        }
        all.put("type", operator);
        all.put("data", dataMap);
        cartJsonStr = (new Gson()).toJson(all);
        return cartJsonStr;
    }


    /**
     * Reduce the number of cart products
     */
    public static int reduceCartGoodsNumbers(@NonNull CartGoods cartGoods) {
        // The row is backed up under TMP_UID before any change, and when no backup exists yet this
        // also sets the passed object's userId to TMP_UID. The DAO calls below pass getUserId
        // explicitly, so they are not affected.
        backupEditingCartGoods(cartGoods);
        CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();
        // At its positive minimum the goods is removed instead of going below min: min 2 with
        // numbers 2 deletes the row and returns 0, while numbers 5 becomes 4.
        if (cartGoods.min > 0 && cartGoods.numbers == cartGoods.min) {
            cartDao.deleteSingleCartGoods(getUserId(), cartGoods._sku, FTApplication.getConfig().getCountryCode());

            int r_id = cartGoods.restaurant_id;
            // The deleted SKU is also taken out of the selection, so deleteSelectedCart will not
            // look for it.
            if (goodsLevel1SelectedMap.containsKey(r_id)) {
                Set<String> currentGoodsSetWithRestaurant = goodsLevel1SelectedMap.get(r_id);
                currentGoodsSetWithRestaurant.remove(cartGoods._sku);
                //If no goods of the restaurant remain selected, drop the restaurant's selection record
                if (currentGoodsSetWithRestaurant.size() == 0) {
                    goodsLevel1SelectedMap.remove(r_id);
                    restaurantsLevel0SelectedList.remove(r_id);
                }
            }
            return 0;

        } else {
            // Without a minimum the count steps down by one, and a row that reaches 0 is deleted,
            // so 0 is returned in that case too.
            cartGoods.numbers--;
            if (cartGoods.numbers == 0) {
                cartDao.deleteSingleCartGoods(getUserId(), cartGoods._sku, FTApplication.getConfig().getCountryCode());
            } else {
                cartDao.updateCartGoodsNumbers(getUserId(), cartGoods._sku, cartGoods.numbers, FTApplication.getConfig().getCountryCode());
            }
        }
        int currentGoodsNumber =  cartGoods.numbers;
        return currentGoodsNumber;
    }

    /**
     * Increase the quantity of cart products
     *
     * @param context the context used to show toast
     */
    public static void addCartGoodsNumbers(Context context, CartGoods cartGoods) {
        // Also backs up the row under TMP_UID first. The new count is checked against limited and,
        // when is_stock is non-zero, against stock; a failed check shows a toast and leaves the
        // database unchanged. Only the stored row gets the new count; the passed object's numbers
        // is not changed.
        backupEditingCartGoods(cartGoods);
        CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();
        int currentGoodsNumber = 0;

        //no purchase quantity in the shopping cart yet, start from the minimum
        if (cartGoods.numbers == 0) {
            // From 0 the count jumps straight to min when min is positive, otherwise to 1; e.g.
            // min 3 gives 3, which the next check rejects when limited is 2.
            currentGoodsNumber = cartGoods.numbers + (cartGoods.min > 0 ? cartGoods.min : 1);
        } else {
            currentGoodsNumber = cartGoods.numbers + 1;
        }

        // limited--Purchase restrictions, + 1 to determine whether the limit is exceeded
        if (cartGoods.limited > 0 && currentGoodsNumber > cartGoods.limited) {
            CusToast.showToast(context.getString(R.string.goods_eachOrderLimitUpperTip));
            return;
        }

        //check stock
        if (cartGoods.is_stock != 0 && currentGoodsNumber > cartGoods.stock) {
            CusToast.showToast(context.getString(R.string.goods_eachOrderStockTip));
            return;
        }

        cartDao.updateCartGoodsNumbers(getUserId(), cartGoods._sku, currentGoodsNumber, FTApplication.getConfig().getCountryCode());
    }

    /**
     * A backup is written only once per SKU, so it keeps the count from before the first change,
     * and later edits do not overwrite it. The passed object itself is changed and inserted as the
     * backup row.
     */
    private static void backupEditingCartGoods(CartGoods cartGoods) {
        CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();
        //Backup to tmp user cache
        boolean isExist = cartDao.queryCartGoodsIsExist(TMP_UID, cartGoods._sku, FTApplication.getConfig().getCountryCode());
        if (!isExist) {
            cartGoods.userId = TMP_UID;
            cartGoods._id = 0L;
            cartDao.insert(cartGoods);
        }
    }

    /**
     * Number of goods stored in the cart editing backup
     */
    public static int hasEditNumber() {
        // Counts the backup rows under TMP_UID for the country, one for each SKU changed since the
        // last restore or delete.
        CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();
        List<CartGoods> backupGoods = cartDao.queryAllCartGoods(TMP_UID, FTApplication.getConfig().getCountryCode());
        if (backupGoods == null) {
            return 0;
        }

        return backupGoods.size();
    }

    /**
     * Restore the editing contents to the actual cart
     */
    public static void restoreCartGoods(String preferShippingType) {
        // For each backup row, goods missing from the user's cart are inserted again with the
        // given preferShippingType, and otherwise their count is set back to the backed-up number.
        // All backups are deleted afterwards, and restaurant rows are not touched.
        CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();
        List<CartGoods> editingCartGoods = cartDao.queryAllCartGoods(TMP_UID, FTApplication.getConfig().getCountryCode());
        for (CartGoods goods : editingCartGoods) {

            CartGoods currentCartGoods = cartDao.querySingleCartGoods(goods._sku, getUserId(), FTApplication.getConfig().getCountryCode());
            if (currentCartGoods == null) {
                goods.userId = getUserId();
                goods._id = 0L;
                goods.preferShippingType = preferShippingType;
                cartDao.insert(goods);
            } else {
                currentCartGoods.numbers = goods.numbers;
                cartDao.updateCartGoodsNumbers(getUserId(), currentCartGoods._sku, currentCartGoods.numbers, FTApplication.getConfig().getCountryCode());
            }
        }
        cartDao.deleteAllCartGoods(TMP_UID, FTApplication.getConfig().getCountryCode());

    }

    /**
     * clear the recorded cart backup data
     */
    public static void deleteEditingRecord() {
        // Drops the backup rows so the current counts stand.
        cartDao.deleteAllCartGoods(TMP_UID, FTApplication.getConfig().getCountryCode());
    }

    /**
     * Query the number of purchases of the product in the shopping cart
     */
    public static int queryCartNumbersBySku(String sku) {
        // Returns 0 when the SKU has no row for the current user and country.
        int numbers = 0;
        CartGoods cartGoods = cartDao.querySingleCartGoods(sku, getUserId(), FTApplication.getConfig().getCountryCode());
        if (cartGoods != null) {
            numbers = cartGoods.numbers;
        }
        return numbers;
    }


    /**
     * Same as queryCartNumbersBySku, but the shared delivery row must also match sn.
     */
    public static int querySharedDeliveryCartNumbersBySku(String sku, String sn) {
        int numbers = 0;
        CartGoods cartGoods = sharedDeliveryCartDao.querySharedDeliverySingleCartGoods(sku, getUserId(), sn, FTApplication.getConfig().getCountryCode());
        if (cartGoods != null) {
            numbers = cartGoods.numbers;
        }
        return numbers;
    }


    /**
     * The current product details bean converted into a shopping cart bean
     */
    public static CartGoods convertGoodsDetailsBeanToCartGoods(GoodsDetailsBean goodsDetailsBean) {
        // Converts by a round trip through Gson JSON, so only fields with matching serialized
        // names carry over, and fields with no match in the source are left unset.
        Gson gson = new Gson();
        String currentObjJson = gson.toJson(goodsDetailsBean);
        CartGoods cartGoods = gson.fromJson(currentObjJson, CartGoods.class);
        return cartGoods;
    }

    /**
     * Same JSON round trip for the store details response type.
     */
    public static CartGoods convertGoodsDetailsBeanToCartGoods(GoodsDetail goodsDetailsBean) {
        Gson gson = new Gson();
        String currentObjJson = gson.toJson(goodsDetailsBean);
        CartGoods cartGoods = gson.fromJson(currentObjJson, CartGoods.class);
        return cartGoods;
    }

    /**
     * The current product details bean converted into a shared delivery shopping cart bean
     */
    public static SharedDeliveryCartGoods convertSharedDeliveryGoodsDetailsBeanToCartGoods(GoodsDetailsBean goodsDetailsBean) {
        // Same JSON round trip into the shared delivery goods type.
        Gson gson = new Gson();
        String currentObjJson = gson.toJson(goodsDetailsBean);
        SharedDeliveryCartGoods cartGoods = gson.fromJson(currentObjJson, SharedDeliveryCartGoods.class);
        return cartGoods;
    }

    /**
     * Reverse direction, from a cart row back to GoodsDetailsBean, by the same round trip.
     */
    public static GoodsDetailsBean convertGoodsDetailsBeanToCartGoods(CartGoods cartGoods) {
        Gson gson = new Gson();
        String currentObjJson = gson.toJson(cartGoods);
        GoodsDetailsBean goodsDetailsBean = gson.fromJson(currentObjJson, GoodsDetailsBean.class);
        return goodsDetailsBean;
    }

    /**
     * Splits on commas and prints each part to standard output; a null field throws
     * NullPointerException.
     */
    public static String[] stringToArray(String field) {
        String[] result = field.split(",");
        for (int x = 0; x < result.length; x++) {
            String value = result[x];
            System.out.println("array--> " + value);
        }
        return result;
    }

    /**
     * For each object in jsonArray, every comma-separated "key:valueKey" pair in field puts one
     * entry whose key is the object's value at key and whose value is its value at valueKey. A key
     * with exactly one underscore, such as "code_a", reads "code" and appends "_a"; e.g.
     * "code_a:value" with {"code":"k","value":"v"} gives {"k_a":"v"}. Later objects overwrite
     * equal keys.
     */
    public static JSONObject toJSONObject(JSONArray jsonArray, String field) throws JSONException {
        JSONObject result = new JSONObject();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject tmpJson = jsonArray.getJSONObject(i);
            String[] tmpStrArr = stringToArray(field);

            if (tmpStrArr != null) {
                for (String tmpStr : tmpStrArr) {
                    // A pair without a colon makes keyValueArr[1] throw
                    // ArrayIndexOutOfBoundsException, and a missing key makes getString throw
                    // JSONException.
                    String[] keyValueArr = tmpStr.split(":");
                    String[] keyArrs = keyValueArr[0].split("_");
                    String finalKey = keyValueArr[0];
                    if (keyArrs.length == 2) {
                        finalKey = keyArrs[0];
                    }
                    String finalValue = tmpJson.getString(finalKey);
                    if (keyArrs.length == 2) {
                        finalValue = finalValue + "_" + keyArrs[1];
                    }
                    result.put(finalValue, tmpJson.getString(keyValueArr[1]));
                }
            }
        }
        return result;
    }

    /**
     * Runs on the DbUtils executor: converts the details bean, generates its SKU and hands dbTask2
     * the stored count for that SKU, or 0 when there is no row.
     */
    public static void getCartGoodsNumber(GoodsDetailsBean goodsDetailsBean, final DbUtils.IDbTask2<Integer> dbTask2) {
        DbUtils.runDbTaskForExcutors(new DbUtils.IDbTask<Integer>() {

            @Override
            public Integer doSthInSub() {
                CartGoods cartGoods = convertGoodsDetailsBeanToCartGoods(goodsDetailsBean);
                if (cartGoods != null) {
                    cartGoods.generateSKU();
                    CartGoods currentCartGoods = cartDao.querySingleCartGoods(cartGoods._sku, getUserId(), FTApplication.getConfig().getCountryCode());
                    if (currentCartGoods != null) {
                        return currentCartGoods.numbers;
                    }
                }

                return 0;
            }
        }, dbTask2);
    }

    /**
     * Runs on the DbUtils executor and stores the bean's numbers as the new total for its SKU: a
     * count of 0 or below deletes the row, a missing row is inserted with the computed price, and
     * an existing one has its count replaced. The restaurant row is then added when missing or
     * deleted once no goods remain. attrsList is not used.
     */
    public static void updateCartGoods(List<GoodsDetailsBean.AttrsBean> attrsList, GoodsDetailsBean goodsDetailsBean, RestaurantsBean restaurantsBean, final DbUtils.IDbTask2<String> dbTask2) {
        DbUtils.runDbTaskForExcutors(new DbUtils.IDbTask<String>() {

            @Override
            public String doSthInSub() {

                CartGoods cartGoods = convertGoodsDetailsBeanToCartGoods(goodsDetailsBean);

                // Shared delivery restaurants use the separate tables keyed also by
                // bulk_delivery.sn, and every branch below follows this one choice.
                boolean isSharedDelivery = RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean);
                //generate the unique id for goods
                cartGoods.generateSKU();

                // This is the total to store, not an increment.
                int currentEditNumber = cartGoods.numbers;//sum of purchases
                //query for current goods
                CartGoods currentCartGoods;
                if (isSharedDelivery) {
                    currentCartGoods = sharedDeliveryCartDao.querySharedDeliverySingleCartGoods(cartGoods._sku, getUserId(), restaurantsBean.bulk_delivery.sn, FTApplication.getConfig().getCountryCode());
                } else {
                    currentCartGoods = cartDao.querySingleCartGoods(cartGoods._sku, getUserId(), FTApplication.getConfig().getCountryCode());

                }

                //purchase quantity is 0: remove the goods
                if (currentEditNumber <= 0) {
                    // Deleting an absent row is skipped, but the restaurant cleanup below still
                    // runs.
                    if (currentCartGoods != null) {
                        if (isSharedDelivery) {
                            sharedDeliveryCartDao.deleteSharedDeliverySingleCartGoods(getUserId(), cartGoods._sku, restaurantsBean.bulk_delivery.sn, FTApplication.getConfig().getCountryCode());
                        } else {
                            cartDao.deleteSingleCartGoods(getUserId(), cartGoods._sku, FTApplication.getConfig().getCountryCode());
                        }
                    }

                } else {

                    //Insert if the current goods does not exist
                    if (currentCartGoods == null) {
                        if (isSharedDelivery) {
                            // A separate bean is built from the same details so it has the shared
                            // delivery fields; its price is computed from cartGoods, which holds
                            // the same data.
                            SharedDeliveryCartGoods mSharedDeliveryCartGoods = convertSharedDeliveryGoodsDetailsBeanToCartGoods(goodsDetailsBean);
                            mSharedDeliveryCartGoods.generateSKU();
                            mSharedDeliveryCartGoods.userId = getUserId();
                            mSharedDeliveryCartGoods.countryCode = FTApplication.getConfig().getCountryCode();
                            mSharedDeliveryCartGoods.price = calculateSingleTotalPriceUsedInAddCart(cartGoods);
                            mSharedDeliveryCartGoods.sn = restaurantsBean.bulk_delivery.sn;
                            sharedDeliveryCartDao.insert(mSharedDeliveryCartGoods);
                        } else {
                            cartGoods.userId = getUserId();
                            cartGoods.countryCode = FTApplication.getConfig().getCountryCode();
                            // The stored price is the base plus attribute prices, the form
                            // calculateMultipleTotalPrice and getGoodBasicPrice expect.
                            cartGoods.price = calculateSingleTotalPriceUsedInAddCart(cartGoods);
                            cartDao.insert(cartGoods);
                        }
                    } else {
                        //Modify data if the number of purchases is greater than 0
                        if (isSharedDelivery) {
                            // An existing row only has its count replaced; its stored price and
                            // other fields stay as they are.
                            sharedDeliveryCartDao.updateSharedDeliveryCartGoodsNumbers(getUserId(), cartGoods._sku, cartGoods.numbers, restaurantsBean.bulk_delivery.sn, FTApplication.getConfig().getCountryCode());
                        } else {
                            cartDao.updateCartGoodsNumbers(getUserId(), cartGoods._sku, cartGoods.numbers, FTApplication.getConfig().getCountryCode());
                        }

                    }

                }

                //save the restaurant
                if (currentEditNumber > 0) {
                    // A restaurant row is created with the first goods and deleted once the count
                    // query finds none left, so restaurant rows follow their goods.
                    if (isSharedDelivery) {
                        // The sn query returns the row as a plain CartRestaurants; only its absence matters here.
                        if (sharedDeliveryCartDao.querySharedDeliveryCartRestaurants(getUserId(), restaurantsBean.id, restaurantsBean.bulk_delivery.sn, FTApplication.getConfig().getCountryCode()) == null) {
                            SharedDeliveryCartRestaurants currentCartRestaurant = new SharedDeliveryCartRestaurants();
                            currentCartRestaurant.id = restaurantsBean.id;
                            currentCartRestaurant.limit_price = restaurantsBean.limit_price;
                            currentCartRestaurant.wechat_id = restaurantsBean.wechat_id;
                            currentCartRestaurant.area_id = restaurantsBean.area_id;
                            currentCartRestaurant.photo = restaurantsBean.photo;
                            currentCartRestaurant.name = restaurantsBean.name;
                            currentCartRestaurant.userId = getUserId();
                            currentCartRestaurant.countryCode = FTApplication.getConfig().getCountryCode();
                            currentCartRestaurant.sn = restaurantsBean.bulk_delivery.sn;
                            sharedDeliveryCartDao.insert(currentCartRestaurant);
                        }

                    } else {
                        CartRestaurants currentCartRestaurant = cartDao.queryCartRestaurants(getUserId(), restaurantsBean.id, FTApplication.getConfig().getCountryCode());
                        if (currentCartRestaurant == null) {
                            currentCartRestaurant = new CartRestaurants();
                            currentCartRestaurant.id = restaurantsBean.id;
                            currentCartRestaurant.limit_price = restaurantsBean.limit_price;
                            currentCartRestaurant.wechat_id = restaurantsBean.wechat_id;
                            currentCartRestaurant.area_id = restaurantsBean.area_id;
                            currentCartRestaurant.photo = restaurantsBean.photo;
                            currentCartRestaurant.name = restaurantsBean.name;
                            currentCartRestaurant.userId = getUserId();
                            currentCartRestaurant.countryCode = FTApplication.getConfig().getCountryCode();
                            cartDao.insert(currentCartRestaurant);
                        }
                    }

                } else {

                    //remove the restaurant once it has no goods left
                    if(isSharedDelivery) {
                        // The count is taken after the delete above, so removing a restaurant's
                        // last goods also removes its row.
                        if (sharedDeliveryCartDao.querySharedDeliverySingleRestaurantsAllCartGoodsCount(getUserId(), restaurantsBean.id, restaurantsBean.bulk_delivery.sn, FTApplication.getConfig().getCountryCode()) <= 0) {
                            sharedDeliveryCartDao.deleteSharedDeliverySingleRestaurants(getUserId(), restaurantsBean.id, restaurantsBean.bulk_delivery.sn, FTApplication.getConfig().getCountryCode());
                        }

                    } else {
                        if (cartDao.querySingleRestaurantsAllCartGoodsCount(getUserId(), restaurantsBean.id, FTApplication.getConfig().getCountryCode()) <= 0) {
                            cartDao.deleteSingleRestaurants(getUserId(), restaurantsBean.id, FTApplication.getConfig().getCountryCode());
                        }

                    }

                }

                // The empty string only signals completion to dbTask2.
                return "";
            }
        }, dbTask2);
    }

    /**
     * Query the current product label display
     */
    public static String getSelectedAttrs(CartGoods cartGoods) {
        // Produces one line per attribute group: the group name found in attrs by id, the
        // separator, then each chosen option name followed by a space. E.g. Size with Large, and
        // Topping with Cheese and Egg, gives "Size — Large ", a newline and "Topping — Cheese Egg
        // ". attrs must be non-null when options are selected, and an empty selection returns "".
        Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>> selectedAttrs = cartGoods.selected_attrs;
        List<CartGoods.AttrsBean> attrsList = cartGoods.attrs;
        if (selectedAttrs != null && selectedAttrs.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();

            Set<String> keySets = selectedAttrs.keySet();
            for (String key : keySets) {
                for (CartGoods.AttrsBean attrsBean : attrsList) {
                    //find the name of the current attribute
                    if (TextUtils.equals(key, String.valueOf(attrsBean.id))) {
                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                            stringBuilder.append("\n");
                        }
                        stringBuilder.append(attrsBean.name);
                        break;
                    }
                }

                // The separator is appended even when no group name matched, and in that case no
                // newline comes before it.
                stringBuilder.append(" — ");

                LinkedHashMap<String, CartGoods.SelectedAttrsBean> currentGoodSpecsMap = selectedAttrs.get(key);
                Set<String> specsKeySet = currentGoodSpecsMap.keySet();
                for (String specsKey : specsKeySet) {
                    //Determine whether there are specific attributions under the current specifications
                    CartGoods.SelectedAttrsBean selectedAttrsBean = currentGoodSpecsMap.get(specsKey);
                    if (selectedAttrsBean != null && selectedAttrsBean.name != null) {
                        stringBuilder.append(selectedAttrsBean.name);
                    }
                    // A space follows every option, including one with no name, so the text ends
                    // with a trailing space.
                    stringBuilder.append(" ");
                }

            }
            return stringBuilder.toString();
        }

        return "";
    }

    /**
     * Calculate the total number of purchases in the shopping cart
     *
     * @param cartGoodsList: cart goods list
     */
    public static int calculateAllCartGoodsAmount(@Nullable List<CartGoods> cartGoodsList) {
        // Sums numbers over the rows; a null list gives 0.
        int allAmount = 0;
        if (cartGoodsList == null) {
            return allAmount;
        }

        for (CartGoods cartGoods : cartGoodsList) {
            allAmount += cartGoods.numbers;
        }

        return allAmount;
    }

    /**
     * Calculate the total price of the shopping cart
     *
     * @param cartGoodsList: cart goods list
     */
    public static double calculateAllCartGoodsPrice(@Nullable List<CartGoods> cartGoodsList) {
        // Sums price × numbers over the rows without any discount; e.g. 3.0 × 4 and 2.5 × 2 give
        // 17.0.
        double allPrice = 0;
        if (cartGoodsList == null) {
            return allPrice;
        }

        for (CartGoods cartGoods : cartGoodsList) {
            allPrice += calculateMultipleTotalPrice(cartGoods);
        }

        return allPrice;
    }

    /**
     * Calculate the total price of Category in the shopping cart
     *
     * @param cartGoodsList: cart goods list
     */
    public static double calculateCategoryCartGoodsPrice(List<CartGoods> cartGoodsList, int categoryId) {
        // Only rows with a matching category_id count, and the list must not be null.
        double allPrice = 0;
        for (CartGoods cartGoods : cartGoodsList) {
            if (categoryId == cartGoods.category_id) {
                allPrice += calculateMultipleTotalPrice(cartGoods);
            }
        }
        return allPrice;
    }

    /**
     * Calculate the total price of the goods in the shopping cart
     */
    public static double calculateGoodCartGoodsPrice(@NonNull List<CartGoods> cartGoodsList, int goodsId) {
        // Every row with this goods id counts, so variants with different attributes and SKUs are
        // summed together.
        double allPrice = 0;
        for (CartGoods cartGoods : cartGoodsList) {
            if (goodsId == cartGoods.id) {
                allPrice += calculateMultipleTotalPrice(cartGoods);
            }
        }
        return allPrice;
    }

    /**
     * Delete all goods of the current restaurants
     */
    public static void deleteCurrentRestaurantsAllGoods(int restaurantsId) {
        // Removes the restaurant row and all its goods for the current user and country; the
        // selection records are left as they are.
        CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();
        cartDao.deleteSingleRestaurants(getUserId(), restaurantsId, FTApplication.getConfig().getCountryCode());
        cartDao.deleteSingleRestaurantsCartGoods(getUserId(), restaurantsId, FTApplication.getConfig().getCountryCode());
    }

    /**
     * Delete all goods of the current restaurants
     */
    public static void deleteSharedDeliveryCurrentRestaurantsAllGoods(int restaurantsId, String sn) {
        // Same removal on the shared delivery tables, limited to the given sn.
        SharedDeliveryCartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).sharedDeliveryCartDao();
        cartDao.deleteSharedDeliverySingleRestaurants(getUserId(), restaurantsId, sn, FTApplication.getConfig().getCountryCode());
        cartDao.deleteSharedDeliverySingleRestaurantsCartGoods(getUserId(), restaurantsId, sn, FTApplication.getConfig().getCountryCode());
    }

    /**
     * Synchronize cart data to the server
     */
    public static void requestMergeCart(final RequestCartListener requestListener) {
        // Posts the whole local cart as JSON to carts/ with the shared request headers, and
        // building the body clears isSynchronous. The listener gets the raw body or the failure
        // string; this method does not write the response into the database.
        final String cartJsonStr = convertCartDataToJsonByDatabase();
        String cartUrl = FTApplication.getApp().getBaseUrl() + "carts/";
        PostStringBuilder postStringBuilder = (PostStringBuilder) OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(cartJsonStr)
                .url(cartUrl);
        postStringBuilder.headers(RequestUtils.assembleRequestHeaders()).build().execute(new BodyAndHeadersCallback() {

            @Override
            public void onFailed(Exception e, int code, String responseString) {
                LogUtils.d("requestMergeCart", e.getMessage());
                requestListener.onFailed(responseString);
            }

            @Override
            public void onSuccess(String response, Headers responseHeaders, int code) {
                LogUtils.d("requestMergeCart", response);
                requestListener.onSuccess(response);
            }
        });
    }

    /**
     * Re-order operation, which needs to clear the shopping cart under the current restaurant
     */
    public static void createAnotherOrder(OrderDetailsBean orderDetails, String preferShippingType) {
        //Clean up the current shopping cart
        deleteCurrentRestaurantsAllGoods(orderDetails.restaurant_id);

        //Insert current order  data
        List<OrderGoodsBean> goodsBeanList = orderDetails.goods;
        // Each order line becomes a CartGoods with the given preferShippingType, replacing the
        // rows deleteCurrentRestaurantsAllGoods has just removed.
        List<CartGoods> cartGoodsList = new ArrayList<>();
        for (OrderGoodsBean orderGoodsBean : goodsBeanList) {
            final CartGoods cartGoods = OrderGoodsManager.convertOrderGoodsToCartGoods(orderGoodsBean);
            cartGoods.preferShippingType = preferShippingType;
            cartGoodsList.add(cartGoods);
        }

        //Add restaurant information
        CartRestaurants cartRestaurants = new CartRestaurants();
        // The restaurant row is built from the order itself, so its limit_price, name and photo
        // are the ones saved with the order.
        cartRestaurants.id = orderDetails.restaurant_id;
        cartRestaurants.limit_price = orderDetails.restaurant.limit_price;
        cartRestaurants.wechat_id = orderDetails.wechat_id;
        cartRestaurants.area_id = orderDetails.area_id;
        cartRestaurants.name = orderDetails.restaurant.name;
        cartRestaurants.photo = orderDetails.restaurant.photo;
        cartRestaurants.userId = CacheManager.getUserId(FTApplication.getApp());
        cartRestaurants.countryCode = FTApplication.getConfig().getCountryCode();

        //Insert data into shopping cart
        CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();
        // The restaurant is inserted before its goods, and each goods gets owner, country and SKU
        // in insertCartGoods.
        cartDao.insert(cartRestaurants);//restaurants
        for (CartGoods cartGoods : cartGoodsList) {
            insertCartGoods(cartGoods);//goods
        }
    }

    /**
     * Sets the current user id, country and SKU on the goods, then inserts it.
     */
    private static void insertCartGoods(CartGoods cartGoods) {
        cartGoods.userId = CacheManager.getUserId(FTApplication.getApp());
        cartGoods.countryCode = FTApplication.getConfig().getCountryCode();
        cartGoods.generateSKU();
        CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();
        cartDao.insert(cartGoods);
    }

    public static void requestPutCartData(String cartJsonStr, final RequestCartListener requestListener) {
        // Sends one change built by convertPutDataJson as a PUT to carts/0 with the shared
        // headers; the listener receives the result the same way as in requestMergeCart.
        String mUrl = FTApplication.getApp().getBaseUrl() + "carts/0";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), cartJsonStr);
        OtherRequestBuilder requestBuilder = (OtherRequestBuilder) OkHttpUtils.put().requestBody(requestBody).url(mUrl);
        requestBuilder.headers(RequestUtils.assembleRequestHeaders()).build().execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int httpCode, String httpMessage) {
                LogUtils.d("requestPutCartData", e.getMessage());
                requestListener.onFailed(httpMessage);
            }

            @Override
            public void onSuccess(String response, Headers responseHeaders, int code) {
                requestListener.onSuccess(response);
            }
        });
    }

    /**
     * Obtain the wechat id of the corresponding cart restaurant from the local database
     */
    public static int getWechatId(int restaurantId) {
        // Returns -100 when the current user has no cart row for the restaurant in this country,
        // and otherwise the value stored on that row.
        CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();
        CartRestaurants curRestaurantsBeans = cartDao.queryCartRestaurants(getUserId(), restaurantId, FTApplication.getConfig().getCountryCode());
        if (curRestaurantsBeans == null) {
            return -100;
        } else {
            return curRestaurantsBeans.wechat_id;
        }
    }

    /**
     * Whether the cart of the current restaurant contains unavailable goods
     */
    public static boolean isHadDisabledGoods(RestaurantsBean restaurantsBean) {
        // Reads the goods the DAO returns as errored for the restaurant, from the shared delivery
        // tables for a shared delivery restaurant. Codes 4 and 5 count only while numbers exceeds
        // stock or limited, as in recheckCartGoodsError, and any other code counts at once. E.g.
        // error 4 with 2 of stock 5 is ignored, while error 5 with 3 over a limit of 2 returns
        // true.
        if(restaurantsBean == null) {
            return false;
        }

        List<CartGoods> goodsDisabledList ;
        if(RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean)) {
            goodsDisabledList = sharedDeliveryCartDao.querySharedDeliverySingleRestaurantsErrorGoods(getUserId(), restaurantsBean.id, restaurantsBean.bulk_delivery.sn, FTApplication.getConfig().getCountryCode());
        } else {
            goodsDisabledList = cartDao.querySingleRestaurantsErrorGoods(getUserId(), restaurantsBean.id, FTApplication.getConfig().getCountryCode());
        }
        // The list is used without a null check, so the DAO must return a list, possibly empty.
        if (goodsDisabledList.size() > 0) {
            for (CartGoods goodsBean : goodsDisabledList) {
                if (goodsBean.error == 4 || goodsBean.error == 5) {
                    //If the stock is out of stock, determine whether the current stock is within the out of stock range.
                    if (goodsBean.error == 4 && goodsBean.numbers > goodsBean.stock) {
                        return true;
                    }
                    //If the activity item is purchased, determine whether it is committed beyond the item
                    if (goodsBean.error == 5 && goodsBean.numbers > goodsBean.limited) {
                        return true;
                    }

                } else {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Query the goods number in the shopping cart according to the goods id
     */
    public static int querySingleGoodsNumberByGoodsId(int goodsId) {
        // Adds numbers over every row of this goods id; e.g. two attribute variants with 2 and 1
        // give 3.
        int goodsNumber = 0;
        List<CartGoods> goodsList = cartDao.querySingleGoodsCountForAttrs(getUserId(), goodsId, FTApplication.getConfig().getCountryCode());
        for(CartGoods cartGoods: goodsList) {
            goodsNumber += cartGoods.numbers;
        }
        return goodsNumber;
    }

    /**
     * Query the goods number in the shared delivery cart according to the goods id
     */
    public static int querySharedDeliverySingleGoodsNumberByGoodsId(int goodsId, String sn) {
        // Same sum over the shared delivery rows that match sn.
        int goodsNumber = 0;
        List<CartGoods> goodsList = sharedDeliveryCartDao.querySharedDeliverySingleGoodsCountForAttrs(getUserId(), goodsId, sn, FTApplication.getConfig().getCountryCode());
        for(CartGoods cartGoods: goodsList) {
            goodsNumber += cartGoods.numbers;
        }
        return goodsNumber;
    }


    /**
     * Clear shopping cart cache
     */
    public static void clearCartGoodsCache() {

        // Wipes all cart goods and restaurant rows on the executor, then clears the selection
        // records; no callback is passed, so callers cannot wait for it to finish.
        DbUtils.runDbTaskForExcutors(new DbUtils.IDbTask<String>() {

            public String doSthInSub() {

                CartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).cartDao();
                cartDao.clearAllCartGoods();
                cartDao.clearAllRestaurants();
                clearSelectedRecord();
                return "";
            }
        });

    }

    /**
     * Same wipe for the shared delivery tables on the executor; the selection records are not
     * touched.
     */
    public static void clearSharedDeliveryCache() {

        DbUtils.runDbTaskForExcutors(new DbUtils.IDbTask<String>() {

            public String doSthInSub() {

                SharedDeliveryCartDao cartDao = AppDatabase.getInstance(FTApplication.getApp()).sharedDeliveryCartDao();
                cartDao.clearAllSharedDeliveryRestaurants();
                cartDao.clearAllSharedDeliveryCartGoods();
                return "";
            }
        });

    }


    /**
     * Callback for requestMergeCart and requestPutCartData: the response body on success, the
     * failure's response string otherwise.
     */
    public interface RequestCartListener {
        void onSuccess(String response);

        void onFailed(String responseString);
    }
}
