package com.quarevo.tteckidi.utils;

import com.dbflow5.config.FlowManager;
import com.dbflow5.query.SQLite;
import com.quarevo.tteckidi.dbflow.AppDataBase;
import com.quarevo.tteckidi.dbflow.HealthModel;
import com.quarevo.tteckidi.dbflow.HealthModel_Table;

/**
 * Lookups of stored rows.
 */
public class DBUtils {

    private DBUtils() {
    }

    /** The stored heart rate settings of the watch, or null. */
    public static HealthModel getHealthModel(String imei) {
        return SQLite.select().from(HealthModel.class)
                .where(HealthModel_Table.imei.eq(imei))
                .querySingle(FlowManager.getWritableDatabase(AppDataBase.class));
    }
}
