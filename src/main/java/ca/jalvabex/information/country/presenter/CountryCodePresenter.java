/*
 * Loads the country code groups off the main thread and hands them to the attached view as one
 * flat item list plus one group letter per group. loadCountryCodeList builds an Rx chain that
 * reads through CountryCodeLoadCase on the io scheduler and switches to the main thread. It then
 * calls the view's two update methods, list first and letters second. The resulting Disposable is
 * passed to addSubscription from BasePresenter.
 */
package ca.jalvabex.information.country.presenter;

import android.content.Context;

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.area.model.CountryCodeGroupBean;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.information.country.BothValue;
import ca.jalvabex.information.country.CountryCodeContact;
import ca.jalvabex.information.country.usecase.CountryCodeLoadCase;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * <p>
 * description：国家代码的 Presenter
 * </p>
 */

public class CountryCodePresenter extends BasePresenter<CountryCodeContact.View>
    implements
        CountryCodeContact.Presenter {

    /**
     * Created once in the constructor and reused for every load.
     */
    private CountryCodeLoadCase mCountryCodeLoadCase;

    @Inject
    public CountryCodePresenter() {
        mCountryCodeLoadCase = new CountryCodeLoadCase();
    }

    @Override
    public void loadCountryCodeList(Context context) {
        addSubscription(loadCountryCodeByRxJava(context));
    }

    /**
     * Emits a single pair. onErrorReturn sits after observeOn, so a failure while reading or
     * parsing still reaches the consumer on the main thread, as BothValue.empty() instead of as an
     * error.
     */
    private Disposable loadCountryCodeByRxJava(Context context) {
        return Observable.create(new ObservableOnSubscribe<BothValue<List<CountryCodeBean>,ArrayList<String>>>() {
            @Override
            public void subscribe(ObservableEmitter<BothValue<List<CountryCodeBean>,ArrayList<String>>> emitter) throws Exception {
                if (emitter==null){
                    return;
                }
                if (emitter.isDisposed()){
                    emitter.onComplete();
                    return;
                }
                List<CountryCodeGroupBean> maps=mCountryCodeLoadCase.execute(context);
                List<CountryCodeBean> countryCodeList =new ArrayList<>();
                ArrayList<String> letterList=new ArrayList<>();
                // Flattens the groups in asset order: groups A[x, y] and B[z] give items [x, y, z]
                // and letters [A, B]. A null group is skipped entirely, while a group whose codes
                // are null still adds its letter.
                for (CountryCodeGroupBean countryCodeGroupBean : maps) {
                    if (countryCodeGroupBean==null){
                        continue;
                    }
                    List<CountryCodeBean> value=countryCodeGroupBean.getAreaCodes();
                    if (value!=null){
                        countryCodeList.addAll(value);
                    }
                    letterList.add(countryCodeGroupBean.getGroup());
                }
                emitter.onNext(BothValue.of(countryCodeList,letterList));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .onErrorReturn(throwable -> BothValue.empty())
          .subscribe(value -> {
              // Drops the result if the view is gone by the time it arrives.
              if (checkExist()){
                  getView().updateCountryCodeList(value.getValue1());
                  getView().updateLetterList(value.getValue2());
              }
          },Functions.emptyConsumer(),Functions.EMPTY_ACTION);
    }

    private boolean checkExist(){
        return getView()!=null;
    }

}
