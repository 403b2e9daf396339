package com.quarevo.tteckidi.dbflow;

import com.dbflow5.structure.BaseModel;

/**
 * A row of `HealthDayModel`. Nothing in the app reads it yet, so it holds its key alone.
 */
public class HealthDayModel extends BaseModel {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
