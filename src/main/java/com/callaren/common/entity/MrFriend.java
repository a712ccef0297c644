/*
 * Plain holder of three string fields for one social relation of a role; MrRoleEntity keeps an
 * array of these as its friend list.
 */
package com.callaren.common.entity;

public class MrFriend {
	private String roleid;
	private String nexusid;
	private String intimacy;

	public String getIntimacy() {
		return intimacy;
	}

	public String getNexusid() {
		return nexusid;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setIntimacy(String intimacy) {
		this.intimacy = intimacy;
	}

	public void setNexusid(String nexusid) {
		this.nexusid = nexusid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}
	
}
