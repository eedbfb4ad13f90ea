// Stand-in for DBFlow 3's Method: an SQL function used as a projection, e.g. COUNT(*).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public class Method extends Property<Object> {

    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    private final String methodName;

    private final IProperty[] arguments;

    public Method(String methodName, IProperty... arguments) {
        super(null, methodName);
        this.methodName = methodName;
        this.arguments = arguments;
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder(methodName).append('(');
        if (arguments.length == 0) {
            query.append('*');
        }
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) {
                query.append(',');
            }
            query.append(arguments[i].getQuery());
        }
        return query.append(')').toString();
    }
}
