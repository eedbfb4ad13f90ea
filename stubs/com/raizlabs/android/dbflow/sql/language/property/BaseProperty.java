// Stand-in for DBFlow 3's BaseProperty: a named column of a model's table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.structure.Model;

public abstract class BaseProperty<P extends BaseProperty> implements IProperty<P> {

    protected final Class<? extends Model> table;

    protected final String columnName;

    protected BaseProperty(Class<? extends Model> table, String columnName) {
        this.table = table;
        this.columnName = QueryBuilder.stripQuotes(columnName);
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getCursorKey() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getContainerKey() {
        return columnName;
    }

    protected Condition condition() {
        return Condition.column(this);
    }

    /** A condition on values of this column given as objects, e.g. from a Set of keys. */
    @Override
    public String toString() {
        return getQuery();
    }
}
