/*
 * Holds a profile's qualifications read from JSON by Gson: native language names, CPN
 * certifications and credentials, each bound to its snake_case key. Every list starts empty, so
 * absent keys yield empty lists. The getters return the stored list itself, so changes made
 * through them alter this object.
 */
package com.bratedex.model.freelancer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Qualifications {

    @SerializedName("native_language")
    private List<String> nativeLanguage = new ArrayList<>();

    @SerializedName("cpn_certifications")
    private List<CpnCertification> cpnCertifications = new ArrayList<>();

    @SerializedName("credentials")
    private List<Credential> credentials = new ArrayList<>();

    public List<String> getNativeLanguage() {
        return nativeLanguage;
    }

    public void setNativeLanguage(List<String> nativeLanguage) {
        this.nativeLanguage = nativeLanguage;
    }

    public List<CpnCertification> getCpnCertifications() {
        return cpnCertifications;
    }

    public void setCpnCertifications(List<CpnCertification> cpnCertifications) {
        this.cpnCertifications = cpnCertifications;
    }

    public List<Credential> getCredentials() {
        return credentials;
    }

    public void setCredentials(List<Credential> credentials) {
        this.credentials = credentials;
    }


}
