/*
 * Performs the same table mapping as Software_Adapter, but for a ModelContainer, a keyed value
 * holder standing in for a Software object, rather than the object itself. The constructor
 * registers each field key and its Java type in columnMap, and every get and put call below uses
 * those same three keys. Containers are bound to inserts and updates, filled from a Cursor,
 * checked for existence by softwareId, and converted into a Software object by toModel.
 * toForeignKeyContainer goes the other way, producing a reference to a Software that holds only
 * its primary key.
 */
package com.bratedex.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.bratedex.util.db.model.FreelancerProfile;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Software_Container extends ModelContainerAdapter<Software>  {


  /**
   * This provides the basis for the columns that the {@link ModelContainerAdapter} should use
   * to contain for the setting of the model values from the cursor and binding of insert values
   * from the convertable model.
   */
  public Software_Container(DatabaseHolder holder) {
    // The keys are field names, not column names: the user link is registered as
    // "userForeignKeyContainer", while its table column is userForeignKeyContainer_uuid.
    columnMap.put("softwareId", Integer.class);
    columnMap.put("softwareName", String.class);
    columnMap.put("userForeignKeyContainer", ForeignKeyContainer.class);

  }


  @Override
  public final Class<Software> getModelClass() {
    return Software.class;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ModelContainer<Software, ?> model) {
      // A key that is absent from the container reads as null here and is therefore written as an
      // SQL NULL.
      Integer softwareId = model.getIntegerValue("softwareId");
      if (softwareId != null) {
        values.put(Software_Table.softwareId.getCursorKey(), softwareId);
      } else {
        values.putNull(Software_Table.softwareId.getCursorKey());
      }

      String softwareName = model.getStringValue("softwareName");
      if (softwareName != null) {
        values.put(Software_Table.softwareName.getCursorKey(), softwareName);
      } else {
        values.putNull(Software_Table.softwareName.getCursorKey());
      }

      // getInstance wraps the stored user value as a FreelancerProfile container; when it yields
      // null, the uuid column is set to NULL.
      ModelContainer<FreelancerProfile, ?> userForeignKeyContainer = model.getInstance(model.getValue("userForeignKeyContainer"), FreelancerProfile.class);
      if (userForeignKeyContainer != null) {
        String userForeignKeyContainerUuid = userForeignKeyContainer.getStringValue("uuid");
        if (userForeignKeyContainerUuid != null) {
          values.put(Software_Table.userForeignKeyContainer_uuid.getCursorKey(), userForeignKeyContainerUuid);
        } else {
          values.putNull(Software_Table.userForeignKeyContainer_uuid.getCursorKey());
        }
      } else {
        values.putNull("`userForeignKeyContainer_uuid`");
      }

  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<Software, ?> model) {
      bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, ModelContainer<Software, ?> model, int start) {
      // Parameter positions 1+start to 3+start must match Software_Adapter and the shared INSERT
      // column order.
      Integer softwareId = model.getIntegerValue("softwareId");
      if (softwareId != null) {
        sqLiteStatement.bindLong(1 + start, softwareId);
      } else {
        sqLiteStatement.bindNull(1 + start);
      }

      String softwareName = model.getStringValue("softwareName");
      if (softwareName != null) {
        sqLiteStatement.bindString(2 + start, softwareName);
      } else {
        sqLiteStatement.bindNull(2 + start);
      }

      ModelContainer<FreelancerProfile, ?> userForeignKeyContainer = model.getInstance(model.getValue("userForeignKeyContainer"), FreelancerProfile.class);
      if (userForeignKeyContainer != null) {
        String userForeignKeyContainerUuid = userForeignKeyContainer.getStringValue("uuid");
        if (userForeignKeyContainerUuid != null) {
          sqLiteStatement.bindString(3 + start, userForeignKeyContainerUuid);
        } else {
          sqLiteStatement.bindNull(3 + start);
        }
      } else {
        sqLiteStatement.bindNull(3 + start);
      }

  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, ModelContainer<Software, ?> model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final boolean exists(ModelContainer<Software, ?>  model, DatabaseWrapper wrapper) {
    // Counts the rows whose softwareId equals the container's "softwareId" value; a count above
    // zero means the row exists.
    return new Select(Method.count())
    .from(Software.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0L;

  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(ModelContainer<Software, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Software_Table.softwareId.eq(model.getIntegerValue("softwareId")));
    return clause;
  }

  @Override
  public final Software toModel(ModelContainer<Software, ?> model) {
    // The id and name are copied as read, so missing keys become null fields, and the user link is
    // wrapped in a new ForeignKeyContainer only when one is present.
    Software classObject = new Software();
    classObject.setSoftwareId(model.getIntegerValue("softwareId"));
    classObject.setSoftwareName(model.getStringValue("softwareName"));
    ModelContainer<FreelancerProfile, ?> userForeignKeyContainer = model.getInstance(model.getValue("userForeignKeyContainer"), FreelancerProfile.class);
    if (userForeignKeyContainer != null) {
      classObject.userForeignKeyContainer = new ForeignKeyContainer<>(userForeignKeyContainer);
    }

    return classObject;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<Software, ?> model) {
      // For each column, a present, non-null cursor value is stored with put; otherwise putDefault
      // is called for that key instead.
      int indexSoftwareId = cursor.getColumnIndex("softwareId");
      if(indexSoftwareId != -1 && !cursor.isNull(indexSoftwareId)) {
        model.put("softwareId", cursor.getInt(indexSoftwareId));
      } else {
        model.putDefault("softwareId");
      }

      int indexSoftwareName = cursor.getColumnIndex("softwareName");
      if(indexSoftwareName != -1 && !cursor.isNull(indexSoftwareName)) {
        model.put("softwareName", cursor.getString(indexSoftwareName));
      } else {
        model.putDefault("softwareName");
      }

      // The foreign key is stored under the field key as a container holding only the uuid,
      // matching the ForeignKeyContainer type registered in columnMap.
      int indexUserForeignKeyContainerUuid = cursor.getColumnIndex("userForeignKeyContainer_uuid");
      ForeignKeyContainer<FreelancerProfile>  foreignKeyContainer0;
      if(indexUserForeignKeyContainerUuid != -1 && !cursor.isNull(indexUserForeignKeyContainerUuid)) {
            foreignKeyContainer0 = new ForeignKeyContainer<>(FreelancerProfile.class);

            foreignKeyContainer0.put("uuid", cursor.getString(indexUserForeignKeyContainerUuid));

            model.put("userForeignKeyContainer", foreignKeyContainer0);

        } else {
              model.putDefault("userForeignKeyContainer");
          }

  }

  @Override
  public final ForeignKeyContainer<Software> toForeignKeyContainer(Software model) {
    // The reference carries only softwareId, which is enough to identify the row by its primary
    // key.
    ForeignKeyContainer<Software> foreignKeyContainer
     = new ForeignKeyContainer<>(Software.class);
    foreignKeyContainer.put(Software_Table.softwareId, model.getSoftwareId());
    return foreignKeyContainer;
  }

  @Override
  public final String getTableName() {
    return "`Software`";
  }

}
