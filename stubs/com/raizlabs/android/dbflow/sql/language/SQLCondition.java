// Stand-in for DBFlow 3's SQLCondition: a WHERE condition that writes its SQL with "?" placeholders
// and adds the values it binds to the argument list.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.List;

public interface SQLCondition {

    void appendConditionToQuery(QueryBuilder queryBuilder, List<Object> bindArgs);
}
