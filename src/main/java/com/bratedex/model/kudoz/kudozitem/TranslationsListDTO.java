package com.bratedex.model.kudoz.kudozitem;

public class TranslationsListDTO {
}
