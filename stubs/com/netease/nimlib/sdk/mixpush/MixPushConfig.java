package com.netease.nimlib.sdk.mixpush;

/** Stand-in for the NIM SDK's vendor-push keys (no vendor push channel exists here). */
public class MixPushConfig {
    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;
    public String hwCertificateName;
    public String mzAppId;
    public String mzAppKey;
    public String mzCertificateName;
}
