/*
 * Tests SelvoVikDAO against the database that the web app's CreateDatabaseServlet rebuilds before
 * each test, so each test starts from the same customers, products and orders. login fills a
 * CustomerDTO through getCustomer by number and pin. query reads two columns for one order number
 * straight through the shared JNDI data source, so inserts and updates are checked in the tables
 * themselves rather than through the DAO.
 */
package com.selvovik.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvovik.WebApp;
import com.selvovik.dto.CustomerDTO;
import com.selvovik.dto.OrderDTO;
import com.selvovik.dto.OrderItemDTO;
import com.selvovik.dto.ProductDTO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;

public class SelvoVikDAOTest {

	private final SelvoVikDAO dao = new SelvoVikDAO();

	@Before
	public void createDatabase() throws Exception {
		WebApp.resetDatabase();
	}

	/**
	 * getCustomer fills the given object in place and reports failure only through isLoginfailed,
	 * so the helper returns that same object.
	 */
	private CustomerDTO login(int number, int pin) {
		CustomerDTO customer = new CustomerDTO();
		customer.setCustomerNumber(number);
		dao.getCustomer(customer, pin);
		return customer;
	}

	/**
	 * Joins each row as "first second;", so two rows give e.g. "P100 2;P400 3;" and no rows give
	 * "".
	 */
	private String query(String sql, int orderNumber) throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup("java:comp/env/ClipsAndTacks");
		try (Connection con = ds.getConnection(); PreparedStatement stmt = con.prepareStatement(sql)) {
			stmt.setInt(1, orderNumber);
			ResultSet result = stmt.executeQuery();
			StringBuilder rows = new StringBuilder();
			while (result.next())
				rows.append(result.getString(1)).append(' ').append(result.getString(2)).append(';');
			return rows.toString();
		}
	}

	@Test
	public void loginNeedsTheRightPin() {
		CustomerDTO customer = login(1002, 2222);
		assertFalse(customer.isLoginfailed());
		assertEquals("Tacks Trading", customer.getCompanyName());
		assertEquals("SILVER", customer.getClassification());
		assertEquals(new BigDecimal("10000.00"), customer.getCreditLimit());
		assertTrue(login(1002, 1111).isLoginfailed());
		assertTrue(login(9999, 2222).isLoginfailed());
	}

	@Test
	public void registerUpdateAndDeleteACustomer() {
		CustomerDTO customer = login(1005, 5555);
		// Copies customer 1005 under the free number 1006; a second insert with the same number
		// must return false rather than throw.
		customer.setCustomerNumber(1006);
		assertTrue(dao.insertCustomer(customer, 6666));
		assertFalse("the number is taken", dao.insertCustomer(customer, 6666));
		assertEquals("New Desk", login(1006, 6666).getCompanyName());

		assertTrue(dao.updateCustomer(1006, 777, new BigDecimal("1234.50")));
		assertEquals(777, login(1006, 6666).getRating());
		assertEquals(new BigDecimal("1234.50"), login(1006, 6666).getCreditLimit());
		assertFalse(dao.updateCustomer(9999, 777, BigDecimal.ONE));

		assertTrue(dao.deleteCustomer(1006));
		assertTrue(login(1006, 6666).isLoginfailed());
		assertFalse(dao.deleteCustomer(1006));
		// Customer 1001 has orders, and the delete must then return false and keep the row.
		assertFalse("a customer with orders stays", dao.deleteCustomer(1001));
	}

	@Test
	public void productsComeWithNameAndPrice() {
		ProductDTO[] products = dao.getProducts();
		assertEquals(5, products.length);
		assertEquals("P300", products[2].getProductNumber());
		assertEquals("Stapler", products[2].getProductName());
		assertEquals(new BigDecimal("12.95"), products[2].getPrice());
	}

	/**
	 * Each item costs 2.50 and the i-th has quantity i + 2, so two items give quantities 2 and 3
	 * and a total of 2.50*2 + 2.50*3 = 12.50, the totalprice checked after the update.
	 */
	private OrderDTO order(int number, String... products) {
		OrderItemDTO[] items = new OrderItemDTO[products.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = new OrderItemDTO();
			items[i].setProductNumber(products[i]);
			items[i].setPrice(new BigDecimal("2.50"));
			items[i].setQuantity(i + 2);
		}
		OrderDTO order = new OrderDTO();
		order.setOrderNumber(number);
		order.setCustomer(login(1001, 1111));
		order.setOrderStatus("NEW");
		order.setItems(items);
		return order;
	}

	@Test
	public void storeAnOrderWithItemsAndUpdateItsStatus() throws Exception {
		assertTrue(dao.insertOrder(order(6001, "P100", "P400")));
		assertEquals("P100 2;P400 3;", query("SELECT productnumber, quantity FROM CT.ORDERITEM WHERE ordernumber = ?", 6001));
		assertTrue(dao.updateOrder(6001, "APPROVED"));
		assertEquals("12.50 APPROVED;", query("SELECT totalprice, orderstatus FROM CT.ORDERMAIN WHERE ordernumber = ?", 6001));
		assertFalse(dao.updateOrder(9999, "APPROVED"));
	}

	@Test
	public void anOrderFailsOnAnUnknownProductOrWithoutItems() throws Exception {
		assertFalse(dao.insertOrder(order(6002, "P100", "X999")));
		// An unknown product must undo the whole insert, leaving no ORDERMAIN row for order 6002.
		assertEquals("no part of it is kept", "", query("SELECT ordernumber, orderstatus FROM CT.ORDERMAIN WHERE ordernumber = ?", 6002));
		OrderDTO order = order(6003);
		order.setItems(null);
		assertFalse(dao.insertOrder(order));
	}

	@Test
	public void failedCallsCloseTheirConnections() throws Exception {
		CustomerDTO customer = login(1005, 5555);
		// Counts connections before a series of calls that each fail on a taken number, an unknown
		// customer or order, or an unknown product; an equal count afterwards shows every failing
		// call released its connection.
		int open = WebApp.openConnections();
		dao.insertCustomer(customer, 5555);
		dao.deleteCustomer(9999);
		dao.updateCustomer(9999, 777, BigDecimal.ONE);
		dao.insertOrder(order(6002, "X999"));
		dao.updateOrder(9999, "APPROVED");
		assertEquals(open, WebApp.openConnections());
	}
}
