/*
 * Holds one service record of the domain-info document: its URL, display name, icon and login
 * URLs, version, popularity flag, alternative domains and package names. The getters return fields
 * unchanged, and the lists are null when never set.
 */
package com.avast.android.passwordmanager.json;

import java.util.List;

public class DomainInfoRecordJson {
	String url;
	String name;
	String icon_url;
	String login_url;
	Integer version;
	Integer popular;
	List<String> package_name;
	List<String> alternative_name;

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return icon_url;
	}
	
	public String getLoginUrl() {
		return login_url;
	}

	public Integer getVersion() {
		return version;
	}

	/**
	 * Requires popular to be set, because comparing the Integer with 1 unboxes it, and a null
	 * throws NullPointerException. A value of 1 gives true; any other value, such as 0, gives
	 * false.
	 */
	public Boolean isPopular() {
		return popular == 1;
	}

	public List<String> getAlternativeDomains() {
		return alternative_name;
	}

	public List<String> getPackageNames() {
		return package_name;
	}
}
