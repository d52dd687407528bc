/*
 * Runs TaskQuery against an in-memory LocalHumanTaskManager and the database that CreateDatabase
 * builds in database/SELVOVIK. Before each test, the database is rebuilt, and both it and the task
 * manager's home are bound under java:comp/env for lookup. Each test creates tasks through the
 * task helper and lists them with execute. It then claims or completes one by order number and
 * checks the returned message, the task's state and output, and the status stored in ORDERMAIN.
 */
package com.selvovik.human;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.task.api.LocalHumanTaskManager;
import com.ibm.task.api.LocalHumanTaskManagerHome;
import com.ibm.task.api.Task;
import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.ServiceManager;
import com.selvovik.dao.SelvoVikDAO;
import com.selvovik.database.CreateDatabase;
import com.selvovik.dto.CustomerDTO;
import com.selvovik.dto.TaskOrderDTO;

import commonj.sdo.DataObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.derby.jdbc.EmbeddedDataSource;
import org.eclipse.jetty.jndi.NamingUtil;
import org.junit.Before;
import org.junit.Test;

/** TaskQuery on the tasks of orders 5001 to 5003 of the database CreateDatabase makes. */
public class TaskQueryTest {

	final BOFactory bo = (BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory");
	/**
	 * The callback given to the manager ignores each task, so tasks change state only through the
	 * calls the tests make.
	 */
	final LocalHumanTaskManager tasks = new LocalHumanTaskManager(task -> { });
	DataSource database;

	@Before
	public void bindTheDatabaseAndTaskManager() throws Exception {
		// Rebuilding first gives every test the same orders 5001 to 5003, whose statuses status()
		// reads back.
		CreateDatabase.main(new String[0]);
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.eclipse.jetty.jndi.InitialContextFactory");
		System.setProperty(Context.URL_PKG_PREFIXES, "org.eclipse.jetty.jndi");
		EmbeddedDataSource ds = new EmbeddedDataSource();
		ds.setDatabaseName("database/SELVOVIK");
		database = ds;
		Context comp = (Context) new InitialContext().lookup("java:comp");
		NamingUtil.bind(comp, "env/ClipsAndTacks", ds);
		NamingUtil.bind(comp, "env/ejb/LocalHumanTaskManagerHome", new LocalHumanTaskManagerHome(tasks));
	}

	/**
	 * Builds the OrderInput a process would send: an order with one customer, one item of ten P100
	 * at 1.5, and the given approval preference. It then creates a task with that name whose
	 * output type comes from outputType and whose faults are name + "Fault" and "OtherFault";
	 * passing an unexpected outputType lets a test make completion fail.
	 */
	Task task(String name, int orderNumber, int customerNumber, boolean automaticApproval, String outputType) {
		DataObject order = bo.create("http://Businessitems", "Order");
		order.setInt("OrderNumber", orderNumber);
		order.setDouble("TotalPrice", 27.45);
		order.setString("OrderStatus", "NEW");
		DataObject customer = bo.create("http://Businessitems", "CustomerRecord");
		customer.setInt("CustomerNumber", customerNumber);
		customer.setString("ContactLastName", "Berg");
		customer.setString("Email", "anna@clipscorner.example");
		customer.setInt("Rating", 777);
		customer.setDouble("AvailableCredit", 4500);
		order.setDataObject("Customer", customer);
		DataObject item = bo.create("http://Businessitems", "OrderItem");
		item.setString("ProductNumber", "P100");
		item.setDouble("Price", 1.5);
		item.setInt("Quantity", 10);
		order.getList("OrderItems").add(item);
		DataObject preference = bo.create("http://Businessitems", "OrderProcessingData");
		preference.setBoolean("automaticApproval", automaticApproval);
		order.setDataObject("ProcessingPreference", preference);
		DataObject input = bo.create("http://Businessitems", "OrderInput");
		input.setDataObject("Input", order);
		return tasks.createTask(name, input, bo.create("http://Businessitems", outputType).getType(),
				Arrays.asList(name + "Fault", "OtherFault"));
	}

	String status(int orderNumber) throws Exception {
		try (Connection con = database.getConnection();
				PreparedStatement stmt = con.prepareStatement("SELECT orderstatus FROM CT.ORDERMAIN WHERE ordernumber = ?")) {
			stmt.setInt(1, orderNumber);
			ResultSet result = stmt.executeQuery();
			// The order must exist; for an unknown number next() returns false and getString
			// throws.
			result.next();
			return result.getString(1);
		}
	}

	DataObject output(Task task) {
		// Only a finished task has output to read, so the assertion fails the test early
		// otherwise.
		assertEquals(Task.STATE_FINISHED, task.getState());
		return ((DataObject) task.getOutput()).getDataObject("Output");
	}

	@Test
	public void listsReadyAndClaimedTasksByName() {
		task("ReviewOrder", 5001, 1001, false, "OrderOutput");
		task("ReviewOrder", 5002, 1002, false, "OrderOutput");
		task("ShipOrdertoCustomer", 5003, 1003, false, "ProductShipmentOutput");
		TaskQuery query = new TaskQuery();
		query.execute("ReviewOrder");
		// Claiming 5002 between two executes shows that the second listing picks up the new state:
		// the ready task has an empty state, and the claimed one reads "Task is CLAIMED".
		query.claimOrder(5002);
		query.execute("ReviewOrder");
		TaskOrderDTO[] orders = query.getOrders();
		assertEquals(2, orders.length);
		// The test does not rely on the order getOrders returns, so it sorts by order number
		// first.
		Arrays.sort(orders, (a, b) -> a.getOrderNumber() - b.getOrderNumber());
		assertEquals("", orders[0].getTaskState());
		assertEquals("Task is CLAIMED", orders[1].getTaskState());
		assertEquals(1002, orders[1].getCustomer().getCustomerNumber());
		assertEquals("P100", orders[1].getItems()[0].getProductNumber());
		// A query for just "Ship" is expected to list the ShipOrdertoCustomer task of order 5003.
		query.execute("Ship");
		assertEquals(5003, query.getOrders()[0].getOrderNumber());
	}

	@Test
	public void aReviewIsClaimedAndCompletedWithItsAction() throws Exception {
		Task review = task("ReviewOrder", 5002, 1002, false, "OrderOutput");
		TaskQuery query = new TaskQuery();
		query.execute("ReviewOrder");
		assertEquals("Claimed order 5002", query.claimOrder(5002));
		assertEquals(Task.STATE_CLAIMED, review.getState());
		// Completing with REJECTED must put that status into both the task output and the
		// ORDERMAIN row.
		assertEquals("Performed action REJECTED for order 5002", query.claimReviewComplete("REJECTED", 5002));
		assertEquals("REJECTED", output(review).getString("OrderStatus"));
		assertEquals(1002, output(review).getDataObject("Customer").getInt("CustomerNumber"));
		assertEquals("REJECTED", status(5002));
	}

	@Test
	public void shippingMarksTheOrderShippedWithAPackingSlip() throws Exception {
		Task ship = task("ShipOrdertoCustomer", 5002, 1002, false, "ProductShipmentOutput");
		TaskQuery query = new TaskQuery();
		query.execute("ShipOrdertoCustomer");
		assertEquals("Shipment for order: 5002", query.claimShipComplete(5002));
		// The packing slip number is expected to be "PS-" plus the order number, here PS-5002, and
		// the output must keep the one order item.
		assertEquals("PS-5002", output(ship).getString("PackingSlipNumber"));
		assertEquals(1, output(ship).getList("OrderItems").size());
		assertEquals("SHIPPED", status(5002));
	}

	@Test
	public void cancellingNotifiesTheCustomer() {
		Task cancel = task("CancelOrderandSendNotification", 5001, 1001, false, "NotificationOutput");
		TaskQuery query = new TaskQuery();
		query.execute("CancelOrderandSendNotification");
		assertEquals("Claimed order 5001", query.claimOrder(5001));
		assertEquals("Cancelled order: 5001", query.claimCancelComplete(5001));
		assertEquals("anna@clipscorner.example", output(cancel).getString("email"));
		assertEquals("We are sorry that your order 5001 was cancelled.", output(cancel).getString("text"));
	}

	@Test
	public void anAutomaticallyApprovedOrderWritesTheRatingBack() {
		// With automatic approval true, listing the ship task alone is expected to store the
		// task's rating 777 and available credit 4500 on customer 1001, which login with pin 1111
		// then reads back.
		task("ShipOrdertoCustomer", 5001, 1001, true, "ProductShipmentOutput");
		new TaskQuery().execute("ShipOrdertoCustomer");
		CustomerDTO customer = new CustomerDTO();
		customer.setCustomerNumber(1001);
		new SelvoVikDAO().getCustomer(customer, 1111);
		assertEquals(777, customer.getRating());
		assertEquals(4500, customer.getCreditLimit().intValue());
	}

	@Test
	public void anOrderWithoutTaskIsNotFound() {
		task("ReviewOrder", 5001, 1001, false, "OrderOutput");
		TaskQuery query = new TaskQuery();
		query.execute("ReviewOrder");
		// Order 4711 has no task, and each of the four calls must answer with the same error text
		// instead of throwing.
		assertEquals("Error: order not found: 4711", query.claimOrder(4711));
		assertEquals("Error: order not found: 4711", query.claimReviewComplete("APPROVED", 4711));
		assertEquals("Error: order not found: 4711", query.claimShipComplete(4711));
		assertEquals("Error: order not found: 4711", query.claimCancelComplete(4711));
	}

	@Test
	public void aFailingCompletionEndsTheTaskWithItsFirstFault() throws Exception {
		// Giving the review task the output type Order instead of OrderOutput makes completion
		// fail; the task then ends FAILED with its first listed fault, ReviewOrderFault, and order
		// 5002 keeps its stored status APPROVED.
		Task review = task("ReviewOrder", 5002, 1002, false, "Order");
		TaskQuery query = new TaskQuery();
		query.execute("ReviewOrder");
		assertTrue(query.claimReviewComplete("REJECTED", 5002).startsWith("Error: Exception "));
		assertEquals(Task.STATE_FAILED, review.getState());
		assertEquals("ReviewOrderFault", review.getFaultName());
		assertEquals("APPROVED", status(5002));
	}
}
