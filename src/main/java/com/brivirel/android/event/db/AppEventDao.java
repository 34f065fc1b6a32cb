package com.brivirel.android.event.db;

/**
 * Abstract Class to obtain access to Room Dao
 */
abstract class AppEventDao {
}
