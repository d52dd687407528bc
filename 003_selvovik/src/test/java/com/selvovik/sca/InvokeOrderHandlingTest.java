/*
 * Checks how InvokeOrderHandling turns an OrderDTO into the OrderInput business object it hands to
 * the process. Before each test, an asynchronous service named OrderHandlingFuture1Partner is
 * registered whose implementation only stores its input in request. A test can therefore read back
 * exactly what was sent, or find request still null when nothing was sent.
 */
package com.selvovik.sca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceImplAsync;
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.websphere.sca.scdl.OperationType;
import com.ibm.websphere.sca.scdl.Reference;
import com.selvovik.dto.CustomerDTO;
import com.selvovik.dto.OrderDTO;
import com.selvovik.dto.OrderItemDTO;

import commonj.sdo.DataObject;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

public class InvokeOrderHandlingTest {

	/**
	 * Stays null unless the registered process is invoked; each test gets a fresh instance, so it
	 * starts at null again.
	 */
	private Object request;

	@Before
	public void wireTheProcess() {
		BOFactory bo = (BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory");
		// The operation's input and output types are taken from freshly created OrderInput and
		// OrderOutput objects of the Businessitems namespace.
		OperationType inputCriterion = new OperationType("InputCriterion",
				bo.create("http://Businessitems", "OrderInput").getType(), bo.create("http://Businessitems", "OrderOutput").getType());
		ServiceImplAsync process = (operationType, input, callback, ticket) -> request = input;
		ServiceManager.INSTANCE.register("OrderHandlingFuture1Partner", new Service(new Reference(inputCriterion), process, null));
	}

	private OrderDTO order(OrderItemDTO... items) {
		CustomerDTO customer = new CustomerDTO();
		customer.setCustomerNumber(1002);
		customer.setCompanyName("Tacks Trading");
		customer.setContactFirstName("Olav");
		customer.setContactLastName("Dahl");
		customer.setStreetAddress("Harbour Road 7");
		customer.setCity("Bergen");
		customer.setCountry("Norway");
		customer.setPostalcode("5003");
		customer.setClassification("SILVER");
		customer.setEmail("olav@tackstrading.example");
		customer.setRating(700);
		customer.setCreditLimit(new BigDecimal("10000.00"));
		OrderDTO order = new OrderDTO();
		order.setOrderNumber(6001);
		order.setOrderStatus("NEW");
		// The test expects the sent ProcessingPreference to carry automaticApproval false, even
		// though this DTO sets it to true.
		order.setAutomaticApproval(true);
		order.setCustomer(customer);
		order.setItems(items);
		return order;
	}

	@Test
	public void theRequestCarriesTheOrderItsCustomerAndItems() {
		OrderItemDTO item = new OrderItemDTO();
		item.setProductNumber("P300");
		item.setProductName("Stapler");
		item.setPrice(new BigDecimal("12.95"));
		item.setQuantity(2);
		assertTrue(new InvokeOrderHandling().execute(order(item)));

		DataObject order = ((DataObject) request).getDataObject("Input");
		assertEquals(6001, order.getInt("OrderNumber"));
		// The total is derived from the items: one item at 12.95 with quantity 2 gives 25.9.
		assertEquals(25.9, order.getDouble("TotalPrice"), 1e-9);
		assertEquals("NEW", order.getString("OrderStatus"));
		assertFalse(order.getDataObject("ProcessingPreference").getBoolean("automaticApproval"));
		DataObject customer = order.getDataObject("Customer");
		assertEquals(1002, customer.getInt("CustomerNumber"));
		assertEquals("SILVER", customer.getString("Classification"));
		assertEquals("olav@tackstrading.example", customer.getString("Email"));
		assertEquals(700, customer.getInt("Rating"));
		// AvailableCredit is expected to carry the customer's credit limit as a double, here
		// 10000.00.
		assertEquals(10000.0, customer.getDouble("AvailableCredit"), 1e-9);
		DataObject sent = (DataObject) order.getList("OrderItems").get(0);
		assertEquals("P300", sent.getString("ProductNumber"));
		assertEquals("Stapler", sent.getString("ProductName"));
		assertEquals(12.95, sent.getDouble("Price"), 1e-9);
		assertEquals(2, sent.getInt("Quantity"));
	}

	@Test
	public void anOrderWithoutItemsIsNotHandedOn() {
		// A null item array makes execute return false before the process is called, so request
		// stays null.
		assertFalse(new InvokeOrderHandling().execute(order((OrderItemDTO[]) null)));
		assertNull(request);
	}
}
