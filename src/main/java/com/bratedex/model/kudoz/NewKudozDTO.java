/*
 * Wraps the response to a new question: the created Kudoz, a success code and a list of error
 * messages. getSuccess returns a primitive int, so success must be set before it is read.
 */
package com.bratedex.model.kudoz;

import java.util.List;

public class NewKudozDTO {

    private Kudoz kudoz;
    private Integer success;
    private List<String> error_messages;

    public Kudoz getKudoz() {
        return kudoz;
    }

    public void setKudoz(Kudoz kudoz) {
        this.kudoz = kudoz;
    }


    public void setSuccess(Integer success) {
        this.success = success;
    }

    public int getSuccess() {
        return success;
    }

    public List<String> getError_messages() {
        return error_messages;
    }

    public void setError_messages(List<String> error_messages) {
        this.error_messages = error_messages;
    }

}
