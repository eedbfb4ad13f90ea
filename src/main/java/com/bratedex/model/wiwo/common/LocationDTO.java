/*
 * Holds coordinates and a show flag; Wiwo copies all three fields when a post has a location.
 */
package com.bratedex.model.wiwo.common;

public class LocationDTO {
	public Double latitude, longitude;
	public Boolean show_location;
	
	/**
	 * show_location defaults to true here, so the location shows unless the three-argument
	 * constructor says otherwise.
	 */
	public LocationDTO(Double lat, Double lon) {
		latitude = lat;
		longitude = lon;
		show_location = true;
	}

	public LocationDTO(Double lat, Double lon, boolean show) {
		latitude = lat;
		longitude = lon;
		show_location = show;
	}
}
