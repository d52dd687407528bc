package com.ibm.db2j.jdbc;

import org.apache.derby.jdbc.EmbeddedDataSource;

/**
 * Stand-in for the db2j data source: Derby's embedded data source under the old name.
 */
public class DB2jDataSource extends EmbeddedDataSource {
}
