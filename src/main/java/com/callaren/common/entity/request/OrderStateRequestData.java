/*
 * Queries the payment state of an order. The user id and order number given at construction are
 * sent with the common parameters to the order-status URL.
 */
package com.callaren.common.entity.request;

import android.content.Context;

import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.utils.MrRequestMap;

public class OrderStateRequestData extends RequestData {
    private String cno;
    private String uid;

    public OrderStateRequestData(Context c, String userId, String cno) {
        super(c);

        this.uid = userId;
        this.cno = cno;
    }

    @Override
    public MrRequestMap buildRequestParams() {
        // Both values are put after the base fields, so the signature covers them.
        MrRequestMap params = super.buildRequestParams();
        params.put("uid", uid);
        params.put("cno", cno);

        return params;
    }

    @Override
    public String getRequestUrl() {

        return MrCommonConstants.QUERY_PAY_ORDER_STATUS;
    }
}
