/*
 * Holds the two string columns of a PREF row; PrefDao uses disabled_groups as the primary key and
 * reads and writes both through these getters and setters.
 */
package com.talvevik.damingbai.db.entity;

public class Pref {

    /**
     * Must be non-null before insert, since its column is NOT NULL.
     */
    private String disabled_groups;
    private String disabled_ids;

    public Pref() {
    }

    public Pref(String disabled_groups) {
        this.disabled_groups = disabled_groups;
    }

    public Pref(String disabled_groups, String disabled_ids) {
        this.disabled_groups = disabled_groups;
        this.disabled_ids = disabled_ids;
    }

    public String getDisabled_groups() {
        return disabled_groups;
    }

    public void setDisabled_groups(String disabled_groups) {
        this.disabled_groups = disabled_groups;
    }

    public String getDisabled_ids() {
        return disabled_ids;
    }

    public void setDisabled_ids(String disabled_ids) {
        this.disabled_ids = disabled_ids;
    }


}
