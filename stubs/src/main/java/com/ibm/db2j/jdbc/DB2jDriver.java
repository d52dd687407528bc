package com.ibm.db2j.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.derby.jdbc.EmbeddedDriver;

/**
 * Stand-in for the db2j JDBC driver: hands jdbc:db2j: URLs on to embedded Derby as jdbc:derby:.
 */
public class DB2jDriver extends EmbeddedDriver {

	private static final String PREFIX = "jdbc:db2j:";

	static {
		try {
			DriverManager.registerDriver(new DB2jDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		return super.connect("jdbc:derby:" + url.substring(PREFIX.length()), info);
	}
}
