/*
 * Declares an implementation of the sqlite Channel interface that adds no members.
 */
package app.billing2

import sqlite.Channel

class ChannelAdapter : Channel
