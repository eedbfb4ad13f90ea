package com.bratedex.util;

/**
 * Groups the API endpoint URLs.
 */
public interface ApiConstants {

    interface ApiUrls {
        /**
         * Base URL of the v2 API with the blueboard path appended.
         */
        String BLUEBOARD_URL    = "https://api.service.example/v2/"    + "blueboard";
    }
}
