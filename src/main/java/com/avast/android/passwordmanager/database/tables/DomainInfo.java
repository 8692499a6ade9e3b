/*
 * Describes one domain as a row of the ORMLite domain_info table: name, description, image URL and
 * local image path with a downloaded flag, version, login URL and a popularity flag. It exposes
 * its id, domain and description through DomainEntry. The database assigns the id when the row is
 * inserted. Equality and hashing cover id, domain, description, image URL, image path, downloaded
 * flag and version, but not the login URL or the popularity flag.
 */
package com.avast.android.passwordmanager.database.tables;

import com.avast.android.passwordmanager.di.DomainEntry;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Contains information about one domain
 */
@DatabaseTable(tableName = "domain_info")
public class DomainInfo implements DomainEntry {

	/**
	 * Assigned by the database on insert and null until then.
	 */
	@DatabaseField(generatedId = true)
	private Long id;

	/**
	 * Column name constant for building queries on the indexed domain column.
	 */
	public static final String DOMAIN = "domain";

	@DatabaseField(canBeNull = false, index = true)
	private String domain;

	@DatabaseField
	private String description;

	@DatabaseField(canBeNull = true)
	private String image_url;

	@DatabaseField(canBeNull = true)
	private String image_path;

	/**
	 * A wrapper type, but the column is declared not null, so the flag has to be set before the
	 * row is saved.
	 */
	@DatabaseField(canBeNull = false)
	private Boolean image_is_downloaded;

	/**
	 * A primitive field, so an entry whose version was never set holds 0.
	 */
	@DatabaseField(canBeNull = false)
	private int version;

	@DatabaseField(canBeNull = true)
	private String login_url;

	/**
	 * A nullable column, so isPopular can return null rather than false.
	 */
	@DatabaseField
	private Boolean is_popular;

	/**
	 * Returns the wrapper as stored, so an unsaved entry that was never given a value yields null.
	 */
	public Boolean imageIsDownloaded() {
		return image_is_downloaded;
	}

	public void setImageIsDownloaded(Boolean image_is_downloaded) {
		this.image_is_downloaded = image_is_downloaded;
	}

	@Override
	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return image_url;
	}

	public String getLoginUrl() {
		return login_url;
	}

	public void setLoginUrl(String loginUrl) {
		this.login_url = loginUrl;
	}

	public void setImageUrl(String image_url) {
		this.image_url = image_url;
	}

	public String getImagePath() {
		return image_path;
	}

	public void setImagePath(String image_path) {
		this.image_path = image_path;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public Boolean isPopular() {
		return is_popular;
	}

	public void setIsPopular(Boolean is_popular) {
		this.is_popular = is_popular;
	}

	/**
	 * Unboxes the Long id, so calling this before the row has been inserted, while the id is still
	 * null, throws NullPointerException.
	 */
	@Override
	public long getId() {
		return id;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		DomainInfo that = (DomainInfo) o;

		// Compares version first, then id, domain, description, image URL, image path and
		// downloaded flag, treating null as equal to null; two entries that differ only in login
		// URL or popularity are equal.
		return version == that.version && !(id != null ? !id.equals(that.id) : that.id != null) && !(domain != null ? !domain.equals(that.domain) : that.domain != null) && !(description != null ? !description.equals(that.description) : that.description != null) && !(image_url != null ? !image_url.equals(that.image_url) : that.image_url != null) && !(image_path != null ? !image_path.equals(that.image_path) : that.image_path != null) && !(image_is_downloaded != null ? !image_is_downloaded.equals(that.image_is_downloaded) : that.image_is_downloaded != null);

	}

	@Override
	public int hashCode() {
		// Mixes the same seven fields as equals with the multiplier 31, so equal entries share a
		// hash.
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (domain != null ? domain.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
		result = 31 * result + (image_path != null ? image_path.hashCode() : 0);
		result = 31 * result + (image_is_downloaded != null ? image_is_downloaded.hashCode() : 0);
		result = 31 * result + version;
		return result;
	}

	@Override
	public String toString() {
		// Omits the login URL and popularity flag, matching the fields used by equals.
		return "DomainInfo{" +
				"id=" + id +
				", domain='" + domain + '\'' +
				", description='" + description + '\'' +
				", image_url='" + image_url + '\'' +
				", image_path='" + image_path + '\'' +
				", image_is_downloaded=" + image_is_downloaded +
				", version=" + version +
				'}';
	}
}
