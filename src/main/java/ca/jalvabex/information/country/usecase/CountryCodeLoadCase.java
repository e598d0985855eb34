/*
 * Loads the country code list from an app asset chosen by the device language, parses it with Gson
 * into CountryCodeGroupBean groups, and finds single entries by country code. execute is the
 * synchronous core. rxExecute and rxFindCountryByCode wrap it in Observables on the io scheduler
 * and turn any error into an empty list or an empty optional. No state is kept, so every call
 * reads and parses the asset again.
 */
package ca.jalvabex.information.country.usecase;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.area.model.CountryCodeGroupBean;
import ca.jalvabex.common.rxjava.SimpleOptional;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Deprecated
public class CountryCodeLoadCase {


    /**
     * An unreadable asset or malformed JSON gives an empty list; only a failure while closing the
     * stream throws IOException.
     */
    public List<CountryCodeGroupBean> execute(Context context) throws IOException {
        String areaJsonData=readAssetData(context,findAreaFileByLanguage(context));
        return parseArrayJson(areaJsonData,CountryCodeGroupBean.class);
    }

    /**
     * A null result is replaced by an empty list, and onErrorReturn turns any exception into one
     * empty list, so subscribers never receive onError.
     */
    public Observable<List<CountryCodeGroupBean>> rxExecute(Context context){
       return Observable.create((ObservableEmitter<List<CountryCodeGroupBean>> emitter)->{
            if (emitter.isDisposed()){
                emitter.onComplete();
                return;
            }
            List<CountryCodeGroupBean> maps=execute(context);
            emitter.onNext(maps==null?new ArrayList<>():maps);
            emitter.onComplete();
        }).onErrorReturn((throwable)->new ArrayList<>()).subscribeOn(Schedulers.io());
    }

    /**
     * A null or empty code returns null without reading the asset; otherwise all groups are loaded
     * and passed to findItemByCode.
     */
    public CountryCodeBean findCountryByCode(Context context,String countryCode) throws IOException {
        if (TextUtils.isEmpty(countryCode)){
            return null;
        }
        List<CountryCodeGroupBean> maps=execute(context);
        return findItemByCode(maps,countryCode);
    }

    /**
     * Scans getOriginAreaCodes of each group in order, skipping null groups, empty lists and null
     * items. It returns the first item whose country code equals countryCode exactly. Null or
     * empty maps give null.
     */
    public CountryCodeBean findItemByCode(List<CountryCodeGroupBean> maps,String countryCode){
        if (maps==null||maps.size()==0){
            return null;
        }
        for (CountryCodeGroupBean countryCodeGroupBean : maps) {
            if (countryCodeGroupBean==null){
                continue;
            }
            List<CountryCodeBean> value=countryCodeGroupBean.getOriginAreaCodes();
            if (value==null||value.size()==0){
                continue;
            }
            for (CountryCodeBean countryCodeBean : value) {
                if (countryCodeBean==null){
                    continue;
                }
                if (TextUtils.equals(countryCodeBean.getCountryCode(),countryCode)){
                    return countryCodeBean;
                }
            }
        }
        // With no match, falls back to the first entry of getAreaCodes in the first group, so an
        // unknown code such as "ZZ" still yields a bean.
        return maps.get(0).getAreaCodes().get(0);
    }

    /**
     * A null result or any error is emitted as SimpleOptional.of(null), and the work runs on the
     * io scheduler.
     */
    public Observable<SimpleOptional<CountryCodeBean>> rxFindCountryByCode(Context context,String countryCode){
        return Observable.<SimpleOptional<CountryCodeBean>>create(emitter -> {
            if (emitter==null){
                return;
            }
            if (emitter.isDisposed()){
                emitter.onComplete();
                return;
            }
            CountryCodeBean maps=findCountryByCode(context,countryCode);
            emitter.onNext(SimpleOptional.of(maps));
            emitter.onComplete();
        }).onErrorReturn((throwable)->SimpleOptional.of(null)).subscribeOn(Schedulers.io());
    }

    /**
     * Only the English language maps to "en_area"; every other language, "fr" for example, falls
     * back to "zh_area". The language comes from the context's current configuration.
     */
    private String findAreaFileByLanguage(Context context){
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String areaFileName = null;
        if (Locale.ENGLISH.getLanguage().equals(language)) {
            areaFileName = "en_area";
        } else {
            areaFileName = "zh_area";
        }
        return areaFileName;
    }

    /**
     * Reads the whole asset into one String using the platform default charset. An IOException
     * while opening or reading is printed and yields an empty string, and the stream is closed in
     * finally.
     */
    private String readAssetData(Context ctx, String area) throws IOException {
        InputStream inputStream = null;
        StringBuilder result = new StringBuilder();
        try {
            inputStream = ctx.getAssets().open(area);
            int lenght = inputStream.available();
            byte[] buffer = new byte[lenght];
            inputStream.read(buffer);
            result.append(new String(buffer));
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return result.toString();
    }

    /**
     * Converts each element of a JSON array into an instance of ts. Empty or null input returns an
     * empty list. Any exception is swallowed and the elements already added are kept, so JSON that
     * is not an array yields an empty list.
     */
    private <T> List<T> parseArrayJson(String jsonStr, Class<T> ts) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(jsonStr)) {
            return list;
        }
        try {
            JsonArray result = new JsonParser().parse(jsonStr).getAsJsonArray();
            Gson gson = new Gson();
            if (result != null) {
                for (int i = 0; i < result.size(); i++) {
                    JsonElement jsonElement = result.get(i);
                    list.add(gson.fromJson(jsonElement, ts));
                }
            }
        } catch (Exception e) {
        }
        return list;
    }
}
