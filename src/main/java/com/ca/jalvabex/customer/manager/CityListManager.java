package com.ca.jalvabex.customer.manager;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.splash.net.usecase.CityListCase;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CityAllBean;
import com.ca.jalvabex.customer.bean.CityListBean;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.cities.CitiesDao;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.ca.jalvabex.customer.utils.JsonParseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities the app serves, per country: loaded from the server, kept in the cities table for
 * the city pickers, and the cached popular cities turned back into cities.
 */
public class CityListManager {

    private static final String COUNTRY_CA = "CA";
    private static final String COUNTRY_US = "US";

    /**
     * Told when a city list request ends: the list as JSON, or "" when it failed.
     */
    public interface CityManagerListener {
        void onRequestCitiesCompleted(String json);
    }

    private CityListManager() {
    }

    /**
     * Loads the city list while the owner lives and stores it.
     */
    public static void requestCityList(LifecycleOwner owner) {
        request(owner, null);
    }

    /**
     * Loads the city list, stores it, and tells the listener.
     */
    public static void requestCitiesList(CityManagerListener listener) {
        request(ProcessLifecycleOwner.get(), listener);
    }

    private static void request(LifecycleOwner owner, CityManagerListener listener) {
        new CityListCase(owner).execute(null, new BizResultObserver<CityListBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<CityListBean, ExtraData> response) {
                CityListBean data = response == null ? null : response.getData();
                if (data == null) {
                    notifyListener(listener, "");
                    return;
                }
                saveCities(data);
                notifyListener(listener, JsonParseUtils.parseObjectToJson(data));
            }

            @Override
            protected void onApiError(int code, String message, Throwable throwable) {
                notifyListener(listener, "");
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<CityListBean, ExtraData> response) {
                notifyListener(listener, "");
            }
        });
    }

    private static void notifyListener(CityManagerListener listener, String json) {
        if (listener != null) {
            listener.onRequestCitiesCompleted(json);
        }
    }

    /**
     * Replaces each country's stored cities with the ones just loaded, off the main thread.
     */
    private static void saveCities(CityListBean data) {
        new Thread(() -> {
            CitiesDao dao = AppDatabase.getInstance(FTApplication.getApp()).citiesDao();
            saveCountry(dao, COUNTRY_CA, data.CA);
            saveCountry(dao, COUNTRY_US, data.US);
        }, "CityListManager").start();
    }

    private static void saveCountry(CitiesDao dao, String countryCode, CityAllBean country) {
        if (country == null || country.cities == null) {
            return;
        }
        List<CityEntity> cities = new ArrayList<>();
        for (CityEntity city : country.cities) {
            if (city == null) {
                continue;
            }
            if (TextUtils.isEmpty(city.country_code)) {
                city.country_code = countryCode;
            }
            if (TextUtils.isEmpty(city.country_name)) {
                city.country_name = country.name;
            }
            cities.add(city);
        }
        dao.deleteSingleCountryCities(countryCode);
        dao.insert(cities);
    }

    /**
     * The stored cities of the country.
     */
    public static List<CityEntity> getCitiesCache(String countryCode) {
        return AppDatabase.getInstance(FTApplication.getApp()).citiesDao().queryCities(countryCode);
    }

    /**
     * The cached popular cities (a JSON array of cities); an empty list when there are none.
     */
    public static List<CityEntity> convertPopularCitiesData(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<CityEntity> cities = JsonParseUtils.parseArrayJson(json, CityEntity.class);
        return cities == null ? new ArrayList<>() : cities;
    }
}
