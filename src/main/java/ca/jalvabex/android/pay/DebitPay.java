/*
 * Starts DebitActivity with the request serialized by Gson into the "data" extra, and turns the
 * activity's result back into callback calls. doPay must run before onResult, because it stores
 * the callback that onResult uses.
 */
package ca.jalvabex.android.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ca.jalvabex.android.pay.base.IPay;
import ca.jalvabex.android.pay.interac.DebitPayCallback;
import ca.jalvabex.android.pay.interac.DebitRequest;

import com.google.gson.Gson;

class DebitPay implements IPay<DebitRequest,DebitPayCallback>{

    private DebitPayCallback mDebitPayCallback;
    private Context mContext;

    /**
     * -1000 keeps debit results apart from RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int DEBIT_PAY_RESULT_CODE = -1000;
    public static final int DEBIT_PAY_REQUEST_CODE = 1000;

    public DebitPay(Context context) {
        this.mContext = context;
    }

    @Override
    public void doPay(DebitRequest payRequest, DebitPayCallback payCallback) {
        this.mDebitPayCallback=payCallback;
        Intent intent=new Intent(mContext, DebitActivity.class);
        intent.putExtra("data",new Gson().toJson(payRequest));
        // Only an Activity can start for a result; from another context the screen still opens,
        // but its result does not come back through onResult.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, DEBIT_PAY_REQUEST_CODE);
        } else {
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onResult(Intent data, int requestCode, int resultCode) {

        // Reached when Back closes the activity without a result having been set.
        if (resultCode == Activity.RESULT_CANCELED) {
            mDebitPayCallback.onError();
            return;
        }

        // Any other code, such as RESULT_OK, is ignored and no callback runs.
        if (resultCode != DEBIT_PAY_RESULT_CODE) {
            return;
        }

        String result = data.getStringExtra("result");

        // Only "success" counts as success; "cancel" or any other non-empty string is an error,
        // and an empty or missing result calls nothing.
        if (!TextUtils.isEmpty(result)) {

            if("success".equals(result))
                mDebitPayCallback.onSuccess();
            else
                mDebitPayCallback.onError();
        }

    }
}
