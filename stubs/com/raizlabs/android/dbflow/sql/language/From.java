// Stand-in for DBFlow 3's From: the FROM part of a SELECT; every query step continues in a Where.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;

public class From<TModel extends Model> {

    private final Select select;

    private final Class<TModel> table;

    From(Select select, Class<TModel> table) {
        this.select = select;
        this.table = table;
    }

    Select getSelect() {
        return select;
    }

    public Class<TModel> getTable() {
        return table;
    }

    public Where<TModel> where(SQLCondition... conditions) {
        Where<TModel> where = new Where<>(this);
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public Where<TModel> limit(int count) {
        return where().limit(count);
    }

    public TModel querySingle() {
        return where().querySingle();
    }

    public List<TModel> queryList() {
        return where().queryList();
    }

    public AsyncQuery<TModel> async() {
        return where().async();
    }
}
