/*
 * Hosts the add-card fragment in the fl_add_card container and relays between it and the card
 * scanner. On creation it either reuses a fragment that was restored into the container or adds a
 * new one, and registers itself as that fragment's SetResult callback. A scanned card comes back
 * through onActivityResult and is handed to the fragment. The activity finishes with one result
 * code when the fragment reports success, and with a different one when the user confirms leaving
 * from the back dialog.
 */
package com.ca.jalvabex.customer.app.addcard.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;

import cards.pay.paycardsrecognizer.sdk.Card;
import cards.pay.paycardsrecognizer.sdk.ScanCardIntent;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.addcard.contact.AddCardContact;
import com.ca.jalvabex.customer.app.addcard.injiction.DaggerAddBankCardComponent;
import com.ca.jalvabex.customer.app.addcard.presenter.AddCardPresenter;
import com.ca.jalvabex.customer.base.MyBaseActivity;

public class AddBankCardActivity extends MyBaseActivity<AddCardPresenter> implements AddCardAndPayFragment.SetResult,
        AddCardContact.View {

    /**
     * onActivityResult matches this code, so results from any other launch are ignored here.
     */
    private static final int REQUEST_CODE_SCAN_CARD = 1;

    private FrameLayout flAddBankCard;
    /**
     * Kept so a scanned card can be passed to it; null until initView has run.
     */
    private AddCardAndPayFragment addCardAndPayFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void inject() {
        DaggerAddBankCardComponent.builder()
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        openAddBankCardFragment();
    }

    @Override
    protected void initData() {

    }

    /**
     * After recreation the fragment manager has already restored the fragment in the container, so
     * it is reused and only the callback is set again; adding a new one would put a second
     * fragment on the same container.
     */
    private void openAddBankCardFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_add_card) instanceof AddCardAndPayFragment) {
            addCardAndPayFragment = (AddCardAndPayFragment) getSupportFragmentManager().findFragmentById(R.id.fl_add_card);
            addCardAndPayFragment.setmSetResult(this);
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        addCardAndPayFragment = new AddCardAndPayFragment();
        addCardAndPayFragment.setmSetResult(this);
        ft.add(R.id.fl_add_card, addCardAndPayFragment);
        ft.commit();
    }

    /**
     * The scanner's result returns through onActivityResult under REQUEST_CODE_SCAN_CARD.
     */
    public void scanCard() {
        Intent intentScanCard = new ScanCardIntent.Builder(this).build();
        startActivityForResult(intentScanCard, REQUEST_CODE_SCAN_CARD);
    }

    /**
     * Reports 12289 to the caller, which differs from the 10 set when the user leaves through the
     * back dialog.
     */
    @Override
    public void setResultAndFinish() {
        setResult(12289);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN_CARD && resultCode == Activity.RESULT_OK) {
            // Handed to the fragment through setCardInfo; the card is dropped if no fragment
            // reference has been set.
            Card card = data.getParcelableExtra(ScanCardIntent.RESULT_PAYCARDS_CARD);
            if (addCardAndPayFragment != null) {
                addCardAndPayFragment.setCardInfo(card);
            }
        }
    }

    /**
     * Back does not finish at once but asks first; the dialog can't be closed by tapping outside,
     * so the user must choose. Stay only closes the dialog, while Leave sets result 10 and
     * finishes.
     */
    @Override
    public void onBackPressed() {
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
                setResult(10);
               finish();
            }
        }).build(context).showDialog();
    }
}
