/*
 * Pairs a token string with a device string; the no-argument constructor leaves both null.
 */
package com.bratedex.model.notifications;

public class RegisterDevice {
    public String token;
    public String device;

    public RegisterDevice(String token, String device) {
        this.token = token;
        this.device = device;
    }
    public RegisterDevice(){}
}
