/*
 * Sets a credentials record's notes to its title when the title is present. Otherwise it uses the
 * repository's description for the record's URL, falling back to the URL itself.
 */
package com.avast.android.passwordmanager.di;

public class RecordDomainFiller {

    private PasswordStorage domainRepository;

    public RecordDomainFiller(PasswordStorage repo) {
        this.domainRepository = repo;
    }

    public void fillDescription(CredentialsRecord record) {
        if (!EmptyCheckUtils.isEmpty(record.getTitle())) {
            record.setNotes(record.getTitle());
        } else {
            DomainEntry domain = domainRepository.getDomainByName(record.getUrl(), true);
            record.setNotes(domain == null ? record.getUrl() : domain.getDescription());
        }
    }
}
