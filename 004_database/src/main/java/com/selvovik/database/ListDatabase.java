/*
 * Reads a database name and path from selvovik.properties, then prints every customer row, every
 * product row and each order joined to its items. main sets the order of calls: getProperties
 * fills the static dbname and dbpath, openDatabase loads the driver and builds the static
 * DataSource, getConnection opens the shared static connection, and closeDatabase closes that
 * connection and shuts the database down. Failures in the helpers are printed rather than thrown,
 * so they show up later as a null DataSource or connection in main.
 */
package com.selvovik.database;

import com.ibm.db2j.jdbc.DB2jDataSource;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

public class ListDatabase {
	private static DB2jDataSource ds         = null;
	private static Connection con            = null;
	private static String fileSeparator      = File.separator;
	private static String dbname             = null;
	private static String dbpath             = null;
   		
	/**
	 * Default constructor
	 */	
	public ListDatabase() {
	}
	
	public static void main(String args[]) {
		try {
		  	getProperties();
		  	// When the file is missing or has no database key, dbname stays null and the run ends
		  	// without touching the database.
		  	if (dbname==null)
		  		return;
		  	openDatabase();
		  	System.out.println("Creating and connecting to database "
		  						+ dbname);
		  	// If openDatabase failed, ds is null, so getConnection catches the
		  	// NullPointerException and returns null; createStatement then throws, and the outer
		  	// catch reports it and closes down.
		  	con = getConnection();
		  	
			Statement stmt = con.createStatement();

			// Retrieve data from tables
			ResultSet result = null;
			System.out.println("  ");
			System.out.println("Displaying customer data... ");
			result = stmt.executeQuery("SELECT * FROM CT.CUSTOMER");
		
			while (result.next()) {
				System.out.println("   ");
				System.out.println("customernumber=" + result.getInt("customernumber") + ",\n" +
								"companyname=" + result.getString("companyname") + ",\n" +	
								"contactfirstname=" + result.getString("contactfirstname") + ",\n" +
								"contactlastname=" + result.getString("contactlastname") + ",\n" +
								"streetaddress=" + result.getString("streetaddress") + ",\n" +
								"city=" + result.getString("city") + ",\n" +
								"country=" + result.getString("country") + ",\n" +
								"postalcode=" + result.getString("postalcode") + ",\n" +
								"rating=" + result.getInt("rating") + ",\n" +
								"classification=" + result.getString("classification") + ",\n" +
								"creditlimit=" + result.getString("creditLimit") + ",\n" + 
								"pin=" + result.getInt("pin") + ",\n" +
								"email=" + result.getString("email") );
			}
			System.out.println("   ");
			
			System.out.println("Displaying product data... ");
			// Executing again on the same Statement closes the previous ResultSet, so reusing
			// result is fine.
			result = stmt.executeQuery("SELECT * FROM CT.PRODUCT");
			while (result.next()) {
				System.out.println("   ");
				System.out.println("productnumber=" + result.getString("productnumber") + ",\n" +
								"productname=" + result.getString("productname") + ",\n" +	
								"price=" + result.getString("price") + ",\n" +
								"description=" + result.getString("description"));
			}
			System.out.println("   ");
			System.out.println("Displaying order data... ");
			// This is an inner join, so an order with no items is not printed, and an order with
			// three items prints three times with its order fields repeated.
			result = stmt.executeQuery("SELECT m.ordernumber, m.customernumber, m.totalprice, m.orderstatus, i.quantity, i.productnumber FROM CT.ORDERMAIN m, CT.ORDERITEM i WHERE i.ordernumber = m.ordernumber");
			while (result.next()) {
				System.out.println("   ");
				System.out.println("ordernumber=" + result.getInt("ordernumber") + ",\n" +
								"customernumber=" + result.getInt("customernumber") + ",\n" +	
								"totalprice=" + result.getBigDecimal("totalprice") + ",\n" +
								"orderstatus=" + result.getString("orderstatus") + ",\n" +
								"quantity=" + result.getInt("quantity") + ",\n" +
								"productnumber=" + result.getString("productnumber"));
			}
			System.out.println("   ");
			
			// Close database
			closeDatabase();
		  	System.out.println("End of database list: " + dbname);
			
		} catch (Throwable e) {
			System.out.println("Exception thrown: " + e.getMessage());
			e.printStackTrace();
			closeDatabase();
		}
	}

	private static void openDatabase() {
		try {
			// load the running class for DB2j
			// this may throw a CFNE
			Class.forName("com.ibm.db2j.jdbc.DB2jDriver").newInstance();
	
			// Get a connection
			// use dbname to create connection to database
			DriverManager.getConnection("jdbc:db2j:" + dbpath + fileSeparator 
						+ dbname +";create=true"); 
			// Create DataSource
			Class cds = Class.forName("com.ibm.db2j.jdbc.DB2jDataSource");
			// The create=true connection just above creates the database if it is absent and is
			// then discarded; the DataSource built here supplies the connection that main uses.
			ds = (DB2jDataSource) cds.newInstance();
			ds.setDatabaseName(dbpath + fileSeparator + dbname);
	
		} catch (Exception e) {
			// Only printed, so ds can stay null and the failure surfaces in getConnection.
			e.printStackTrace();
		}
	}


	private static void closeDatabase() {
		try {
			if (con != null) {
				// Resetting to null lets a second closeDatabase call skip the close, and lets
				// getConnection open a fresh connection.
				con.close();
				con  = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try
		{
			// Shutdown is requested through the URL; any exception it raises is reported by its
			// message only.
			DriverManager.getConnection("jdbc:db2j:" + dbpath +
					fileSeparator + dbname +";shutdown=true");
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
	}
	
	private static Connection getConnection() {
		try {
			// The first call opens a connection from ds; later calls return the same one.
			if (con == null) {
				con = ds.getConnection();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return con;
	}
	
	/**
	 *	Reads parameters from selvovik.properties
	 */
	private static void getProperties() {
	 	try{
	 		Properties prop = new Properties();
	 		// The file is read from the working directory and closed even if load fails; a missing
	 		// file throws, is caught below, and leaves dbname null.
	 		try (FileInputStream in = new FileInputStream("selvovik.properties")) {
	 			prop.load(in);
	 		}
	 		
		  	// Retrieve parameters from the properties file
	  		dbname      = prop.getProperty("database");
	  		dbpath      = prop.getProperty("dbpath");
	  		// The path is printed with a forward slash, while the JDBC URLs join it with the
	  		// platform file separator.
	  		System.out.println("Properties: " +dbpath + "/" +dbname);
			

		 } catch (Exception e) {
		 	e.printStackTrace();
		 }
	}	
}
