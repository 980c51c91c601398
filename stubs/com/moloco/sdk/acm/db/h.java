// Stand-in for the Moloco SDK metrics database: a delete job run as one transaction on a store that holds nothing.
package com.moloco.sdk.acm.db;

public final class h {
    /** The database: transaction begin (c), success mark (o) and end (j). */
    public static final class Database {
        public void c() {
        }

        public void o() {
        }

        public void j() {
        }
    }

    /** A prepared delete statement; B runs it and returns the number of rows removed. */
    public static final class Statement {
        public int B() {
            return 0;
        }
    }

    /** Hands out the shared statement (a) and takes it back (c). */
    public static final class StatementPool {
        private final Statement statement = new Statement();

        public Statement a() {
            return statement;
        }

        public void c(Statement released) {
        }
    }

    public Database a;
    public StatementPool d;
}
