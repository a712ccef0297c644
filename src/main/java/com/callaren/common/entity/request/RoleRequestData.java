/*
 * Role info request. At build time it reads role, server, VIP level, type and user id from the
 * held role entity, adds them to the common fields and posts them to the role info URL.
 */
package com.callaren.common.entity.request;

import android.content.Context;

import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.utils.MrRequestMap;

public class RoleRequestData extends RequestData {

    private MrRoleEntity roleEntity;

    public RoleRequestData(Context c, MrRoleEntity roleEntity) {
        super(c);

        this.roleEntity = roleEntity;
    }

    @Override
    public MrRequestMap buildRequestParams() {
        // The entity is read on each build rather than at construction, so changes made to it
        // before sending are included.
        MrRequestMap params = super.buildRequestParams();
        params.put("roleid", roleEntity.getRoleid());
        params.put("role_name", roleEntity.getRoleName());
        params.put("role_level", roleEntity.getRoleLevel());
        params.put("serverid", roleEntity.getServerId());
        params.put("vip_level", roleEntity.getVipLevel());
        params.put("type",roleEntity.getType());
        params.put("userid",roleEntity.getUserid());
        return params;
    }

    @Override
    public String getRequestUrl() {

        return MrCommonConstants.ROLE_INFO_URL;
    }
}
