/*
 * Wraps a single RTCSettings value under the field name rtc_settings.
 */
package com.bratedex.model.powwow;

public class RTCSettingsDTO {
    public RTCSettings rtc_settings;
}
