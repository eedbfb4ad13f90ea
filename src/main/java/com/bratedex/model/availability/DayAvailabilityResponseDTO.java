/*
 * Wrapper for a body whose day_availability key holds one DayAvailabilityDTO.
 */
package com.bratedex.model.availability;

public class DayAvailabilityResponseDTO {

    public DayAvailabilityDTO day_availability;
}
