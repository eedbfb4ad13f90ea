/*
 * Maps Software objects to and from the `Software` SQLite table through DBFlow's ModelAdapter
 * hooks: it writes fields into ContentValues or positional statement parameters, reads them back
 * from a Cursor, supplies the CREATE TABLE and INSERT SQL, and checks existence by primary key.
 * The column order softwareId, softwareName, userForeignKeyContainer_uuid is shared by the
 * creation query, the insert query, bindToInsertStatement and
 * Software_Table.getAllColumnProperties, so all of them must change together. The link to a
 * FreelancerProfile is stored only as that profile's uuid string.
 */
package com.bratedex.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.bratedex.util.db.model.FreelancerProfile;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Software_Adapter extends ModelAdapter<Software> {
  public Software_Adapter(DatabaseHolder databaseDefinition) {
  }

  @Override
  public final Class<Software> getModelClass() {
    return Software.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Software_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Software model) {
    // Each column is written explicitly, as NULL when the field is null, so the key is always
    // present in the ContentValues.
    if (model.getSoftwareId() != null) {
      values.put(Software_Table.softwareId.getCursorKey(), model.getSoftwareId());
    } else {
      values.putNull(Software_Table.softwareId.getCursorKey());
    }

    if (model.getSoftwareName()!= null) {
      values.put(Software_Table.softwareName.getCursorKey(), model.getSoftwareName());
    } else {
      values.putNull(Software_Table.softwareName.getCursorKey());
    }

    // Only the "uuid" entry of the container is persisted; a missing container and a container
    // without a uuid both produce a NULL column.
    if (model.userForeignKeyContainer != null) {
      if (model.userForeignKeyContainer.getStringValue("uuid") != null) {
        values.put(Software_Table.userForeignKeyContainer_uuid.getCursorKey(), model.userForeignKeyContainer.getStringValue("uuid"));
      } else {
        values.putNull(Software_Table.userForeignKeyContainer_uuid.getCursorKey());
      }

    } else {
          values.putNull("`userForeignKeyContainer_uuid`");
        }
  }

  /**
   * Updates reuse the insert binding, so all three columns, including the primary key, are written
   * on every update.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Software model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Software model, int start) {
    // The statement's parameters are 1-based and offset by start; with start 0, the id binds to
    // ?1, the name to ?2 and the uuid to ?3, matching the column list in getInsertStatementQuery.
    if (model.getSoftwareId() != null) {
      sqLiteStatement.bindLong(1 + start, model.getSoftwareId());
    } else {
      sqLiteStatement.bindNull(1 + start);
    }

    if (model.getSoftwareName() != null) {
      sqLiteStatement.bindString(2 + start, model.getSoftwareName());
    } else {
      sqLiteStatement.bindNull(2 + start);
    }

    if (model.userForeignKeyContainer != null) {
      if (model.userForeignKeyContainer.getStringValue("uuid") != null) {
        sqLiteStatement.bindString(3 + start, model.userForeignKeyContainer.getStringValue("uuid"));
      } else {
        sqLiteStatement.bindNull(3 + start);
      }

    } else {
          sqLiteStatement.bindNull(3 + start);
        }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, Software model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table's name is looked up through FlowManager at call time, while the
    // referenced column is fixed as `uuid`.
    return "CREATE TABLE IF NOT EXISTS `Software`(`softwareId` INTEGER,`softwareName` TEXT,`userForeignKeyContainer_uuid` TEXT, PRIMARY KEY(`softwareId`), FOREIGN KEY(`userForeignKeyContainer_uuid`) REFERENCES " + FlowManager.getTableName(FreelancerProfile.class) + "(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Software model) {
    // getColumnIndex returns -1 when the cursor's projection lacks the column; in that case, as
    // with an SQL NULL, the field is set to null.
    int indexSoftwareId = cursor.getColumnIndex("softwareId");
    if(indexSoftwareId != -1 && !cursor.isNull(indexSoftwareId)) {
      model.setSoftwareId(cursor.getInt(indexSoftwareId));
    } else {
      model.setSoftwareId(null);
    }

    int indexSoftwareName = cursor.getColumnIndex("softwareName");
    if(indexSoftwareName != -1 && !cursor.isNull(indexSoftwareName)) {
      model.setSoftwareName(cursor.getString(indexSoftwareName));
    } else {
      model.setSoftwareName(null);
    }

    // A new container holding only the uuid is built when the column has a value; otherwise the
    // model's existing userForeignKeyContainer is left as it was.
    int indexUserForeignKeyContainerUuid = cursor.getColumnIndex("userForeignKeyContainer_uuid");
    if(indexUserForeignKeyContainerUuid != -1 && !cursor.isNull(indexUserForeignKeyContainerUuid)) {
        ForeignKeyContainer<FreelancerProfile> foreignKeyContainer0 = new ForeignKeyContainer<>(FreelancerProfile.class);

        foreignKeyContainer0.put("uuid", cursor.getString(indexUserForeignKeyContainerUuid));

        model.userForeignKeyContainer = foreignKeyContainer0;

    }

  }

  @Override
  public final boolean exists(Software model, DatabaseWrapper wrapper) {
    // Runs a SELECT COUNT query filtered by getPrimaryConditionClause and reports true when at
    // least one row matches.
    return new Select(Method.count())
    .from(Software.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0L;

  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(Software model) {
    ConditionGroup clause = ConditionGroup.clause();
    // softwareId alone is the primary key, so the clause has a single equality.
    clause.and(Software_Table.softwareId.eq(model.getSoftwareId()));
    return clause;
  }

  @Override
  public final Software newInstance() {
    return new Software();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return Software_Table.getProperty(columnName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Uses the same column order and placeholders as getInsertStatementQuery, so one binding
    // routine serves both queries.
    return "INSERT INTO `Software`(`softwareId`,`softwareName`,`userForeignKeyContainer_uuid`) VALUES (?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Software`(`softwareId`,`softwareName`,`userForeignKeyContainer_uuid`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`Software`";
  }
}
