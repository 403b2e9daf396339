package com.quarevo.tteckidi.utils;

import com.cybenia.config.FlowManager;
import com.cybenia.query.SQLite;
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
        return SQLite.d().i(HealthModel.class)
                .w(HealthModel_Table.imei.i(imei))
                .s(FlowManager.e(AppDataBase.class));
    }
}
