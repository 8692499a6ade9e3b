/*
 * Pairs an entry type with a string value. Each type carries a fixed code string, and
 * SECURE_NOTE's code is the text form of the number 1.
 */
package com.avast.android.passwordmanager.di;

public class CredentialsEntry {

    public enum EntryType{
        WWW("WWWFORM"),
        WWW_LITE("WWW_LITE"),
        SECURE_NOTE(String.valueOf(1));

        private String code;
        EntryType(String code){
            this.code = code;
        }
        /**
         * CredentialsRecord.setUrl uses WWW's code in the search-tag pair it marks for removal.
         */
        public String getCode(){
            return code;
        }

    }

    private EntryType type;

    private String value;

    public  CredentialsEntry(EntryType type, String value){
        this.type = type;
        this.value = value;
    }

    public EntryType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
