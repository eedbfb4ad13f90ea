package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The holder FlowManager loads by name: it registers the type converters the adapters look up and
 * builds the app's one database, "main".
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Date.class, new DateConverter());
    new MainDBmain_Database(this);
  }
}
