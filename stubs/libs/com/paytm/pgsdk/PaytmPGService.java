// Stands in for Paytm pgsdk's PaytmPGService (not available here): no payment is made; every transaction is reported as failed.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

public class PaytmPGService {

    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public static PaytmPGService getStagingService(String url) {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    /**
     * Unlike Paytm's SDK, which opens its payment screen, this stub shows nothing and calls
     * onTransactionResponse at once with a TXN_FAILURE bundle.
     */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("STATUS", "TXN_FAILURE");
        bundle.putString("RESPCODE", "0");
        bundle.putString("RESPMSG", "Payment service not available");
        bundle.putString("TXNID", "");
        bundle.putString("BANKTXNID", "");
        bundle.putString("ORDERID", order.params.get("ORDER_ID"));
        bundle.putString("MID", order.params.get("MID"));
        bundle.putString("TXNAMOUNT", order.params.get("TXN_AMOUNT"));
        bundle.putString("CURRENCY", "INR");
        callback.onTransactionResponse(bundle);
    }
}
