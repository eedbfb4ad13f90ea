// Stand-in for DBFlow 3's Condition: one comparison of a column with a value, bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class Condition implements SQLCondition {

    public static Condition column(IProperty property) {
        return new Condition(property);
    }

    /**
     * The value SQLite stores for a model value: booleans as 1/0, enums by constant name, dates
     * as epoch milliseconds, anything else as it is.
     */
    public static Object toDatabaseValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return value;
    }

    private final IProperty property;

    private String operation;

    private Object value;

    Condition(IProperty property) {
        this.property = property;
    }

    public Condition eq(Object value) {
        this.operation = "=";
        this.value = value;
        return this;
    }

    public In in(Collection<?> values) {
        return new In(property, values);
    }

    /**
     * This stub writes a "?" placeholder and adds the converted value to bindArgs, unlike DBFlow,
     * whose conditions write the escaped value itself into the SQL text; a value that converts to
     * null is written as NULL right after the operator.
     */
    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder, List<Object> bindArgs) {
        queryBuilder.append(property.getQuery()).append(operation);
        Object databaseValue = toDatabaseValue(value);
        if (databaseValue == null) {
            queryBuilder.append("NULL");
        } else {
            queryBuilder.append("?");
            bindArgs.add(databaseValue);
        }
    }

    /** column IN (?, ?, ...); an empty collection matches no row. */
    public static class In implements SQLCondition {

        private final IProperty property;

        private final List<Object> values;

        In(IProperty property, Collection<?> values) {
            this.property = property;
            this.values = new ArrayList<>(values);
        }

        @Override
        public void appendConditionToQuery(QueryBuilder queryBuilder, List<Object> bindArgs) {
            queryBuilder.append(property.getQuery()).append(" IN (");
            for (int i = 0; i < values.size(); i++) {
                Object databaseValue = toDatabaseValue(values.get(i));
                if (i > 0) {
                    queryBuilder.append(",");
                }
                if (databaseValue == null) {
                    queryBuilder.append("NULL");
                } else {
                    queryBuilder.append("?");
                    bindArgs.add(databaseValue);
                }
            }
            queryBuilder.append(")");
        }
    }
}
