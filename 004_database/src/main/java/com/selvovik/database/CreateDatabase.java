package com.selvovik.database;

import com.ibm.db2j.jdbc.DB2jDataSource;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

/**
 * Standalone tool that rebuilds the CT schema from SQL held in selvovik.properties: drops the
 * four tables, recreates them, adds foreign keys, loads data, then prints customers. All state is
 * static, so it is meant to run once per JVM.
 */
public class CreateDatabase {
	private static DB2jDataSource ds         = null;
	private static Connection con            = null;
	private static String fileSeparator      = File.separator;
	private static String dbname             = null;
	private static String dbpath             = null;
   	private static String createCustomer     = null;
   	private static String createProduct      = null;
   	private static String createOrder        = null;
   	private static String createItem         = null;
   	private static String orderCustomer      = null;
   	private static String itemOrder          = null;
   	private static String itemProduct        = null;
   	private static String insertCustomer     = null;
   	private static String insertProduct      = null;
   	private static String insertOrder        = null;
   	private static String insertItem         = null;
   		
	/**
	 * Default constructor
	 */	
	public CreateDatabase() {
	}
	
	public static void main(String args[]) {
		try {
			String[] dropTable = null;
		  	getProperties();
		  	if (dbname==null)
		  		return;
		  	openDatabase();
		  	System.out.println("Creating and connecting to database "
		  						+ dbname);
		  	con = getConnection();
		  	
			Statement stmt = con.createStatement();
			
  			dropTable = new String[4];
  			// Drops run child tables first (orderitem, then ordermain, then product and customer)
  			// so no table is dropped while another still references it.
  			dropTable[0] =  "drop table ct.orderitem";
  			dropTable[1] =  "drop table ct.ordermain";
  			dropTable[2] =   "drop table ct.product";
  			dropTable[3] =   "drop table ct.customer";
			
			System.out.println("Dropping existing tables...");
			for (int i=0; i<dropTable.length; i++) {
				// Each drop has its own try so a missing table on a first run does not stop the
				// rest; any other drop failure is also swallowed here.
				try {
					System.out.println(dropTable[i]);
					stmt.execute(dropTable[i]);
				}
				catch(Exception e) {
					// ignore exceptions - table is not found
				}
			}
			System.out.println("Creating tables...");
			System.out.println("Creating table CUSTOMER...");
			// Parent tables are created before child tables, and the keys are added only after all
			// four exist, so each constraint's target table is already present.
			stmt.execute(createCustomer);
			System.out.println("Creating table PRODUCT...");
			stmt.execute(createProduct);
			System.out.println("Creating table ORDERMAIN...");
			stmt.execute(createOrder);
			System.out.println("Creating table ORDERITEM...");
			stmt.execute(createItem);
			
			// Create foreign keys
			System.out.println("Creating foreign keys...");
			// Foreign keys come before the inserts, so the insert statements must add customers
			// and products before orders, and orders before items, or they fail.
			stmt.execute(orderCustomer);
			stmt.execute(itemOrder);
			stmt.execute(itemProduct);
			
			
			// Insert table data
			System.out.println("Inserting data into tables...");

			System.out.println("Insert table CUSTOMER...");
			// Any property left out of the file is null here; executing it throws, and the outer
			// catch closes the database and ends the run.
			stmt.execute(insertCustomer);
			
			System.out.println("Insert table PRODUCT...");
			stmt.execute(insertProduct);
			
			System.out.println("Insert table ORDERMAIN...");
			stmt.execute(insertOrder);
			
			System.out.println("Insert table ORDERITEM...");
			stmt.execute(insertItem);
			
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
			
			// Close database
			closeDatabase();
		  	System.out.println("End of database create: " + dbname);
			
		} catch (Throwable e) {
			System.out.println("Exception thrown: " + e.getMessage());
			e.printStackTrace();
			closeDatabase();
		}
	}

	/**
	 * Loads the driver and makes a first connection with create=true so the database directory
	 * exists before the DataSource connects. Errors are only printed, which leaves ds null, and
	 * getConnection then returns null.
	 */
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
			ds = (DB2jDataSource) cds.newInstance();
			ds.setDatabaseName(dbpath + fileSeparator + dbname);
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Closes the shared connection, then shuts the embedded engine down by connecting with
	 * shutdown=true. Only the message is printed from the second catch because that connection
	 * attempt is expected to end in an exception.
	 */
	private static void closeDatabase() {
		try {
			if (con != null) {
				con.close();
				con  = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try
		{
			DriverManager.getConnection("jdbc:db2j:" + dbpath +
					fileSeparator + dbname +";shutdown=true");
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Creates the connection once and reuses it; returns null if ds was never set or the
	 * connection fails.
	 */
	private static Connection getConnection() {
		try {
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
	 	// Reads selvovik.properties from the working directory. When the file is missing, every
	 	// field stays null and main returns early because dbname is null.
	 	try{
	 		Properties prop = new Properties();
	 		try (FileInputStream in = new FileInputStream("selvovik.properties")) {
	 			prop.load(in);
	 		}
	 		
		  	// Retrieve parameters from the properties file
	  		dbname      = prop.getProperty("database");
	  		dbpath      = prop.getProperty("dbpath");
	  		System.out.println("Properties: " +dbpath + "/" +dbname);
	  		
	  		// Create table statements
	  		createCustomer         = prop.getProperty("createCustomer");
	  		createProduct          = prop.getProperty("createProduct");
	  		createOrder            = prop.getProperty("createOrder");
	  		createItem             = prop.getProperty("createItem");
	  		
	  		// Create foreign keys
	  		orderCustomer          = prop.getProperty("orderCustomer");
	  		itemOrder              = prop.getProperty("itemOrder");
	  		itemProduct            = prop.getProperty("itemProduct");
	  		
	  		// Insert data into tables
	  		insertCustomer         = prop.getProperty("insertCustomer");
	  		insertProduct          = prop.getProperty("insertProduct");
	  		insertOrder            = prop.getProperty("insertOrder");
	  		insertItem             = prop.getProperty("insertItem");
	  		

		 } catch (Exception e) {
		 	e.printStackTrace();
		 }
	}	
}
