/*
 * Shows the user's bank cards in a RecyclerView, deletes a card after a confirmation dialog, and
 * opens the add-card screen from the toolbar or the empty view. The activity and its adapter share
 * one list, bankcardBeanList. The presenter's callbacks fill or shrink that list, then
 * updateAdapter redraws. Loading starts in initData through the presenter. A delete runs from the
 * row tap to the prompt, then a DeleteCardRequest to the presenter, then refreshCardListAtDeleted.
 * Returning from the add screen with result code 12289 reloads the list.
 */
package com.ca.jalvabex.customer.app.bankcard.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.addcard.view.AddBankCardActivity;
import com.ca.jalvabex.customer.app.bankcard.contacts.BankcardContact;
import com.ca.jalvabex.customer.app.bankcard.injection.DaggerBankCardListComponent;
import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.bankcard.presenter.BankcardListPresenter;
import com.ca.jalvabex.customer.app.bankcard.usecase.DeleteCardRequest;
import com.ca.jalvabex.customer.app.bankcard.view.adapter.BankcardListAdapter;
import com.ca.jalvabex.customer.base.MyBaseActivity;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的银行卡界面
 */
public class BankcardListActivity extends MyBaseActivity<BankcardListPresenter> implements BankcardContact.View {

    /**
     * Inflated in initView and attached to the adapter only when updateAdapter finds the list
     * empty.
     */
    private View emptyView;
    /**
     * The adapter is built from this same instance in initView. The code only mutates it in place
     * (clear, addAll, remove) before notifying the adapter.
     */
    private List<BankcardBean> bankcardBeanList = new ArrayList<BankcardBean>();
    private BankcardListAdapter bankcardListAdapter;

    @Override
    protected void initView() {
        CusToolBar toolBar = findViewById(R.id.cus_tool_bar);
        toolBar.setCenterTitle(R.string.title_myBank);
        toolBar.setRightImage(R.mipmap.ic_add_black_title);
        toolBar.setTitleLayoutBgStyle(4098);
        toolBar.setTitleClickListener(new CusToolBar.ClickListener() {

            @Override
            public void onLeftClickCallback() {
                onBackPressed();
            }

            @Override
            public void onRightClickCallback() {
                toAddBankCardActivity();
            }

        });

        final RecyclerView rvBankCard = findViewById(R.id.rv_bank_card_list);
        rvBankCard.setNestedScrollingEnabled(false);
        rvBankCard.setHasFixedSize(true);
        rvBankCard.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvBankCard.setLayoutManager(layoutManager);
        bankcardListAdapter = new BankcardListAdapter(context, bankcardBeanList);
        bankcardListAdapter.openLoadAnimation(1);

        bankcardListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a position that no longer maps to a card. For example, with 2 cards and
                // position 2, the check size 2 <= 2 returns early instead of throwing.
                if (bankcardBeanList == null || bankcardBeanList.isEmpty()) {
                    return;
                }
                if (bankcardBeanList.size() <= position) {
                    return;
                }
                BankcardBean bankcardBean = bankcardBeanList.get(position);
                // Nothing is deleted yet; the card is removed only if the user confirms in the
                // prompt.
                showDeleteCardPrompt(bankcardBean);

            }
        });
        rvBankCard.setAdapter(bankcardListAdapter);

        RelativeLayout layout = new RelativeLayout(context);
        // With attachToRoot true, inflate returns the throwaway RelativeLayout wrapping the empty
        // layout, so the button lookup below searches inside that wrapper.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_bank_card_empty_v2, layout, true);
        //点击跳转到添加银行卡界面
        TextView tvAddBankCard = emptyView.findViewById(R.id.tv_add_bank_card);
        tvAddBankCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toAddBankCardActivity();
            }
        });
    }

    @Override
    protected void initData() {
        requestBankcardList();
    }

    private void toAddBankCardActivity() {
        Intent intent = new Intent(this, AddBankCardActivity.class);
        // onActivityResult checks this same request code, and the add screen must also answer with
        // result code 12289 for the list to reload.
        startActivityForResult(intent, 12289);
    }

    private void requestBankcardList() {
        // The result arrives later through getBankCardListSuccess or getBankCardListFailed.
        mPresenter.getBankCardList();
    }

    private void deleteBankCard(BankcardBean bankcardBean) {
        if (bankcardBean == null) {
            return;
        }

        DeleteCardRequest deleteCardRequest = new DeleteCardRequest();
        deleteCardRequest.setCardId(bankcardBean.getId());
        // The local list is left unchanged here; the card disappears only when the presenter calls
        // refreshCardListAtDeleted with its id.
        mPresenter.deleteCard(deleteCardRequest);
    }


    @Override
    public void getBankCardListSuccess(List<BankcardBean> bankcardBeans) {
        // A null result leaves the current list and display untouched. An empty list clears the
        // cards and shows the empty view.
        if (bankcardBeans == null) {
            return;
        }
        bankcardBeanList.clear();
        bankcardBeanList.addAll(bankcardBeans);
        updateAdapter();
    }

    /**
     * On failure the list already on screen stays as it is, and nothing is shown to the user here.
     */
    @Override
    public void getBankCardListFailed() {
    }

    @Override
    public void refreshCardListAtDeleted(String cardId) {
        if (bankcardBeanList == null || bankcardBeanList.size() == 0) {
            return;
        }
        // Removing inside the for-each works only because the loop breaks right after, so the
        // iterator never advances past the change. Only the first card with a matching id is
        // removed, and TextUtils.equals treats two null ids as equal.
        for (BankcardBean bankcardBean : bankcardBeanList) {
            if (bankcardBean == null) {
                continue;
            }
            if (TextUtils.equals(bankcardBean.getId(), cardId)) {
                bankcardBeanList.remove(bankcardBean);
                break;
            }
        }
        // Runs even when no id matched, which just redraws the same list.
        updateAdapter();
    }

    private void updateAdapter() {
        // The empty view is set only when no cards remain, but the adapter is notified in every
        // case.
        if (bankcardBeanList == null || bankcardBeanList.size() == 0) {
            if (emptyView != null) {
                bankcardListAdapter.setEmptyView(emptyView);
            }
        }
        bankcardListAdapter.notifyDataSetChanged();
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void inject() {
        // Builds the Dagger component that fills mPresenter, which requestBankcardList and
        // deleteBankCard dereference.
        DaggerBankCardListComponent.builder().build().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 12289. Any other result, such as a cancel, leaves the list as it is.
        if (requestCode == 12289) {
            if (resultCode == 12289) {
                CusToast.showToast(context.getString(R.string.toast_addSuccess));
                requestBankcardList();
            }
        }
    }

    private void showDeleteCardPrompt(final BankcardBean bankcardBean) {
        new PromptDialog.Builder().hiddenTitle().setContent(getString(R.string.dialogDesc_sureDelete))
                .setLeftButton(getString(R.string.dialogBtn_cancel), new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View v, BasePopupView popupView) {
                        popupView.dismiss();
                    }
                })
                .setRightButton(getString(R.string.dialogBtn_sure), new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View v, BasePopupView popupView) {
                        // The dialog closes first, then the delete request is sent for the card
                        // captured when the prompt opened.
                        popupView.dismiss();
                        //点击删除银行卡按钮-弹框确认删除
                        deleteBankCard(bankcardBean);

                    }
                }).build(this).showDialog();
    }
}
