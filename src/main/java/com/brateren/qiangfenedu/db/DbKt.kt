package com.brateren.qiangfenedu.db

/**
 * The call form getDb() of the top-level db, in a file of its own since it has the JVM signature
 * of db's getter.
 */
fun getDb(): AppDatabase = db
