// Stand-in for DBFlow 3's IProperty: a column reference usable in a projection or ORDER BY.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty<P extends IProperty> {

    /** The SQL text of this property, e.g. "`uuid`" or "COUNT(*)". */
    String getQuery();

    /** The back-quoted column name, also the key used in ContentValues. */
    String getCursorKey();

    /** The unquoted column name, the key used in model containers. */
    String getContainerKey();
}
