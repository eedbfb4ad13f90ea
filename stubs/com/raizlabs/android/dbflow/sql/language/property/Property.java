// Stand-in for DBFlow 3's Property: a typed column used to build conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.Collection;

public class Property<T> extends BaseProperty<Property<T>> {

    public Property(Class<? extends Model> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(T value) {
        return condition().eq(value);
    }

    public Condition.In in(Collection<T> values) {
        return condition().in(values);
    }
}
