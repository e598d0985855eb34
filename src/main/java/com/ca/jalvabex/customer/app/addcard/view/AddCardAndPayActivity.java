/*
 * Runs the pay step for an order, using the order and patch id passed in the intent. It asks the
 * presenter for saved bank cards and then shows either a confirm-pay fragment with that list or,
 * if the list is empty, an add-card-and-pay fragment. Both fragments share one container and are
 * swapped with replace. When showReloadPage is called a reload view appears, and its link requests
 * the list again. A newly added card goes to the front of the list and brings back the confirm
 * fragment, while backing out leads to PayFailureActivity or back to the confirm fragment.
 */
package com.ca.jalvabex.customer.app.addcard.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;

import cards.pay.paycardsrecognizer.sdk.Card;
import cards.pay.paycardsrecognizer.sdk.ScanCardIntent;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.addcard.contact.AddCardAndPayContact;
import com.ca.jalvabex.customer.app.addcard.injiction.DaggerAddBankCardComponent;
import com.ca.jalvabex.customer.app.addcard.presenter.AndCardAndPayPresenter;
import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.confirmcredit.view.ConfirmPayFragment;
import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;
import com.ca.jalvabex.customer.app.payment.view.PayFailureActivity;
import com.ca.jalvabex.customer.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddCardAndPayActivity extends MyBaseActivity<AndCardAndPayPresenter> implements AddCardAndPayContact.View, View.OnClickListener {

    private static final int REQUEST_CODE_SCAN_CARD = 1;

    private LinearLayout llReloadPage;

    /**
     * Refilled on each successful load and prepended by addDataToList; it must stay an ArrayList
     * for the cast in showConfirmPayFragment.
     */
    private List<BankcardBean> listBankCard = new ArrayList<>();
    /**
     * Read once in initData and passed under KEY_ORDER_AND_PATCH_ID to both fragments and to
     * PayFailureActivity.
     */
    private OrderAndPatchIdBean orderAndPatchIdBean;
    private FragmentManager fragmentManager;
    private AddCardAndPayFragment addCardAndPayFragment;
    private ConfirmPayFragment confirmPayFragment;
    /**
     * Set by showAddCardAndPayFragment; decides where Leave in the back dialog goes.
     */
    private boolean isFromSelectDialog = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card_and_pay;
    }

    @Override
    protected void inject() {
        DaggerAddBankCardComponent.builder()
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        llReloadPage = findViewById(R.id.v_load_add_card_and_pay);
        TextView tvBackHome = findViewById(R.id.tv_load_again_home);
        tvBackHome.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With no order data no card request is made, so neither fragment is shown.
        orderAndPatchIdBean = getIntent().getParcelableExtra("KEY_ORDER_AND_PATCH_ID");
        if (orderAndPatchIdBean == null) {
            return;
        }
        mPresenter.requestCardList();
    }

    @Override
    public void getBankCardListSuccess(List<BankcardBean> listCardBean) {
        llReloadPage.setVisibility(View.GONE);
        // A non-empty list replaces the stored one, with clear before addAll so a retry doesn't
        // duplicate cards; null or an empty list shows the add-card fragment with
        // isFromSelectDialog false.
        if (null != listCardBean && listCardBean.size() > 0) {
            listBankCard.clear();
            listBankCard.addAll(listCardBean);
            showConfirmPayFragment();
        } else {
            showAddCardAndPayFragment(false);
        }
    }

    @Override
    public void showReloadPage() {
        llReloadPage.setVisibility(View.VISIBLE);
    }

    public void showAddCardAndPayFragment(boolean isFromSelectDialog) {
        this.isFromSelectDialog = isFromSelectDialog;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is reused by its class-name tag, and its arguments are replaced on every
        // call. addCardAndPayFragment is set to the instance shown, new or restored by tag.
        // commitAllowingStateLoss lets this run from a network callback after the activity state
        // has been saved.
        Fragment fragmentCategory = fragmentManager.findFragmentByTag(AddCardAndPayFragment.class.getSimpleName());
        if (null == fragmentCategory) {
            fragmentCategory = new AddCardAndPayFragment();
        }
        addCardAndPayFragment = (AddCardAndPayFragment) fragmentCategory;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ADD_CARD_FROM", "add_card_and_pay");
        bundle.putParcelable("KEY_ORDER_AND_PATCH_ID", orderAndPatchIdBean);
        fragmentCategory.setArguments(bundle);
        transaction.replace(R.id.fl_add_card_and_pay, fragmentCategory, fragmentCategory.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Same reuse-by-tag as showAddCardAndPayFragment, but the arguments carry the current card
     * list.
     */
    private void showConfirmPayFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragmentCategory = fragmentManager.findFragmentByTag(ConfirmPayFragment.class.getSimpleName());
        if (null == fragmentCategory) {
            fragmentCategory = new ConfirmPayFragment();
        }
        confirmPayFragment = (ConfirmPayFragment) fragmentCategory;
        Bundle bundle = new Bundle();
        // The cast holds because the field is created as an ArrayList.
        bundle.putParcelableArrayList("card_list", (ArrayList<? extends Parcelable>) listBankCard);
        bundle.putParcelable("KEY_ORDER_AND_PATCH_ID", orderAndPatchIdBean);
        fragmentCategory.setArguments(bundle);
        transaction.replace(R.id.fl_add_card_and_pay, fragmentCategory, fragmentCategory.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void scanCard() {
        Intent intentScanCard = new ScanCardIntent.Builder(this).build();
        startActivityForResult(intentScanCard, REQUEST_CODE_SCAN_CARD);
    }

    /**
     * Puts the card at index 0, e.g. [A, B] becomes [C, A, B], then shows the confirm fragment
     * again with the longer list.
     */
    public void addDataToList(BankcardBean bankcardBean) {
        listBankCard.add(0, bankcardBean);
        showConfirmPayFragment();
    }

    @Override
    public void onBackPressed() {
        // replace removes the previous fragment and nothing goes on the back stack, so finding the
        // confirm fragment by tag means it is the one showing. With order data present, back then
        // goes straight to PayFailureActivity with no dialog.
        Fragment currentFragmentConfirm = fragmentManager.findFragmentByTag(ConfirmPayFragment.class.getSimpleName());
        if (currentFragmentConfirm instanceof ConfirmPayFragment) {
            if (null != orderAndPatchIdBean) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("KEY_ORDER_AND_PATCH_ID", orderAndPatchIdBean);
                Intent intent = new Intent(this, PayFailureActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                return;
            }
        }
        // Reached when the add-card fragment is showing, or when there is no order data.
        new PromptDialog.Builder()
                .setDismissOnTouchOutside(false)
                .hiddenTitle()
                .setContent(getResources().getString(R.string.dialogDesc_confirmOrderFinish))
                .setRightButton(getResources().getString(R.string.dialogBtn_stay), new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View v, BasePopupView popupView) {
                        popupView.dismiss();
                    }
                }).setLeftButton(getResources().getString(R.string.dialogBtn_leave), new PromptDialog.OnDialogClickListener() {
            @Override
            public void onClick(View v, BasePopupView popupView) {
                popupView.dismiss();
                // When the add-card fragment was opened from the select dialog, leaving returns to
                // the confirm fragment with the current list instead of ending the activity.
                if (isFromSelectDialog) {
                    showConfirmPayFragment();
                } else {
                    Intent intent = new Intent(AddCardAndPayActivity.this, PayFailureActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_ORDER_AND_PATCH_ID", orderAndPatchIdBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        }).build(context).showDialog();
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }
        // The reload view's link runs the card request again; a successful load hides the view in
        // getBankCardListSuccess.
        if (v.getId() == R.id.tv_load_again_home) {
            mPresenter.requestCardList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike other results, scan results are used only when data is present.
        if (requestCode == REQUEST_CODE_SCAN_CARD) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Card card = data.getParcelableExtra(ScanCardIntent.RESULT_PAYCARDS_CARD);
                if (addCardAndPayFragment != null) {
                    addCardAndPayFragment.setCardInfo(card);
                }
            }
        } else {
            // Other results go to the hosted fragments
            if (addCardAndPayFragment != null) {
                addCardAndPayFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (confirmPayFragment != null) {
                confirmPayFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The activity itself is the lifecycle owner that the view contract asks for.
     */
    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }
}
