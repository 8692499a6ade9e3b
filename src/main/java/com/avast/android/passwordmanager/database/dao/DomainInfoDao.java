/*
 * Serves PasswordStorage lookups of domain records through AppDatabaseHelper's DomainInfo DAO. It
 * lists all rows sorted by domain, counts them, filters popular ones, searches by substring or
 * exact name, and maps a domain to a drawable for its logo, which loadDomainIconToImageView hands
 * to Picasso. The helper, settings and context fields are set by init through the app component,
 * so init must be called before any other method or those fields stay null.
 */
package com.avast.android.passwordmanager.database.dao;

import android.content.Context;
import android.widget.ImageView;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.database.AppDatabaseHelper;
import com.avast.android.passwordmanager.database.tables.DomainInfo;
import com.avast.android.passwordmanager.di.AppSettings2;
import com.avast.android.passwordmanager.di.DomainEntry;
import com.avast.android.passwordmanager.di.PasswordStorage;
import com.squareup.picasso.Picasso;
import com.avast.android.passwordmanager.di.Loggers;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * PasswordStorage backed by the DomainInfo table. Every query method logs an SQLException and returns
 * null, zero or an empty list instead of throwing.
 */
public class DomainInfoDao implements PasswordStorage {

    /**
     * Prepended to the image path's base name to form the drawable name, e.g. an image path
     * "example.png" becomes the resource name "domain_example".
     */
    public static final String DOMAIN_ICON_PREFIX = "domain_";
    AppDatabaseHelper mDatabaseHelper;
    AppSettings2 mSettings;
    Context mContext;

    @Override
    public DomainInfo getById(long serviceDatabaseId) {
        DomainInfo service = null;

        try {
            service = mDatabaseHelper.getDomainInfoDao().queryForId(serviceDatabaseId);
        } catch (SQLException e) {
            Loggers.appLog.warn(e, "Failed to get all domain records.");
        }

        return service;
    }

    @Override
    public List<? extends DomainEntry> getAllSorted() {
        List<DomainInfo> services = Collections.emptyList();

        try {
            QueryBuilder<DomainInfo, Long> recordQB = mDatabaseHelper.getDomainInfoDao().queryBuilder();
            recordQB.orderBy("domain", true);
            services = recordQB.query();
        } catch (SQLException e) {
            Loggers.appLog.warn(e, "Failed to get all domain records.");
        }

        return services;
    }

    @Override
    public long getSize() {
        long count = 0;
        try {
            count = mDatabaseHelper.getDomainInfoDao().queryBuilder().countOf();
        } catch (SQLException e) {
            Loggers.appLog.warn(e, "Failed to get count.");
        }
        return count;
    }

    @Override
    public List<? extends DomainEntry> getAllPopular() {
        List<DomainInfo> services = Collections.emptyList();

        try {
            QueryBuilder<DomainInfo, Long> recordQB = mDatabaseHelper.getDomainInfoDao().queryBuilder();
            recordQB.where().eq("is_popular", true);
            services = recordQB.query();
        } catch (SQLException e) {
            Loggers.appLog.warn(e, "Failed to get all popular domains.");
        }

        return services;
    }

    @Override
    public boolean loadDomainIconToImageView(String domain, ImageView logoImageView) {
        boolean success = false;
        int logoResId = getIconResourceIdForDomain(domain);
        if (logoResId != 0) {
            Picasso.with(mContext).load(logoResId).into(logoImageView);
            success = true;
        }
        return success;
    }

    @Override
    public void init() {
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public List<? extends DomainEntry> getDomainsByName(String name, boolean strict) {
        List<DomainInfo> services = Collections.emptyList();
        // In non-strict mode the name becomes a pattern matching any substring, e.g. "bank"
        // becomes "%bank%"; strict mode still compares with LIKE, so any % or _ inside the raw
        // name still act as wildcards.
        if (!strict) {
            name = "%" + name + "%";
        }
        // SelectArg binds the value as a query parameter instead of splicing it into the SQL, and
        // each placeholder gets its own argument object.
        SelectArg s1 = new SelectArg(name);
        SelectArg s2 = new SelectArg(name);

        try {
            QueryBuilder<DomainInfo, Long> recordQB = mDatabaseHelper.getDomainInfoDao().queryBuilder();
            if (!strict) {
                recordQB.where().like("domain", s1)
                        .or().like("description", s2);
            } else {
                recordQB.where().like("domain", s1);
            }
            // Grouping by id collapses duplicate rows to one per record before the results are
            // sorted by domain.
            recordQB.groupBy("id");
            recordQB.orderBy("domain", true);
            services = recordQB.query();
        } catch (SQLException e) {
            Loggers.dbLog.warn(e, "Services fulltext search failed.");
        }

        return services;
    }

    @Override
    public DomainInfo getDomainByName(String name, boolean strict) {
        List<? extends DomainEntry> domains = getDomainsByName(name, strict);
        for (DomainEntry domainInfo : domains) {
            return (DomainInfo) domainInfo;
        }
        return null;
    }

    @Override
    public int getIconResourceIdForDomain(String domain) {
        if (domain == null) {
            return 0;
        }

        // Starts empty so a missing row falls through to the dot check below and yields 0, while a
        // row whose image path is null is caught by the null check.
        String logoFileName = "";
        try {
            QueryBuilder<DomainInfo, Long> recordQB = mDatabaseHelper.getDomainInfoDao().queryBuilder();
            recordQB.where().eq("domain", domain);

            DomainInfo domainInfo = recordQB.queryForFirst();
            if (domainInfo != null) {
                logoFileName = domainInfo.getImagePath();
            }
        } catch (SQLException e) {
            Loggers.appLog.warn(e, "Failed to get image path.");
        }
        if (logoFileName == null) {
            return 0;
        }
        int dotIndex = logoFileName.lastIndexOf('.');
        // Requiring dotIndex > 0 also rejects a name like ".png" whose only dot comes first, which
        // would otherwise leave an empty base name.
        if (dotIndex > 0) {
            logoFileName = DOMAIN_ICON_PREFIX + logoFileName.substring(0, dotIndex);
            return mContext.getResources().getIdentifier(logoFileName, "drawable", mContext.getPackageName());
        } else {
            return 0;
        }
    }
}
