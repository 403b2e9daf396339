package com.dbflow5.structure;

import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.config.FlowManager;
import com.dbflow5.database.DatabaseWrapper;

/**
 * Stand-in for the database framework's (an ORM over Android SQLite) model base: saves
 * itself through its table's adapter. It has no fields, so models stay plain for Gson.
 */
public class BaseModel {

    /** Updates the row with this model's primary key, or inserts one. */
    public void save(DatabaseWrapper wrapper) {
        adapter().save(this, wrapper);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
