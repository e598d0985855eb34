/*
 * Lists the user's saved bank cards, fetched from the backend, and lets the user delete a card
 * after a confirmation dialog or add one through AddBankCardActivity, refetching the list when the
 * add succeeds. When an order model arrives in the intent, the screen also becomes a card picker:
 * tapping a card forwards that card and the order to ConfirmCreditActivity, and going back opens
 * OnlinePayFailureActivity. The activity and its adapter share one card list, and every change to
 * it is followed by updateAdapter. The activity subscribes to EventBus so that a CreditCartEvent
 * closes it.
 */
package com.ca.jalvabex.customer.business.backCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.BankCardBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.addCard.AddBankCardActivity;
import com.ca.jalvabex.customer.business.backCard.adapter.BankCardListAdapter;
import com.ca.jalvabex.customer.business.confirmCredit.activity.ConfirmCreditActivity;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.business.payment.OnlinePayFailureActivity;
import com.ca.jalvabex.customer.events.CreditCartEvent;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusLoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.builder.OtherRequestBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class BankCardActivity extends BaseActivity {
  private BankCardListAdapter bankCardListAdapter;
  /**
   * This list is handed to the adapter in initView, so it is only changed in place with clear,
   * addAll and remove, never reassigned, and the adapter shows each change after
   * notifyDataSetChanged.
   */
  private List<BankCardBean> bankCardList = new ArrayList<>();
  /**
   * Non-null only when the activity was started with "KEY_ORDER_MODEL_DATA". It turns on card
   * selection in initData and the redirect in onBackPressed.
   */
  private OrderDetailsModel orderDetailsModel;

  @Override protected int setLayoutId() {
    return R.layout.activity_bank_card;
  }

  /**
   * initData sets a listener on the adapter created here, so this must run before initData.
   */
  @Override protected void initView() {
    CusToolBar cusToolBar = findViewById(R.id.cb_title);
    cusToolBar.setCenterTitle(R.string.title_myBank);
    cusToolBar.setRightImage(R.mipmap.ic_add_black_title);
    cusToolBar.setTitleLayoutBgStyle(4098);

    cusToolBar.setTitleClickListener(new CusToolBar.ClickListener() {
      @Override public void onLeftClickCallback() {
        BankCardActivity.this.onBackPressed();
      }

      @Override public void onRightClickCallback() {
        toAddBankCardActivity();
      }
    });

    RecyclerView recyclerView = findViewById(R.id.rv_bank_card_list);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setHasFixedSize(true);
    recyclerView.setFocusable(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    bankCardListAdapter = new BankCardListAdapter(context, bankCardList);
    bankCardListAdapter.openLoadAnimation(1);
    bankCardListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      // The position is captured when the delete area is clicked and used later, when the user
      // confirms the dialog.
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        PopupDialogDto dto =
            PopupDialogDto.createOneDescTwoButton(getString(R.string.dialogDesc_sureDelete),
                getString(R.string.dialogBtn_sure), getString(R.string.dialogBtn_cancel));
        CusPopupDialog.show(context, dto, new PopupDialogListener() {
          @Override public void onConfirmClickListener() {
            // The guard skips the delete on an empty list. On a non-empty list the captured
            // position picks the card id.
            if (bankCardList != null && bankCardList.size() > 0) {
              String bankCardId = bankCardList.get(position).id;
              requestDeleteCreditCard(bankCardId, position);
            }
          }
        });
      }
    });
    recyclerView.setAdapter(bankCardListAdapter);

  }

  @Override protected void initData() {
    orderDetailsModel = getIntent().getParcelableExtra("KEY_ORDER_MODEL_DATA");
    if (this.orderDetailsModel != null) {
      // The item click is registered only in order mode. Without an order, tapping a card does
      // nothing, but the delete child click still works.
      bankCardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          if (bankCardList != null && bankCardList.size() > 0) {
            BankCardBean bankCardBean = bankCardList.get(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_CREDIT_CARD_DATA", bankCardBean);
            bundle.putParcelable("KEY_ORDER_MODEL_DATA", orderDetailsModel);
            startActivity(ConfirmCreditActivity.class, bundle);
          }
        }
      });
    }

    // The first load runs after the order model is read, so the listeners are already in place
    // when the data arrives.
    requestMyCardList();
  }

  private void toAddBankCardActivity() {
    // The same request code 12289 is checked in onActivityResult to detect a successful add.
    startActivityForResult(AddBankCardActivity.class, null, 12289);
  }

  /**
   * Shows a progress dialog and GETs the card list with a page limit of 99 in the query, so at
   * most 99 cards are asked for. On success the whole list is replaced. On failure the error
   * message is shown as a toast and the old list stays.
   */
  public void requestMyCardList() {
    DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(this));

    String url = FTApplication.getApp().getBaseUrl() + "bankcards?pageinfo={\"limit\":99}";
    GetBuilder getBuilder = OkHttpUtils.get().url(url);
    Map<String, String> headers = RequestUtils.assembleRequestHeaders();

    getBuilder.headers(headers).build(requestCallList).execute(new BodyAndHeadersCallback() {
      @Override public void onFailed(Exception e, int id, String errorMessage) {
        DialogManager.getInstance().dismissProgressDialog();
        CusToast.showToast(errorMessage);
      }

      @Override public void onSuccess(String response, Headers headers, int id) {
        LogUtils.d(TAG, "银行卡   " + response);
        DialogManager.getInstance().dismissProgressDialog();
        // The list is cleared before addAll, so a refetch after an add replaces the contents
        // instead of appending duplicates.
        bankCardList.clear();
        bankCardList.addAll(JsonParseUtils.parseArrayJson(response, BankCardBean.class));
        updateAdapter();
      }
    });
  }

  /**
   * Sends a DELETE to "bankcards/{id}". On success the card is removed locally by its captured
   * position instead of refetching. For example, confirming on position 2 removes index 2, and the
   * rows below it move up.
   */
  private void requestDeleteCreditCard(String bankCardId, final int position) {
    CusLoadingDialog.showLoading(context);
    String url = FTApplication.getApp().getBaseUrl() + "bankcards/" + bankCardId;
    OtherRequestBuilder otherRequestBuilder = OkHttpUtils.delete().url(url);
    Map<String, String> headers = RequestUtils.assembleRequestHeaders();
    otherRequestBuilder.headers(headers).build().execute(new BodyAndHeadersCallback() {
      @Override public void onFailed(Exception e, int id, String errorMessage) {
        CusLoadingDialog.dismissLoading();
        CusToast.showToast(errorMessage);
      }

      @Override public void onSuccess(String response, Headers responseHeaders, int id) {
        CusLoadingDialog.dismissLoading();

        if (bankCardList != null && bankCardListAdapter != null) {
          // Removal is by index, so the list must still hold the clicked card at the same
          // position.
          bankCardList.remove(position);
          updateAdapter();
          CusToast.showToast(context, context.getString(R.string.toastAuthentication_deleteSucess));
        }
      }
    });
  }

  private void updateAdapter() {
    // When the list becomes empty, for example after the last card is deleted, the adapter gets a
    // placeholder view whose action opens the add-card screen.
    if (bankCardList == null || bankCardList.size() == 0) {
      PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(context,
          new PlaceholderBean(5),
          new PlaceholderViewManager.PlaceholderClass() {
            @Override public void addBankCard() {
              toAddBankCardActivity();
            }
          });
      bankCardListAdapter.setEmptyView(placeholderViewManager);
    }
    // This runs in both branches, so a non-empty list is redrawn as well.
    bankCardListAdapter.notifyDataSetChanged();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both codes must equal 12289. Any other result, such as a cancelled add, does not show the
    // toast or refetch.
    if (requestCode == 12289
        && resultCode == 12289) {
      CusToast.showToast(context.getString(R.string.toast_addSuccess));
      requestMyCardList();
    }
  }

  /**
   * Runs on the main thread and closes this screen once the EventBus posts a CreditCartEvent.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onCreditCardComplete(CreditCartEvent event) {
    finish();
  }

  @Override public void onBackPressed() {
    // In order mode, back also opens OnlinePayFailureActivity with the order. The activity
    // finishes in both modes.
    if (this.orderDetailsModel != null) {
      Bundle bundle = new Bundle();
      bundle.putParcelable("KEY_ORDER_MODEL_DATA", orderDetailsModel);
      startActivity(OnlinePayFailureActivity.class, bundle);
    }
    finish();
  }

  /**
   * Returning true opts in to EventBus registration, which onCreditCardComplete needs in order to
   * receive events.
   */
  @Override protected boolean isRegisterEventBus() {
    return true;
  }

  @Override public void onNotFastClickCallBack(View v) {

  }
}
