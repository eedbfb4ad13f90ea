package com.bratedex.model.kudoz.kudozitem;

/**
 * The "meets_translator_requirements" block of a KudoZ item. The app reads none of its content.
 */
public class MeetsTranslatorRequirements {

}
