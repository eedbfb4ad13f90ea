/*
 * Holds a pair code and a certificate URL read from JSON. Gson fills the private fields from the
 * pair_code and certificate_url keys named in SerializedName, and the getters and setters pass the
 * values through unchanged.
 */
package com.bratedex.model.freelancer;

import com.google.gson.annotations.SerializedName;

public class CpnCertification {

    @SerializedName("pair_code")
    private String pairCode;
    @SerializedName("certificate_url")
    private String certificateUrl;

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
     *     The certificateUrl
     */
    public String getCertificateUrl() {
        return certificateUrl;
    }

    /**
     * 
     * @param certificateUrl
     *     The certificate_url
     */
    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

}
