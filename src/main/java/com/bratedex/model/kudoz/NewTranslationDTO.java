package com.bratedex.model.kudoz;

import com.bratedex.model.kudoz.kudozitem.Translation;

import java.util.List;

/**
 * Response to creating or editing a KudoZ translation. A null error_messages means success, and
 * translation then holds the translation as the server stored it.
 */
public class NewTranslationDTO {

    private Translation translation;
    private List<String> error_messages;

    public Translation getTranslation() {
        return translation;
    }

    public void setTranslation(Translation translation) {
        this.translation = translation;
    }

    public List<String> getError_messages() {
        return error_messages;
    }

    public void setError_messages(List<String> error_messages) {
        this.error_messages = error_messages;
    }

}
