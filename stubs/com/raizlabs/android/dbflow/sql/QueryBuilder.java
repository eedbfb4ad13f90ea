// Stand-in for DBFlow 3's QueryBuilder: a StringBuilder for SQL with back-quoting helpers.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    private static final char QUOTE = '`';

    protected final StringBuilder query = new StringBuilder();

    public QueryBuilder() {
    }

    public QueryBuilder(Object object) {
        append(object);
    }

    public QueryBuilder append(Object object) {
        query.append(object);
        return this;
    }

    public String getQuery() {
        return query.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    public static boolean isQuoted(String name) {
        return name.length() >= 2 && name.charAt(0) == QUOTE && name.charAt(name.length() - 1) == QUOTE;
    }

    /** Back-quotes a name unless it already is quoted or is "*"; null stays null. */
    public static String quoteIfNeeded(String name) {
        if (name == null || "*".equals(name) || isQuoted(name)) {
            return name;
        }
        return quote(name);
    }

    public static String quote(String name) {
        return QUOTE + name + QUOTE;
    }

    public static String stripQuotes(String name) {
        if (name != null && isQuoted(name)) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }
}
