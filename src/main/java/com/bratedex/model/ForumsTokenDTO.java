package com.bratedex.model;

/**
 * Response of the forums token call: session_id is the PHP session the web views send as the
 * PHPSESSID cookie.
 */
public class ForumsTokenDTO {

    public String session_id;

}
