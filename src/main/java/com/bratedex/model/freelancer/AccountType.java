/*
 * Maps account categories to numeric type ids, and looks up a category from a text id.
 */
package com.bratedex.model.freelancer;

import com.bratedex.util.EmptyUtils;

public enum AccountType {
    /**
     * Ids are not in declaration order and skip 7, so findByInt matches on typeInt rather than on
     * ordinal.
     */
    agency(1), translator(2), outsourcer(3), student(5), customer(6), vendor(8), other(4);

    public int typeInt;

    AccountType(int typeInt) {
        this.typeInt = typeInt;
    }

    // Returns null for an empty, non-numeric or unknown type id
    public static AccountType findByInt(String typeIntString) {
        if (!EmptyUtils.isEmptyString(typeIntString)) {
            try {
                // A string such as " 5" or "5x" throws here, and the catch returns null; "5"
                // yields student.
                int value = Integer.valueOf(typeIntString);
                for (AccountType v : values()) {

                    if (v.typeInt == value) {
                        return v;
                    }
                }
            }catch(Exception e) {
                return null;
            }
        }
        return null;
    }
}
