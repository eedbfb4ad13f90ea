// Stand-in for DBFlow 3's LongProperty: a long column used to build conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.structure.Model;


public class LongProperty extends BaseProperty<LongProperty> {

    public LongProperty(Class<? extends Model> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(long value) {
        return condition().eq(value);
    }
}
