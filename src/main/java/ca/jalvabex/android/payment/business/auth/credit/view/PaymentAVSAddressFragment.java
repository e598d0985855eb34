/*
 * Shows an address search box whose text is turned into suggestion requests, lists the
 * suggestions, and hands a tapped suggestion to the shared PaymentCreditAuthVM for the address
 * form. Typing feeds an RxJava stream that is debounced by the configured suggest time, drops
 * empty text and calls getSuggestAddress. The view model's suggestion list comes back through
 * showAddressList. A tap stores the item in currentSuggestBean and posts it to the form LiveData.
 * A business error with code 2110 clears the search and the list, then asks the feature provider,
 * if one is configured, for a captcha check.
 */
package ca.jalvabex.android.payment.business.auth.credit.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import ca.jalvabex.android.payment.business.auth.credit.view.adapter.PaymentSuggestAddressAdapter;
import ca.jalvabex.android.payment.databinding.PaymentFragmentAvsAddressAuthBinding;
import ca.jalvabex.android.payment.dropin.base.PaymentBaseFragment;
import ca.jalvabex.android.payment.model.bean.PaymentBizErrorResultBean;
import ca.jalvabex.android.payment.model.response.auth.PaymentSuggestAddressBean;
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK;
import ca.jalvabex.android.payment.util.InputUtil;
import ca.jalvabex.android.payment.vm.auth.PaymentCreditAuthVM;
import ca.jalvabex.android.utils.CollectionUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * 展示Avs地址列表选择地址，用户选择地址，切换 AddressForm形态展开表单
 */
public class PaymentAVSAddressFragment extends PaymentBaseFragment<PaymentFragmentAvsAddressAuthBinding> {
    public static final String TAG = "PaymentAVSAddressFragment";
    /**
     * Taken from the host activity's ViewModelProvider, so it is the same instance the activity
     * and sibling fragments use.
     */
    private PaymentCreditAuthVM viewModel;
    private PaymentSuggestAddressAdapter paymentSuggestAddressAdapter;
    /**
     * Last tapped suggestion. It is kept across taps, so a tap on an item of another type still
     * sends the previous suggestion to the form.
     */
    private PaymentSuggestAddressBean currentSuggestBean;
    /**
     * Subscription to the search-text stream, disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected PaymentFragmentAvsAddressAuthBinding initBinding(LayoutInflater layoutInflater, ViewGroup container) {
        return PaymentFragmentAvsAddressAuthBinding.inflate(getLayoutInflater());
    }

    public static PaymentAVSAddressFragment newInstance() {
        return new PaymentAVSAddressFragment();
    }

    @Override
    public void onClick(View v) {
        // Only the clear icon is registered through addClickViews, so it is the only view handled
        // here.
        if (v == mViewBinding.ivAvsClear) {
            handleClearClick();
        }
    }

    @Override
    public void initView() {
        viewModel = new ViewModelProvider(getActivity()).get(PaymentCreditAuthVM.class);
        viewModel.getSuggestAddressLive().observe(this, this::showAddressList);
        viewModel.getBizErrorLive().observe(this, this::onBizError);
        initSearchEditText();
        initSuggestRecycleView();
        addClickViews(mViewBinding.ivAvsClear);
    }

    private void onBizError(PaymentBizErrorResultBean paymentBizErrorResultBean) {
        if(paymentBizErrorResultBean!=null){
            // 错误码2110时清空搜索并触发人机验证
            if(2110==paymentBizErrorResultBean.getCode()){
                // Emptying the field also runs the TextWatcher, which hides the clear icon and
                // emits "". The empty-text filter keeps that from becoming a request.
                mViewBinding.etAvsAddress.setText("");
                if(paymentSuggestAddressAdapter!=null){
                    paymentSuggestAddressAdapter.setNewData(null);
                }
                // When no feature provider is configured, nothing further happens.
                Optional.ofNullable(FTPaymentSDK.INSTANCE.getPaymentConfig().getFeatureProvider())
                        .ifPresent(iPaymentFeatureProvider -> iPaymentFeatureProvider.captchaVerify(getActivity()));
            }
        }
    }

    private void showAVSForm() {
        InputUtil.hideKeyboard(getActivity());
        if (currentSuggestBean != null) {
            // 带入选中地址
            viewModel.getFormLive().setValue(currentSuggestBean);
        }

    }

    private void handleClearClick() {
        mViewBinding.etAvsAddress.setText("");
        if (paymentSuggestAddressAdapter != null) {
            paymentSuggestAddressAdapter.setNewData(null);
        }
        InputUtil.popUpKeyboard(mViewBinding.etAvsAddress);
    }

    private void showAddressList(List<PaymentSuggestAddressBean> paymentSuggestAddressBeans) {
        // Null or empty results clear the list instead of keeping the previous suggestions.
        if (paymentSuggestAddressBeans != null && paymentSuggestAddressBeans.size() > 0) {
            paymentSuggestAddressAdapter.setNewData(paymentSuggestAddressBeans);
        } else {
            paymentSuggestAddressAdapter.setNewData(null);
        }
    }

    private void initSuggestRecycleView() {
        mViewBinding.rvAvsAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
        paymentSuggestAddressAdapter = new PaymentSuggestAddressAdapter(null);
        mViewBinding.rvAvsAddress.setAdapter(paymentSuggestAddressAdapter);

        paymentSuggestAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps whose position lies outside the adapter's current data.
                if (!CollectionUtils.checkPositionInCollection(adapter.getData(), position)) {
                    return;
                }
                if (adapter.getData().get(position) instanceof PaymentSuggestAddressBean) {
                    currentSuggestBean =
                            (PaymentSuggestAddressBean) adapter.getData().get(position);
                }
                showAVSForm();
            }
        });
    }

    private void initSearchEditText() {
        // The TextWatcher is added when the stream is subscribed, and each text change emits the
        // full current text.
        disposable = Observable.create((ObservableOnSubscribe<String>) emitter -> mViewBinding.etAvsAddress.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int startPosition, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().length() > 0) {
                            mViewBinding.ivAvsClear.setVisibility(View.VISIBLE);
                        } else {
                            mViewBinding.ivAvsClear.setVisibility(View.GONE);
                        }
                        emitter.onNext(s.toString());
                    }
                }))
                .debounce((long) (FTPaymentSDK.INSTANCE.getPaymentConfig().getSuggestTime() * 1000.0), TimeUnit.MILLISECONDS)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        // Only non-empty text passes, so clearing the field never triggers a
                        // suggestion request.
                        return s.length() > 0;
                    }
                })
                .subscribe(s -> viewModel.getSuggestAddress(s), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    @Override
    public void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, the search starts fresh: empty text, an empty
        // list and the keyboard raised.
        if (!hidden) {
            mViewBinding.etAvsAddress.setText("");
            if (paymentSuggestAddressAdapter != null) {
                paymentSuggestAddressAdapter.setNewData(null);
            }
            InputUtil.popUpKeyboard(mViewBinding.etAvsAddress);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // Stops further text emissions from reaching the view model after the fragment is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
