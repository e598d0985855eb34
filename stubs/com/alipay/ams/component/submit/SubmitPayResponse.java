// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.submit.SubmitPayResponse, the
// gateway's answer to submitPayByPaymentSession.
package com.alipay.ams.component.submit;

import com.alipay.ams.component.http.HttpResponse;
import com.alipay.ams.component.response.BaseResponse;

public class SubmitPayResponse extends BaseResponse {
    public SubmitPayResponse(HttpResponse response) {
        super(response);
    }
}
