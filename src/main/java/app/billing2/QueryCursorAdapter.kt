/*
 * Declares an implementation of the sqlite Database interface that adds no members.
 */
package app.billing2

import sqlite.Database

class QueryCursorAdapter : Database
