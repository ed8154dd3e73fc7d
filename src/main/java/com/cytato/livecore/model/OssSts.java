/*
 * Holds one set of temporary object storage credentials, such as ApiManger.getOssAuth yields. The
 * class has only getters, so callers can read the values but not change them, and any field left
 * unfilled reads as null.
 */
package com.cytato.livecore.model;

/**
 * Temporary (STS) credentials for uploading logs to the object storage bucket.
 */
public class OssSts {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String ossServer;
    private String ossBucket;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getOssServer() {
        return ossServer;
    }

    public String getOssBucket() {
        return ossBucket;
    }
}
