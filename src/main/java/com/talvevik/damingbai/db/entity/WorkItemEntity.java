/*
 * Holds one WORK_ITEM row: ids, a name, URLs and URIs, seq, org links, a system flag, an app
 * secret and an app code. seq and isSys are primitives, so they default to 0 and false. Each of
 * them has two setters, one taking the wrapper type and one the primitive, and both write the same
 * field.
 */
package com.talvevik.damingbai.db.entity;

public class WorkItemEntity {

    /**
     * Primary key of WORK_ITEM, so it must be non-null before insert.
     */
    private String workId;
    private String workName;
    private String workUrl;
    private int seq;
    private String type;
    private String uri;
    private String orgId;
    private String orgAppId;
    private boolean isSys;
    private String androidUri;
    private String appSecret;
    /**
     * 运用唯一标识
     */
    private String appCode;

    public WorkItemEntity() {
    }

    public WorkItemEntity(String workId) {
        this.workId = workId;
    }

    /**
     * Takes seq and isSys as primitives, so passing a null Integer or Boolean here throws
     * NullPointerException on unboxing.
     */
    public WorkItemEntity(String workId, String workName, String workUrl, int seq, String type, String uri, String orgId, String orgAppId, boolean isSys, String androidUri, String appSecret,String appCode) {
        this.workId = workId;
        this.workName = workName;
        this.workUrl = workUrl;
        this.seq = seq;
        this.type = type;
        this.uri = uri;
        this.orgId = orgId;
        this.orgAppId = orgAppId;
        this.isSys = isSys;
        this.androidUri = androidUri;
        this.appSecret = appSecret;
        this.appCode=appCode;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getWorkUrl() {
        return workUrl;
    }

    public void setWorkUrl(String workUrl) {
        this.workUrl = workUrl;
    }

    public int getSeq() {
        return seq;
    }

    /**
     * Unboxes into the int field, so a null argument throws NullPointerException instead of
     * clearing seq.
     */
    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgAppId() {
        return orgAppId;
    }

    public void setOrgAppId(String orgAppId) {
        this.orgAppId = orgAppId;
    }

    public boolean getIsSys() {
        return isSys;
    }

    /**
     * As with setSeq(Integer), the Boolean is unboxed, and a null argument throws
     * NullPointerException.
     */
    public void setIsSys(Boolean isSys) {
        this.isSys = isSys;
    }

    public String getAndroidUri() {
        return androidUri;
    }

    public void setAndroidUri(String androidUri) {
        this.androidUri = androidUri;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * Returns the same field as getIsSys.
     */
    public boolean isSys() {
        return isSys;
    }

    public void setIsSys(boolean isSys) {
        this.isSys = isSys;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
