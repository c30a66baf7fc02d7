/*
 * Holds five strings used together for an upload: an access key id, a server address, a policy, a
 * prefix and a signature. Every getter maps null to an empty string, so a freshly created instance
 * hands out five empty strings rather than failing; callers that need every value present must
 * check for emptiness themselves.
 */
package com.allerel.ajmall.bean;

public class UploadInfos {

    private String OSSAccessKeyId;
    private String aliyunserverURL;
    private String policy;
    private String prefix;
    private String signature;

    public String getOSSAccessKeyId() {
        return OSSAccessKeyId == null ? "" : OSSAccessKeyId;
    }

    public void setOSSAccessKeyId(String OSSAccessKeyId) {
        this.OSSAccessKeyId = OSSAccessKeyId;
    }

    public String getAliyunserverURL() {
        return aliyunserverURL == null ? "" : aliyunserverURL;
    }

    public void setAliyunserverURL(String aliyunserverURL) {
        this.aliyunserverURL = aliyunserverURL;
    }

    public String getPolicy() {
        return policy == null ? "" : policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getPrefix() {
        return prefix == null ? "" : prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
