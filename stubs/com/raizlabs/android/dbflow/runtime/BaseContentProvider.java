// Stand-in for DBFlow 3's BaseContentProvider; the tree uses only its PropertyConverter, which the
// generated *_Table classes implement to turn a column name into its property.
package com.raizlabs.android.dbflow.runtime;

import android.content.ContentProvider;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class BaseContentProvider extends ContentProvider {

    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
