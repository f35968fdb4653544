package com.talvevik.damingbai.model;

/**
 * 用户角色; the JSON keys are roleCode and roleName.
 */
public class RoleFeed {

    private String roleCode;

    private String roleName;

    public String getRoleCode() {
        return roleCode;
    }

    public String getRoleName() {
        return roleName;
    }
}
