/*
 * Carries one game role's profile: identity, level, server, guild, combat and social fields, all
 * strings except a MrFriend array for relations. Values pass through the setters and getters
 * unchanged, with no parsing or validation. clone makes a shallow copy, so the copy and the
 * original share the same friend array.
 */
package com.callaren.common.entity;

public class MrRoleEntity implements Cloneable {
	private String type;                //上传角色信息类型
	private String userid;             //帐号ID
	private String roleid;             //角色ID
	private String roleName;           //角色名称
	/**
	 * Level, VIP, fight value and money count are stored as strings, so any arithmetic or ordering
	 * needs the caller to parse them; as text, "9" sorts after "10".
	 */
	private String roleLevel;          //角色等级
	private String vipLevel;           //角色vip
	private String roleArea;           //角色所在势力或区域
	private String roleCareerLevel;        //角色职业阶层
	private String roleCreateTime;     //角色创建时间
	private String serverId;           //角色区服id
	private String serverName;         //角色区服名称

	private String partyId;            //角色工会id
	private String partyName;          //帮派名称
	private String partyRoleId;        //帮会会长ID
	private String partyRoleName;      //帮会会长名
	private String fightvalue;         //角色战力
	private String moneynum;           //角色金额数量（游戏币总量）
	private String gender;             //角色性别
	private String profession;         //角色职业名称
	private String professionid;       //角色职业id
	/**
	 * The setter stores this exact array and the getter returns it, not a copy, so editing its
	 * elements through either object changes what both objects see.
	 */
	private MrFriend[] friendlist;        //角色社交关系
	private String ip;                 //玩家IP
	private String createServerId;	//创角时的区服

	private String rolePass;        //通关副本信息
	private String roleOnlineTime;        //在线情况

	  /**
	   * All 25 fields start null, and no field is required before use.
	   */
	  public MrRoleEntity() {}

	  @Override
	public Object clone() {
	    MrRoleEntity obj = null;
	    try {
	      // Object.clone copies each field value, and since the class implements Cloneable it does
	      // not throw CloneNotSupportedException here.
	      obj = ((MrRoleEntity)super.clone());
	    } catch (CloneNotSupportedException e) {
	    	
	    }
	    // Fallback copy by setters, entered only if obj is still null after the try. It lists all
	    // 25 fields by hand, so a new field must also be added here for this path to copy it.
	    if (obj == null) {
	      obj = new MrRoleEntity();
	      obj.setType(type);
	      obj.setUserid(userid);
	      obj.setRoleid(roleid);
	      obj.setRoleName(roleName);
	      obj.setRoleLevel(roleLevel);
	      obj.setVipLevel(vipLevel);
	      obj.setRoleArea(roleArea);
	      obj.setRoleCareerLevel(roleCareerLevel);
	      obj.setRoleCreateTime(roleCreateTime);
	      obj.setServerId(serverId);
	      obj.setServerName(serverName);
	      obj.setPartyName(partyName);
	      obj.setPartyId(partyId);
	      obj.setPartyRoleId(partyRoleId);
	      obj.setPartyRoleName(partyRoleName);
	      obj.setFightvalue(fightvalue);
	      obj.setMoneynum(moneynum);
	      obj.setGender(gender);
	      obj.setProfession(profession);
	      obj.setProfessionid(professionid);
	      // Passes the same array reference, which matches the sharing on the super.clone path.
	      obj.setFriendlist(friendlist);
	      obj.setIp(ip);
	      obj.setCreateServerId(createServerId);
	      obj.setRolePass(rolePass);
	      obj.setRoleOnlineTime(roleOnlineTime);
	    }
	    return obj;
	  }

	public String getCreateServerId() {
		return createServerId;
	}
	  
	public String getFightvalue() {
		return fightvalue;
	}

	/**
	 * Returns the stored array itself, which is null if it was never set.
	 */
	public MrFriend[] getFriendlist() {
		return friendlist;
	}

	public String getGender() {
		return gender;
	}

	public String getIp() {
	    return ip;
	}

	public String getMoneynum() {
		return moneynum;
	}

	public String getPartyId() {
		return partyId;
	}

	public String getPartyName() {
		return partyName;
	}

	public String getPartyRoleId() {
		return partyRoleId;
	}

	public String getPartyRoleName() {
		return partyRoleName;
	}

	public String getProfession() {
		return profession;
	}

	public String getProfessionid() {
		return professionid;
	}

	public String getRoleArea() {
		return roleArea;
	}

	public String getRoleCareerLevel() {
		return roleCareerLevel;
	}
	
	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}
	
	public String getRoleOnlineTime() {
		return roleOnlineTime;
	}
	
	public String getRolePass() {
		return rolePass;
	}
	
	public String getRoleid() {
		return roleid;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getType() {
		return type;
	}

	public String getUserid() {
		return userid;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setCreateServerId(String createServerId) {
		this.createServerId = createServerId;
	}

	public void setFightvalue(String fightvalue) {
		this.fightvalue = fightvalue;
	}

	/**
	 * Keeps the caller's array, so later changes the caller makes to it show up in this object and
	 * in its clones.
	 */
	public void setFriendlist(MrFriend[] friendlist) {
		this.friendlist = friendlist;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setIp(String ip) {
	    this.ip = ip;
	}

	public void setMoneynum(String moneynum) {
		this.moneynum = moneynum;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public void setPartyRoleId(String partyRoleId) {
		this.partyRoleId = partyRoleId;
	}

	public void setPartyRoleName(String partyRoleName) {
		this.partyRoleName = partyRoleName;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setProfessionid(String professionid) {
		this.professionid = professionid;
	}

	public void setRoleArea(String roleArea) {
		this.roleArea = roleArea;
	}

	public void setRoleCareerLevel(String roleCareerLevel) {
		this.roleCareerLevel = roleCareerLevel;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleOnlineTime(String roleOnlineTime) {
		this.roleOnlineTime = roleOnlineTime;
	}

	public void setRolePass(String rolePass) {
		this.rolePass = rolePass;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
}
