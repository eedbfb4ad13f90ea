// Stand-in for DBFlow 3's IntProperty: an int column used to build conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.structure.Model;


public class IntProperty extends BaseProperty<IntProperty> {

    public IntProperty(Class<? extends Model> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(int value) {
        return condition().eq(value);
    }
}
