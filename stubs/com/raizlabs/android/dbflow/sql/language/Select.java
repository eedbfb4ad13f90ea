// Stand-in for DBFlow 3's Select: SELECT with an optional projection (all columns when empty).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;

public class Select {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <TModel extends Model> From<TModel> from(Class<TModel> table) {
        return new From<>(this, table);
    }

    String getProjection() {
        if (properties.length == 0) {
            return "*";
        }
        StringBuilder projection = new StringBuilder();
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                projection.append(',');
            }
            projection.append(properties[i].getQuery());
        }
        return projection.toString();
    }
}
