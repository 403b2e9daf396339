package com.dbflow5.config;

/**
 * The app's database registry, loaded by name in FlowManager.init: creating the database
 * definition registers its tables (and the database itself) here.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        new AppDataBaseAppDataBase_Database(this);
    }
}
