/*
 * Holds a credential parsed by Gson from JSON, with each private field tied to its snake_case key
 * by SerializedName. It carries a pair code, an authority, a verified flag and a certificate URL,
 * which the accessors read and replace unchanged.
 */
package com.bratedex.model.freelancer;

import com.google.gson.annotations.SerializedName;

public class Credential {

    @SerializedName("pair_code")
    private String pairCode;
    @SerializedName("authority")
    private String authority;
    /**
     * Boolean rather than boolean, so a missing verified key leaves null, which callers must tell
     * apart from false.
     */
    @SerializedName("verified")
    private Boolean verified;
    /**
     * Declared as Object, so Gson stores whatever JSON value arrives, for example a String for
     * text or null, and readers must check the type before casting.
     */
    @SerializedName("certificate_url")
    private Object certificateUrl;
    @SerializedName("authority_short")
    private String authority_short;
    /**
     * 
     * @return
     *     The pairCode
     */
    public String getPairCode() {
        return pairCode;
    }

    /**
     * 
     * @param pairCode
     *     The pair_code
     */
    public void setPairCode(String pairCode) {
        this.pairCode = pairCode;
    }

    /**
     * 
     * @return
     *     The authority
     */
    public String getAuthority() {
        return authority;
    }

    /**
     * 
     * @param authority
     *     The authority
     */
    public void setAuthority(String authority) {
        this.authority = authority;
    }

    /**
     * 
     * @return
     *     The verified
     */
    public Boolean getVerified() {
        return verified;
    }

    /**
     * 
     * @param verified
     *     The verified
     */
    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    /**
     * 
     * @return
     *     The certificateUrl
     */
    public Object getCertificateUrl() {
        return certificateUrl;
    }

    /**
     * 
     * @param certificateUrl
     *     The certificate_url
     */
    public void setCertificateUrl(Object certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

}
