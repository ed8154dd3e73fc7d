package com.valdelio.ebooksystem.db;

/**
 * Database configuration options.
 */
public class AppDatabase {

    /**
     * Database name.
     */
    public static final String NAME = "database";

    /**
     * Database version.
     */
    public static final int VERSION = 8;
}
