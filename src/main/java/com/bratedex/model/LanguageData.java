/*
 * Holds the language list that Gson parses from a "languages" array and turns language codes into
 * readable names. Lookups scan the list in order and return the first match or null. Pair codes
 * joined with underscores are described with " to " between the names, and lists of pairs are
 * joined with " , ".
 */
package com.bratedex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LanguageData {
    @SerializedName("languages")
    private List<Language> languages = new ArrayList<>();

    public List<Language> getLanguages() {
        return languages;
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }

    /**
     * Returns the first language whose code equals the argument, or null when none does or the
     * list is null.
     */
    public Language getLanguageByCode(String code)
    {
        if(languages == null){
            return null;
        }
        for(Language l : languages) {
            if (l.getLanguageCode().equals(code))
                return l;
        }
        return null;
    }

    public Language getLanguageByName(String name)
    {
        if(languages == null){
            return null;
        }
        for(Language l : languages) {
            if (l.getLanguageName().equals(name))
                return l;
        }
        return null;
    }

    /**
     * For a pair such as "a_b", the first code's name is added (nothing if that code is unknown),
     * and each later part adds " to " plus its name, or " to " plus the raw code when unknown. For
     * example, "a_x" with only a known gives a's name followed by " to x". The whole string is
     * then also looked up as a single code, which is how a plain code without an underscore gets
     * its name. An empty input returns an empty string.
     */
    public String getCodeLangPairDescription(String codePair){

        if(codePair.isEmpty()){
            return "";
        }
        String langName = "";
        if(codePair.indexOf("_") != -1){
            String codes [] = codePair.split("_");
            if(codes.length >= 1){
                Language l = getLanguageByCode(codes[0]);
                if(l != null){
                    langName+= l.getLanguageName();
                }
            }

            for(int i = 1; i < codes.length; i++){
                Language l = getLanguageByCode(codes[i]);
                if(l != null){
                    langName+= " to " +l.getLanguageName();
                } else {
                    langName+= " to " + codes[i];
                }
            }
        }
        Language l = getLanguageByCode(codePair);
        if(l != null){
            langName+= l.getLanguageName();
        }
        return langName;
    }

    /**
     * Describes each pair with getCodeLangPairDescription and joins the results with " , ". A pair
     * that yields an empty description still adds its separator. A null language list gives an
     * empty string.
     */
    public String getLanguageServiceName(List<String> langPairs)
    {
        String serviceName = "";
        if(languages != null){
            if(langPairs.size() >= 1) {
                serviceName += getCodeLangPairDescription(langPairs.get(0));
            }
            for(int i = 1; i< langPairs.size(); i++)
            {   serviceName += " , " + getCodeLangPairDescription(langPairs.get(i));
            }
        }
        return serviceName;
    }

}
