/*
 * Declares an implementation of the sqlite Statement interface that adds no members.
 */
package app.billing2

import sqlite.Statement

class StatementAdapter : Statement
