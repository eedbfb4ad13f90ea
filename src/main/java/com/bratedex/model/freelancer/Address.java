/*
 * Holds one postal address as public string fields, with no behaviour.
 */
package com.bratedex.model.freelancer;

public class Address {
    public String city;
    public String postal;
    public String region;
    public String street_line_1;
    public String street_line_2;
    public String street_line_3;
    public String country_code;
}
