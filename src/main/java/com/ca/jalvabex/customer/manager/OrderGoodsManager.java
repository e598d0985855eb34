/*
 * Static helpers around OrderGoodsBean: pricing an item, summarising its selected options as text,
 * and turning an order item into a CartGoods. The price is the base price plus every parseable
 * option price, rounded to two decimals, then multiplied by the quantity and rounded again. The
 * conversion rebuilds the selected options as maps keyed by attribute id and value index, because
 * CartGoods stores them in that shape rather than as name-to-list.
 */
package com.ca.jalvabex.customer.manager;

import android.text.TextUtils;

import com.ca.jalvabex.customer.bean.OrderGoodsBean;
import com.ca.jalvabex.customer.dao.CartGoodsConverter;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.PatternUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Desc: OrderGoodsBean工具类
 */

public class OrderGoodsManager {

    /**
     * 计算购买当前商品的总价
     */
    public static double calculateSingleGoodsAllNumberPrice(OrderGoodsBean orderGoods) {
        // For example, base 10.00 plus options 2.50 gives 12.50, and 3 numbers give 37.50. A null
        // orderGoods gets 0 from the helper but then throws when numbers is read.
        double singleGoodsPrice = calculateSingleGoodsPrice(orderGoods);
        return Utils.roundScale2(singleGoodsPrice * orderGoods.numbers);
    }

    /**
     * 键对应的价格加起来=选项个数为1个时单次计算这个商品的价格
     */
    private static double calculateSingleGoodsPrice(OrderGoodsBean orderGoods) {
        if(orderGoods == null){
            return 0;
        }
        // 0 is passed as the fallback value for the base price.
        double singleGoodsPrice = Utils.convertToDouble(orderGoods.price, 0);
        double optionPrice = 0;
        Map<String, List<OrderGoodsBean.ValuesBean>> selectedAttrsMap = orderGoods.selected_attrs;
        if (selectedAttrsMap != null && selectedAttrsMap.size() > 0) {
            Set<String> selectedAttrsKeySet = selectedAttrsMap.keySet();
            Iterator iterator = selectedAttrsKeySet.iterator();
            while (iterator.hasNext()) {
                String keyAttrsId = (String) iterator.next();
                List<OrderGoodsBean.ValuesBean> valuesBeanList = selectedAttrsMap.get(keyAttrsId);
                if (valuesBeanList != null && !valuesBeanList.isEmpty()) {
                    for(OrderGoodsBean.ValuesBean valuesBean : valuesBeanList){
                        // Option prices that are empty or fail PatternUtils.isPrice are skipped.
                        // Every selected value of every attribute adds its price once.
                        if (!TextUtils.isEmpty(valuesBean.price) && PatternUtils.isPrice(valuesBean.price)) {
                            optionPrice += Double.parseDouble(valuesBean.price);
                        }
                    }
                }
            }
        }
        return Utils.roundScale2(singleGoodsPrice + optionPrice);
    }

    /**
     * Writes one line per attribute: the key, then " — " and each named value followed by a space.
     * For example, "Size — Large " and "Toppings — Cheese Egg " are joined by a newline. An
     * attribute with no values still gets a line with just its key. Returns "" when nothing is
     * selected, and throws on a null orderGoods.
     */
    public static String mergeSelectedAttrs(OrderGoodsBean orderGoods){
        Map<String, List<OrderGoodsBean.ValuesBean>> selectedAttrsMap = orderGoods.selected_attrs;
        if (selectedAttrsMap != null && selectedAttrsMap.size() > 0) {
            StringBuilder mergeBuilder = new StringBuilder();
            Set<String> selectedAttrsKeySet = selectedAttrsMap.keySet();
            Iterator iterator = selectedAttrsKeySet.iterator();
            while (iterator.hasNext()) {
                String keyAttrsId = (String) iterator.next();
                List<OrderGoodsBean.ValuesBean> valuesBeanList = selectedAttrsMap.get(keyAttrsId);
                // Puts a newline before every attribute except the first, by checking whether
                // anything has been written yet.
                if (!TextUtils.isEmpty(mergeBuilder.toString())){
                    mergeBuilder.append("\n");
                }
                mergeBuilder.append(keyAttrsId);
                if (valuesBeanList == null || valuesBeanList.isEmpty()) {
                    continue;
                }
                mergeBuilder.append(" — ");
                for(OrderGoodsBean.ValuesBean valuesBean : valuesBeanList){
                    if (valuesBean != null && !TextUtils.isEmpty(valuesBean.name)) {
                        mergeBuilder.append(valuesBean.name);
                        mergeBuilder.append(" ");
                    }
                }
            }
            return mergeBuilder.toString();
        }
        return "";
    }

    /**
     * Converts the selections first, then clears selected_attrs on the passed bean, so the
     * caller's object is changed. The rest of the bean is copied into CartGoods through a Gson
     * round trip, and the converted map is attached afterwards through CartGoodsConverter. The
     * conversion has to run before the field is cleared.
     */
    public static CartGoods convertOrderGoodsToCartGoods(OrderGoodsBean orderGoodsBean){
        Map<String, LinkedHashMap<String, OrderGoodsBean.ValuesBean>> selectedAttrs = convertOrderSelectedAttrsToCartSelectedAttrs(orderGoodsBean);
        orderGoodsBean.selected_attrs = null;
        CartGoods cartGoods = null;
        Gson gson = new Gson();
        cartGoods = JsonParseUtils.parseObjectJson(gson.toJson(orderGoodsBean),CartGoods.class);
        if (cartGoods != null){
            cartGoods.selected_attrs = CartGoodsConverter
                    .fromJsonToMap(gson.toJson(selectedAttrs));
        }
        return cartGoods;
    }


    /**
     * Matches each selected attribute name to an entry in attrs by name, and each selected value
     * to that attribute's values by name. Each match is stored under the value's index, and the
     * resulting map under the attribute id. For example, Size=[Large] with attrs Size (id 7) and
     * values [Small, Large] gives {"7": {"1": Large}}. Names with no match are dropped, and a null
     * attrs throws while selections exist.
     */
    public static Map<String, LinkedHashMap<String, OrderGoodsBean.ValuesBean>> convertOrderSelectedAttrsToCartSelectedAttrs(OrderGoodsBean orderGoodsBean){
        Map<String, LinkedHashMap<String, OrderGoodsBean.ValuesBean>> selected_attrs = new LinkedHashMap<>();
        List<OrderGoodsBean.AttrsBean> orderAttrs = orderGoodsBean.attrs;
        Map<String, List<OrderGoodsBean.ValuesBean>> orderSelectedAttrs = orderGoodsBean.selected_attrs;
        if (orderSelectedAttrs == null){
            return selected_attrs;
        }
        Set<String> attrNames = orderSelectedAttrs.keySet();
        for (String attrName : attrNames){
            List<OrderGoodsBean.ValuesBean> listValues = orderSelectedAttrs.get(attrName);
            LinkedHashMap<String, OrderGoodsBean.ValuesBean> valuesLinkedHashMap = null;
            for (OrderGoodsBean.AttrsBean attrsBean : orderAttrs){
                // A new map is made for each attribute checked, so only values from the attribute
                // whose name matches are collected.
                valuesLinkedHashMap = new LinkedHashMap<>();
                if (TextUtils.equals(attrName,attrsBean.name)){
                    List<OrderGoodsBean.ValuesBean> orderValues = attrsBean.values;
                    if (orderValues != null && !orderValues.isEmpty()){
                        // Looping over the attribute's own values first keeps the result in the
                        // order of attrs, not the order of the selections.
                        for (int i = 0;i < orderValues.size();i++){
                            for (OrderGoodsBean.ValuesBean valuesBean : listValues){
                                if (TextUtils.equals(valuesBean.name,orderValues.get(i).name)){
                                    valuesLinkedHashMap.put(String.valueOf(i),orderValues.get(i));
                                }
                            }
                        }
                    }
                    if (!valuesLinkedHashMap.isEmpty()){
                        selected_attrs.put(String.valueOf(attrsBean.id),valuesLinkedHashMap);
                    }
                }
            }
        }
        return selected_attrs;
    }

}
