/*
 * Drives one order through the order-handling process from the command line. It sets up a process
 * engine for the chosen version and registers it as the service behind
 * OrderHandlingFuture1Partner. It then plays the shop, which logs in, prices, stores and hands
 * over the order. Next it works each human task the engine reports open. Last, it reads the order
 * status and the customer rating back from the database.
 */
package examples;

import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.websphere.sca.scdl.Reference;
import com.selvovik.dao.SelvoVikDAO;
import com.selvovik.dto.CustomerDTO;
import com.selvovik.dto.OrderDTO;
import com.selvovik.dto.OrderItemDTO;
import com.selvovik.dto.ProductDTO;
import com.selvovik.dto.TaskOrderDTO;
import com.selvovik.human.TaskQuery;
import com.selvovik.sca.InvokeOrderHandling;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * An order from the shop through the order-handling process to its human tasks, on the database
 * CreateDatabase made. Usage:
 * OrderHandling version(1|2) customer pin order reviewAction(APPROVED|REJECTED) product:quantity...
 */
public class OrderHandling {

	public static void main(String[] args) throws Exception {
		// args[0] picks the process version; any value other than 1 gives version 2.
		ProcessEngine engine = new ProcessEngine(Integer.parseInt(args[0]));
		Host.bindEnvironment(engine.taskManager);
		Host.wireRuleGroups();
		ServiceManager.INSTANCE.register("OrderHandlingFuture1Partner",
				new Service(new Reference(Host.INPUT_CRITERION), engine, null));

		// The shop: log in, price the items, store the order and hand it to the process
		SelvoVikDAO dao = new SelvoVikDAO();
		CustomerDTO customer = new CustomerDTO();
		customer.setCustomerNumber(Integer.parseInt(args[1]));
		dao.getCustomer(customer, Integer.parseInt(args[2]));
		if (customer.isLoginfailed()) {
			System.out.println("Login failed for customer " + args[1]);
			return;
		}
		System.out.println("Customer " + customer.getCompanyName() + " (" + customer.getClassification()
				+ "), credit " + customer.getCreditLimit() + ", rating " + customer.getRating());
		ProductDTO[] products = dao.getProducts();
		// Every argument after the fifth is one item, so the five fixed arguments must come first;
		// with fewer, the array size is negative.
		OrderItemDTO[] items = new OrderItemDTO[args.length - 5];
		for (int i = 0; i < items.length; i++) {
			// An item is written product:quantity, so A:3 gives product A with quantity 3; an
			// argument without a colon fails on item[1].
			String[] item = args[i + 5].split(":");
			items[i] = new OrderItemDTO();
			items[i].setProductNumber(item[0]);
			items[i].setQuantity(Integer.parseInt(item[1]));
			// A product number that matches no product leaves the item without name and price; if
			// several match, the last one wins.
			for (ProductDTO product : products) {
				if (product.getProductNumber().equals(item[0])) {
					items[i].setProductName(product.getProductName());
					items[i].setPrice(product.getPrice());
				}
			}
		}
		OrderDTO order = new OrderDTO();
		int orderNumber = Integer.parseInt(args[3]);
		order.setOrderNumber(orderNumber);
		order.setCustomer(customer);
		order.setItems(items);
		order.setOrderStatus("NEW");
		System.out.println("Order " + orderNumber + " total " + order.getTotalPrice() + " stored: " + dao.insertOrder(order));
		System.out.println("Handed to the process: " + new InvokeOrderHandling().execute(order));

		// The tasks: work each task the process reaches until it ends
		TaskQuery query = new TaskQuery();
		// The task loop follows the process only through openTask. The engine sets it when the
		// flow reaches a human task and clears it when a task ends, so the loop runs until no task
		// is open. A completion that leaves openTask unchanged works the same task again.
		while (engine.openTask != null) {
			String task = engine.openTask;
			query.execute(task);
			for (TaskOrderDTO listed : query.getOrders())
				System.out.println("Task " + task + ": order " + listed.getOrderNumber() + " "
						+ listed.getOrderStatus() + " " + listed.getTaskState());
			// A review is claimed first and completed with the action in args[4]; ship and cancel
			// tasks take one call each.
			if (task.equals(ProcessEngine.REVIEW)) {
				System.out.println(query.claimOrder(orderNumber));
				System.out.println(query.claimReviewComplete(args[4], orderNumber));
			} else if (task.equals(ProcessEngine.SHIP)) {
				System.out.println(query.claimShipComplete(orderNumber));
			} else {
				System.out.println(query.claimCancelComplete(orderNumber));
			}
		}

		DataSource database = (DataSource) new InitialContext().lookup("java:comp/env/ClipsAndTacks");
		try (Connection con = database.getConnection();
				PreparedStatement stmt = con.prepareStatement("SELECT orderstatus FROM CT.ORDERMAIN WHERE ordernumber = ?")) {
			stmt.setInt(1, orderNumber);
			ResultSet result = stmt.executeQuery();
			System.out.println("Order " + orderNumber + " status in the database: "
					+ (result.next() ? result.getString(1) : "none"));
		}
		// Logging in again reloads the customer, so the rating printed is the stored one after the
		// process, not the one read at the start.
		dao.getCustomer(customer, Integer.parseInt(args[2]));
		System.out.println("Customer " + customer.getCustomerNumber() + " rating in the database: " + customer.getRating());
	}
}
