/*
 * Payment order request that copies the purchase and role details out of the pay entity at
 * construction. When parameters are built, it adds them to the common fields and posts them to the
 * pay URL. The values are copied once, so later changes to the entity do not reach this request.
 */
package com.callaren.common.entity.request;

import android.content.Context;

import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.entity.MrPayEntity;
import com.callaren.common.utils.MetadataHelper;
import com.callaren.common.utils.MrRequestMap;

public class PayRequestData extends RequestData {
    private String productId;
    private String uid;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String extraData;
    private String serverId;
    private String gameCno;
    private String channel;
    private String notifyUrl;

    /**
     * Each field is read once here, and payEntity must be non-null or the constructor throws.
     */
    public PayRequestData(Context c, MrPayEntity payEntity) {
        super(c);

        this.productId = payEntity.getProductid();
        this.uid = payEntity.getUid();
        this.roleId = payEntity.getRoleid();
        this.roleName = payEntity.getRolename();
        this.roleLevel = payEntity.getRolelevel();
        this.extraData = payEntity.getExtradata();
        this.serverId = payEntity.getServerid();
        this.gameCno = payEntity.getGamecno();
        this.channel = payEntity.getChannel();
        this.notifyUrl = payEntity.getNotifyurl();
    }

    @Override
    public MrRequestMap buildRequestParams() {
        MrRequestMap params = super.buildRequestParams();

        params.put("productid", productId);
        params.put("uid", uid);
        // Replaces the base gameid with a fresh metadata lookup, so an override of getGameId has
        // no effect on this request's gameid.
        params.put("gameid", MetadataHelper.getMrGameId(mCtx));
        params.put("roleid", roleId);
        params.put("rolename", roleName);
        params.put("rolelevel", roleLevel);
        params.put("extradata", extraData);
        params.put("serverid", serverId);
        params.put("gamecno", gameCno);
        params.put("channel", channel);
        params.put("notifyurl", notifyUrl);


        return params;
    }

    @Override
    public String getRequestUrl() {

        return MrCommonConstants.PAY_URL;
    }
}
