// Stand-in for DBFlow 3's ConditionGroup: conditions joined by AND.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup implements SQLCondition {

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    private final List<SQLCondition> conditions = new ArrayList<>();

    public ConditionGroup and(SQLCondition condition) {
        if (condition != null) {
            conditions.add(condition);
        }
        return this;
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    /** Writes the conditions without surrounding parentheses. */
    public void appendTo(QueryBuilder queryBuilder, List<Object> bindArgs) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                queryBuilder.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(queryBuilder, bindArgs);
        }
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder, List<Object> bindArgs) {
        queryBuilder.append("(");
        appendTo(queryBuilder, bindArgs);
        queryBuilder.append(")");
    }
}
