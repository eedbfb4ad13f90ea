/*
 * One day's availability: the boolean constructor sets availability to 100 or 0 and leaves user
 * and self_link null.
 */
package com.bratedex.model.availability;

public class DayAvailabilityDTO {
    public String user;
    public String date;
    public Long availability;
    public String self_link;

    public DayAvailabilityDTO(String date, boolean isAvailable) {
        this.date = date;
        if (isAvailable) {
            availability = 100L;
        } else {
            availability = 0L;
        }
    }

    public DayAvailabilityDTO() {}
}
