/*
 * Plain holder of take-out screen state: TakeOutPresenter reads takeOutDto, character and
 * preferShippingType to build tab fragments, and fills choiceLocationBeanList and searchName from
 * the areas response.
 */
package com.ca.jalvabex.customer.business.takeOut.model;

import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.bean.ChoiceLocationBean;
import com.ca.jalvabex.customer.business.takeOut.dto.TakeOutDto;

import java.util.ArrayList;
import java.util.List;

public class TakeOutModel {
    public TakeOutDto takeOutDto; //TakeOutDto（外卖EntranceDto下面的一些属性）
    public String character;      //定位
    public List<Fragment> takeOutfragments = new ArrayList<>(); //Fragment集合
    public String preferShippingType; //配送类型
    public List<ChoiceLocationBean> choiceLocationBeanList; //附近餐厅等级信息列表
    public String searchName; //搜索名字
}
