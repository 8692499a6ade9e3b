/*
 * Holds a parsed domain-info document: its format version, an update frequency and the list of
 * service records. The getters return the fields unchanged, so each is null when never set.
 */
package com.avast.android.passwordmanager.json;

import java.util.List;

public class DomainInfoJson {
    Integer json_version;
    List<DomainInfoRecordJson> services;
    Integer update_frequency;
    
    public Integer getVersion() {
        return json_version;
    }
    
    public Integer getUpdateFrequency() {
        return update_frequency;
    }
    
    public List<DomainInfoRecordJson> getServices() {
        return services;
    }
}
