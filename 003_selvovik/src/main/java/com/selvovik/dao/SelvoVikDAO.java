/*
 * Reads and writes customers, products and orders in the CT schema through a data source found by
 * JNDI under java:comp/env/ClipsAndTacks. Each public method takes its own connection from
 * getConnection and runs prepared statements. On success it finishes through commit; on any
 * exception it finishes through rollback, and both close the connection. The looked-up data source
 * is cached in ds and shared by later calls on the same instance. Failures are printed, not
 * thrown: writes return false, getCustomer leaves the login flag set, and getProducts returns what
 * it had collected.
 */
package com.selvovik.dao;

import com.selvovik.dto.CustomerDTO;
import com.selvovik.dto.OrderDTO;
import com.selvovik.dto.OrderItemDTO;
import com.selvovik.dto.ProductDTO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/*
 * Title:       SelvoVikDAO 
 *              
 * Description: Database access object   
 *              
 *
 */

public class SelvoVikDAO 
{
	// initial data source
	private DataSource ds = null;

	// particular data source
	private String datasourceRef = "ClipsAndTacks";

	// SQL statements
	private String selectCustomer = "SELECT * FROM CT.CUSTOMER " +
								 	"WHERE customernumber = ? " + 
								 	"AND pin = ?";

	/**
	 * The statement has no column list, so the thirteen placeholders follow the table's column
	 * order; insertCustomer binds them in that order, with rating at 9, classification at 10 and
	 * pin at 12.
	 */
	private String insertCustomer = "INSERT INTO CT.CUSTOMER " +
									"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	private String deleteCustomer = "DELETE FROM CT.CUSTOMER " +
								   "WHERE customernumber = ?";
	 
	private String updateCustomer = "UPDATE CT.CUSTOMER " +
		   							"SET rating = ?, creditlimit = ? " +
							        "WHERE customernumber = ?";

	private String selectProducts = "SELECT * FROM CT.PRODUCT";

	private String insertOrder = "INSERT INTO CT.ORDERMAIN " +
								 "VALUES (?, ?, ?, ?)";

	private String insertItem = "INSERT INTO CT.ORDERITEM " +
								"VALUES (?, ?, ?)";
													   
	private String updateOrder = "UPDATE CT.ORDERMAIN " + 
							     "SET orderstatus = ? " +
							     "WHERE ordernumber = ?";

	/*
	 * getCustomer
	 * 
	 */
	public void getCustomer(CustomerDTO cust, int pin) 
	{
		int customerNumber = cust.getCustomerNumber();
		// Set before any work so that a missing row or any exception leaves the flag true; for
		// example, a correct customer number with a wrong pin matches no row and the flag stays
		// set.
		cust.setLoginfailed(true);	// assume failure
		
		Connection con = null;

		try
		{
			con = getConnection();

			PreparedStatement stmt = con.prepareStatement(selectCustomer);
			stmt.setInt(1, customerNumber);
			stmt.setInt(2, pin);

			ResultSet result = stmt.executeQuery();
			
	        // Only the first matching row is read; the fields are copied and the flag is cleared
	        // only when such a row exists.
	        if(result.next())
	        {
	        	cust.setCompanyName(result.getString("companyname"));
	        	cust.setContactFirstName(result.getString("contactfirstname"));
	        	cust.setContactLastName(result.getString("contactlastname"));
	        	cust.setStreetAddress(result.getString("streetaddress"));
	        	cust.setCity(result.getString("city"));
	        	cust.setCountry(result.getString("country"));
	        	cust.setPostalcode(result.getString("postalcode"));
	        	cust.setClassification(result.getString("classification"));
	        	cust.setCreditLimit(result.getBigDecimal("creditlimit"));
	        	cust.setRating(result.getInt("rating"));
	        	cust.setEmail(result.getString("email"));
	        	
	        	cust.setLoginfailed(false);	// successful login 
	        }                          

			result.close();
			stmt.close();
			// A read still ends through commit, which also closes the connection.
			commit(con);
		}
		catch(Exception e) 
		{
			System.out.println("Exception: " + e.getMessage());
			e.printStackTrace();
			rollback(con);
		}
	}

	/*
	 * insertCustomer
	 * 
	 */
	public boolean insertCustomer(CustomerDTO cust, int pin) 
	{
		boolean success = false;
		
		Connection con = null;

		try
		{
			con = getConnection();

			PreparedStatement stmt = con.prepareStatement(insertCustomer);
			stmt.setInt(1, cust.getCustomerNumber());
			stmt.setString(2, cust.getCompanyName());
			stmt.setString(3, cust.getContactFirstName());
			stmt.setString(4, cust.getContactLastName());
			stmt.setString(5, cust.getStreetAddress());
			stmt.setString(6, cust.getCity());
			stmt.setString(7, cust.getCountry());
			stmt.setString(8, cust.getPostalcode());
			stmt.setInt(9, cust.getRating());
			stmt.setString(10, cust.getClassification());
			stmt.setBigDecimal(11, cust.getCreditLimit());
			stmt.setInt(12, pin);
			stmt.setString(13, cust.getEmail());
			
			int num = stmt.executeUpdate();
			
			// Exactly one affected row counts as success; any other count is turned into an
			// exception, so the catch rolls back and the method returns false.
			if(num == 1)
				System.out.println("Customer inserted: " + cust.getCustomerNumber());
			else
				throw(new Exception("Customer insert failed"));
			
			stmt.close();
			commit(con);
			
			success = true;
		}
		catch(Exception e) 
		{
			System.out.println("Exception: " + e.getMessage());
			e.printStackTrace();
			rollback(con);
			
			success = false;
		}
		
		return success;
	}

	/*
	 * deleteCustomer
	 * 
	 */
	public boolean deleteCustomer(int customerNumber) 
	{
		boolean success = false;
		
		Connection con = null;

		try
		{
			con = getConnection();

			PreparedStatement stmt = con.prepareStatement(deleteCustomer);
			stmt.setInt(1, customerNumber);
			
			int num = stmt.executeUpdate();

			// A customer number that matches no row deletes nothing and is reported as a failure
			// through the same throw-and-rollback path.
			if(num == 1)
				System.out.println("Customer deleted: " + customerNumber);
			else
				throw(new Exception("Customer delete failed"));

			stmt.close();
			commit(con);
			
			success = true;
		}
		catch(Exception e) 
		{
			System.out.println("Exception: " + e.getMessage());
			e.printStackTrace();
			rollback(con);
			
			success = false;
		}
		
		return success;
	}

	/*
	 * updateCustomer
	 * 
	 */
	public boolean updateCustomer(int customerNumber, int rating, 
			                      BigDecimal creditLimit) 
	{
		boolean success = false;
		
		Connection con = null;

		try
		{
			con = getConnection();

			// Placeholders follow the SQL text: rating, then credit limit, then the customer
			// number in the WHERE clause.
			PreparedStatement stmt = con.prepareStatement(updateCustomer);
			stmt.setInt(1, rating);
			stmt.setBigDecimal(2, creditLimit);
			stmt.setInt(3, customerNumber);
			
			int num = stmt.executeUpdate();

			if(num == 1)
			{
				System.out.println("Customer updated: " + customerNumber + 
						           " (" + rating + 
						           "," + String.valueOf(creditLimit) + ")");
			}
			else
				throw(new Exception("Customer update failed"));

			stmt.close();
			commit(con);
			
			success = true;
		}
		catch(Exception e) 
		{
			System.out.println("Exception: " + e.getMessage());
			e.printStackTrace();
			rollback(con);
			
			success = false;
		}
		
		return success;
	}

	/*
	 * getProducts
	 * 
	 */
	public ProductDTO[] getProducts() 
	{
		// The Vector gathers rows of unknown count before they are copied into a typed array.
		Vector vprod = new Vector();
		
		Connection con = null;

		try
		{
			con = getConnection();
			PreparedStatement stmt = con.prepareStatement(selectProducts);

			ResultSet result = stmt.executeQuery();

			// One ProductDTO is built per row, in the order the query returns the rows.
			while(result.next())
			{
				ProductDTO prod = new ProductDTO();
				prod.setProductNumber(result.getString("productnumber"));
				prod.setProductName(result.getString("productname"));
				prod.setPrice(result.getBigDecimal("price"));
				prod.setDescription(result.getString("description"));
				vprod.add(prod);
			}  
			
			result.close();
			stmt.close();			
			commit(con);			
		}
		catch(Exception e) 
		{
			System.out.println("Exception: " + e.getMessage());
			e.printStackTrace();			
			rollback(con);
		}

		// Never null: after an exception the array holds the products read before the failure,
		// possibly none.
		return (ProductDTO[])vprod.toArray(new ProductDTO[vprod.size()]); 
	}

	/*
	 * insertOrder
	 * 
	 */
	public boolean insertOrder(OrderDTO order) 
	{
		boolean success = false;
		
		Connection con = null;

		try
		{
			con = getConnection();
			// Auto-commit is turned off here so the statements below form one transaction; no
			// other method in this class changes that setting.
			con.setAutoCommit(false);
			PreparedStatement stmt1 = con.prepareStatement(insertOrder);
			stmt1.setInt(1, order.getOrderNumber());
			// The order must carry a customer; a null one throws here, and the catch rolls back.
			stmt1.setInt(2, order.getCustomer().getCustomerNumber());
			// The total comes from OrderDTO.getTotalPrice, which sums the items already set on the
			// order.
			stmt1.setBigDecimal(3, order.getTotalPrice());
			stmt1.setString(4, order.getOrderStatus());
			
			// The order row is inserted first and the items share its transaction. The commit runs
			// only after every item succeeds; a failing item rolls the order row back too.
			int num1 = stmt1.executeUpdate();
			
			if(num1 == 1)
				System.out.println("Order inserted: " + order.getOrderNumber());
			else
				throw(new Exception("Order insert failed"));
			
			stmt1.close();

			// A null items array throws on items.length and rolls the order row back; an empty
			// array commits the order with no items.
			OrderItemDTO items[] = order.getItems();
			// One statement is reused for every item, and each pass overwrites all three
			// parameters.
			PreparedStatement stmt2 = con.prepareStatement(insertItem);
						
			for(int i = 0; i < items.length; i++)
			{
				stmt2.setInt(1, order.getOrderNumber());
				stmt2.setString(2, items[i].getProductNumber());
				stmt2.setInt(3, items[i].getQuantity());

				int num2 = stmt2.executeUpdate();
				
				if(num2 == 1)
					System.out.println("Item inserted: " + items[i].getQuantity() + " " + 
							items[i].getProductNumber());
				else
					throw(new Exception("Order item insert failed: " + 
							i));
			}

			stmt2.close();
			commit(con);
			
			success = true;
		}
		catch(Exception e) 
		{
			System.out.println("Exception: " + e.getMessage());
			e.printStackTrace();
			rollback(con);
			
			success = false;
		}
		
		return success;
	}

	/*
	 * updateOrder
	 * 
	 */
	public boolean updateOrder(int orderNumber, String status) 
	{
		boolean success = false;
		
		Connection con = null;

		try
		{
			con = getConnection();

			PreparedStatement stmt = con.prepareStatement(updateOrder);
			stmt.setString(1, status);
			stmt.setInt(2, orderNumber);
			// Example: updateOrder(42, status) with no order 42 updates zero rows and returns
			// false after the rollback.
			int num = stmt.executeUpdate();

			if(num == 1)
				System.out.println("Order update: " + orderNumber + " " + status);
			else
				throw(new Exception("Order update failed"));

			stmt.close();
			commit(con);
			
			success = true;
		}
		catch(Exception e) 
		{
			System.out.println("Exception: " + e.getMessage());
			e.printStackTrace();
			rollback(con);
			
			success = false;
		}
		
		return success;
	}

	 
	/* 
	 * getConnection()
	 * 
	 */
	private Connection getConnection() 
	{
		Connection con = null;
				
		try
		{
			// Look up datasource if not initialized
			if (ds == null)
			{
				InitialContext ctx = new InitialContext();
				ds = (DataSource)ctx.lookup("java:comp/env/" + datasourceRef);
			}
			
			con = ds.getConnection();
		}
		catch(Exception e)
		{
			// On any failure this returns null; the caller's prepareStatement then throws, its
			// catch runs, and rollback returns at once for the null connection.
			System.out.println("Connection exception: " + e.getMessage());
		}
		
		return con;
	}

	// commit()
	private void commit(Connection con)
	{
		try
		{
			// A commit failure is printed but not passed on, so the calling method still sets its
			// success flag afterwards.
			con.commit();
		}
		catch(Exception e)
		{
			System.out.println("Commit exception: " + e.getMessage());
			e.printStackTrace();
		}
		finally
		{			
			try
			{
				if(con != null)
					con.close();
			}
			catch(SQLException e)
			{
				// ignore
			}
		}
	}

	// rollback(): undoes what a failed call wrote and closes its connection
	private void rollback(Connection con)
	{
		// This covers the case where getConnection produced no connection.
		if(con == null)
			return;
		try
		{
			con.rollback();
		}
		catch(Exception e)
		{
			System.out.println("Rollback exception: " + e.getMessage());
		}
		finally
		{
			try
			{
				con.close();
			}
			catch(SQLException e)
			{
				// ignore
			}
		}
	}
}
