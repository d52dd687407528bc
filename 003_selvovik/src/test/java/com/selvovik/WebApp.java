/*
 * Starts the web app of src/main/webapp in an embedded Jetty server once per JVM and returns its
 * base URL. request sends GET or form POST calls to it and returns the status, the Location header
 * and the body as one string. The JNDI system properties and the java:comp binding let the test
 * thread look up the same embedded Derby database the app uses. resetDatabase rebuilds that
 * database and openConnections inspects it.
 */
package com.selvovik;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.derby.jdbc.EmbeddedDataSource;
import org.eclipse.jetty.jndi.NamingUtil;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web app of src/main/webapp in Jetty, once per test run, on a database in target; the test
 * thread's java:comp/env/ClipsAndTacks is bound to the same database.
 */
public class WebApp {

	/**
	 * Null until the first start; once set, later calls return it at once, and synchronized keeps
	 * two threads from starting two servers.
	 */
	private static String base;

	public static synchronized String start() throws Exception {
		if (base == null) {
			System.setProperty("selvovik.db", "target/testdb/SELVOVIK");
			System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.eclipse.jetty.jndi.InitialContextFactory");
			System.setProperty(Context.URL_PKG_PREFIXES, "org.eclipse.jetty.jndi");
			// Port 0 lets the system pick a free port, which is read back from the first connector
			// after the server has started.
			Server server = new Server(0);
			// Adds Jetty's EnvConfiguration and PlusConfiguration after FragmentConfiguration so
			// the web app's JNDI environment is set up.
			Configuration.ClassList.setServerDefault(server).addAfter("org.eclipse.jetty.webapp.FragmentConfiguration",
					"org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration");
			WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
			// Parent loader priority makes the app load classes from the test's classpath first.
			webapp.setParentLoaderPriority(true);
			server.setHandler(webapp);
			server.start();
			base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
			EmbeddedDataSource database = new EmbeddedDataSource();
			database.setDatabaseName("target/testdb/SELVOVIK");
			NamingUtil.bind((Context) new InitialContext().lookup("java:comp"), "env/ClipsAndTacks", database);
		}
		return base;
	}

	/** The answer to a request, with the status code and redirect first. */
	public static String request(String path, String form) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(start() + path).openConnection();
		// Redirects are not followed, so a 302 and its Location header reach the caller unchanged.
		http.setInstanceFollowRedirects(false);
		if (form != null) {
			http.setDoOutput(true);
			// Writing a body turns the request into a POST carrying the form exactly as given.
			http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream body = http.getInputStream()) {
			return http.getResponseCode() + " " + http.getHeaderField("Location") + "\n"
					+ new String(body.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The database made anew, as CreateDatabaseServlet makes it. */
	public static void resetDatabase() throws Exception {
		request("CreateDatabaseServlet", null);
	}

	/** The connections open on the database: one user transaction each. */
	public static int openConnections() throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup("java:comp/env/ClipsAndTacks");
		try (Connection con = ds.getConnection(); ResultSet result = con.createStatement()
				.executeQuery("SELECT COUNT(*) FROM SYSCS_DIAG.TRANSACTION_TABLE WHERE TYPE = 'UserTransaction'")) {
			result.next();
			return result.getInt(1);
		}
	}
}
