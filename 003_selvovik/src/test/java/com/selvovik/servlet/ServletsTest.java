/*
 * Drives the servlets over HTTP through WebApp after CreateDatabaseServlet has rebuilt the
 * database and confirmed it in its page before each test. Pages are checked by fragments of their
 * HTML table rows. The delete tests compare whole list pages to show what changed.
 */
package com.selvovik.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvovik.WebApp;
import com.selvovik.dao.SelvoVikDAO;
import com.selvovik.dto.CustomerDTO;

import org.junit.Before;
import org.junit.Test;

public class ServletsTest {

	@Before
	public void createDatabase() throws Exception {
		// The returned string begins with the status and Location, which the contains check
		// ignores.
		String page = WebApp.request("CreateDatabaseServlet", null);
		assertTrue(page, page.contains("End of database create: SELVOVIK"));
	}

	@Test
	public void listShowsTheThreeTablesAndTheDeleteForm() throws Exception {
		String page = WebApp.request("ListServlet", null);
		assertTrue(page.contains("<td>1004</td><td>Small Shop</td>"));
		assertTrue(page.contains("<td>P500</td><td>Desk chair</td><td align=right>$249.00</td>"));
		assertTrue(page.contains("<tr><td>5001</td><td>1001</td><td align=right>$27.45</td><td>SHIPPED</td>"));
		assertTrue(page.contains("action=\"DeleteServlet\""));
	}

	/**
	 * Inserts a customer whose company name holds an ampersand and angle brackets; the list must
	 * show them as &amp;, &lt; and &gt;, and the open connection count must be the same before and
	 * after the request.
	 */
	@Test
	public void listEscapesMarkupInTextAndClosesItsConnection() throws Exception {
		CustomerDTO customer = new CustomerDTO();
		customer.setCustomerNumber(1005);
		new SelvoVikDAO().getCustomer(customer, 5555);
		customer.setCustomerNumber(1006);
		customer.setCompanyName("Smith & Sons <Paper>");
		assertTrue(new SelvoVikDAO().insertCustomer(customer, 6666));
		int open = WebApp.openConnections();
		String page = WebApp.request("ListServlet", null);
		assertTrue(page.contains("<td>1006</td><td>Smith &amp; Sons &lt;Paper&gt;</td>"));
		assertEquals(open, WebApp.openConnections());
	}

	@Test
	public void deleteRemovesTheCustomerAndRedirectsToTheList() throws Exception {
		String answer = WebApp.request("DeleteServlet", "customerNumber=1005");
		// WebApp does not follow redirects, so the answer starts with 302 and its Location names
		// ListServlet.
		assertTrue(answer, answer.startsWith("302 ") && answer.contains("/ListServlet"));
		assertFalse(WebApp.request("ListServlet", null).contains("<td>1005</td>"));
	}

	@Test
	public void deleteOfAnUnknownCustomerOrOneWithOrdersLeavesTheList() throws Exception {
		String before = WebApp.request("ListServlet", null);
		WebApp.request("DeleteServlet", "customerNumber=9999");
		WebApp.request("DeleteServlet", "customerNumber=1001");
		// Neither delete may change any row, so the list page after them must be identical to the
		// page before.
		assertEquals(before, WebApp.request("ListServlet", null));
	}
}
