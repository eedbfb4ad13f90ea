// Stand-in for DBFlow 3's Model: a row object that can store itself.
package com.raizlabs.android.dbflow.structure;

public interface Model {

    /** Updates the row when it exists, else inserts it. */
    void save();

    void delete();

    void update();

    void insert();

    boolean exists();
}
