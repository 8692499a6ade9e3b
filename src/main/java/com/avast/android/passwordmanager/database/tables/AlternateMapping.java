/*
 * Maps a domain to another domain name and is stored by ORMLite in the alternate_mapping table.
 * The source side is a required reference to a DomainInfo row, and the target side is a plain
 * string. Equality and hashing use both fields, with null equal to null.
 */
package com.avast.android.passwordmanager.database.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Mapping of one domain to another
 */
@DatabaseTable(tableName = "alternate_mapping")
public class AlternateMapping {

	/**
	 * Column name exposed so queries can filter on the alternate domain by name rather than by
	 * field.
	 */
	public static final String ALTERNATE_DOMAIN = "alternate_domain";
	/**
	 * Stored as a required foreign reference to a DomainInfo row, indexed so all mappings of one
	 * domain can be looked up quickly.
	 */
	@DatabaseField(canBeNull = false, foreign = true, index = true)
	private DomainInfo domain;

	@DatabaseField(canBeNull = false, columnName = ALTERNATE_DOMAIN)
	private String alternateDomain;

	public DomainInfo getDomain() {
		return domain;
	}

	public void setDomain(DomainInfo domain) {
		this.domain = domain;
	}

	public String getAlternateDomain() {
		return alternateDomain;
	}

	public void setAlternateDomain(String alternateDomain) {
		this.alternateDomain = alternateDomain;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AlternateMapping that = (AlternateMapping) o;

		// Delegates to DomainInfo.equals, which also compares version and image fields, so a copy
		// of the same domain with a different version does not match.
		if (domain != null ? !domain.equals(that.domain) : that.domain != null)
			return false;
		return !(alternateDomain != null ? !alternateDomain.equals(that.alternateDomain) : that.alternateDomain != null);
	}

	@Override
	public int hashCode() {
		// Combines the same two fields as equals, so mappings that are equal always hash alike.
		int result = domain != null ? domain.hashCode() : 0;
		result = 31 * result + (alternateDomain != null ? alternateDomain.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "AlternateMapping{" +
				"  domain='" + domain + '\'' +
				", alternateDomain='" + alternateDomain + '\'' +
				'}';
	}
}
