package com.bratedex.util;

/**
 * Groups the API endpoint URLs.
 */
public interface ApiConstants {

    /**
     * Default base URL of the v2 API. ApiClient uses it unless the "bratedex.api.baseUrl" system
     * property or ApiClient.setBaseUrl points it elsewhere.
     */
    String API_URL          = "https://api.service.example/v2/";

    /**
     * Default base URL of the help-desk API, overridden the same way through
     * "bratedex.helpdesk.baseUrl" or FreshDeskService.setBaseUrl.
     */
    String HELPDESK_URL     = "https://support.service.example/api/v2/";

    String BLUEBOARD_URL    = ApiUrls.BLUEBOARD_URL;

    interface ApiUrls {
        /**
         * Base URL of the v2 API with the blueboard path appended.
         */
        String BLUEBOARD_URL    = "https://api.service.example/v2/"    + "blueboard";
    }
}
