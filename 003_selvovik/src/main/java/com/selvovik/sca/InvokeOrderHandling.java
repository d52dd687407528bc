/*
 * Converts an OrderDTO into SCA business objects and submits it asynchronously to the service
 * reference named OrderHandlingFuture1Partner. The constructor locates the business-object factory
 * once. Execute then locates the service and builds an Order object holding a nested
 * CustomerRecord, an OrderProcessingData and a list of OrderItem objects. It wraps that object in
 * the operation's input type and calls invokeAsync. The service and operationType fields are
 * overwritten on every execute call.
 */
package com.selvovik.sca;

import com.selvovik.dto.CustomerDTO;
import com.selvovik.dto.OrderDTO;
import com.selvovik.dto.OrderItemDTO;
import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.websphere.sca.scdl.OperationType;

import commonj.sdo.DataObject;

import java.util.List;
import java.util.Vector;

public class InvokeOrderHandling {

	private ServiceManager serviceManager = null;

	private BOFactory boFactory = null;

	private Service service = null;

	private OperationType operationType = null;

	String standAloneReferenceName = "OrderHandlingFuture1Partner";

	String operationName = "InputCriterion";

	String namespace = "http://Businessitems";

	public InvokeOrderHandling() {
		super();
		log("constructor");
		serviceManager = new ServiceManager();
		// This is done once per instance; execute uses this factory to create every business
		// object.
		boFactory = (BOFactory) serviceManager.locateService("com/ibm/websphere/bo/BOFactory");
	}

	private void log(String msg) {

		System.out.println("InvokeOrderHandling: "+ msg);

	}

	/**
	 * Returns true as soon as the request is handed to invokeAsync, so the result does not reflect
	 * the outcome of order processing; any exception, including a null customer or items array,
	 * yields false.
	 */
	public boolean execute(OrderDTO orderdto ) {

		boolean result = false;

		try {

			service=(Service) serviceManager.locateService(standAloneReferenceName);

			// Service Operation initialization: identify service operation, construct request data object
			operationType = service.getReference().getOperationType(operationName);

			log("service: " + service + " operationType: " + operationType);

			DataObject order = boFactory.create(namespace, "Order");

			// getTotalPrice computes the total from the items if it is not yet cached, and the
			// result is converted to double for the business object.
			order.setDouble("TotalPrice", orderdto.getTotalPrice().doubleValue());
			order.setInt("OrderNumber", orderdto.getOrderNumber());
			order.setString("OrderStatus", orderdto.getOrderStatus());

			DataObject customer = boFactory.create(namespace, "CustomerRecord");

			CustomerDTO cust = orderdto.getCustomer();
			
			customer.setInt("CustomerNumber", cust.getCustomerNumber());
			customer.setString("CompanyName", cust.getCompanyName());
			customer.setString("ContactFirstName", cust.getContactFirstName());
			customer.setString("ContactLastName", cust.getContactLastName());
			customer.setString("StreetAddress", cust.getStreetAddress());
			customer.setString("City", cust.getCity());
			customer.setString("Country", cust.getCountry());
			customer.setString("PostalCode", cust.getPostalcode());
			customer.setString("Email", cust.getEmail());
			customer.setString("Classification", cust.getClassification());
			customer.setInt("Rating", cust.getRating());
			// The customer's credit limit is sent as the AvailableCredit field.
			customer.setDouble("AvailableCredit", cust.getCreditLimit().doubleValue());

			order.setDataObject("Customer", customer);

			DataObject procdata = boFactory.create(namespace, "OrderProcessingData");

			// Sent as false whatever the DTO's automaticApproval holds.
			procdata.setBoolean("automaticApproval", false);
			order.setDataObject("ProcessingPreference", procdata);

			int numberOfItems = orderdto.getItems().length;

			// set item collection
			List items = new Vector();

			// Each item becomes its own OrderItem object, in the same order as the DTO array.
			for (int i = 0; i < numberOfItems; i++) {

				OrderItemDTO orderitem = orderdto.getItems()[i];

				DataObject item = boFactory.create(namespace, "OrderItem");

				item.setString("ProductNumber", orderitem.getProductNumber());
				item.setString("ProductName", orderitem.getProductName());
				item.setString("Description", "");
				item.setDouble("Price", orderitem.getPrice().doubleValue());
				item.setInt("Quantity", orderitem.getQuantity());

				items.add(item);
			}

			order.setList("OrderItems", items);

			// Request Data Object for Service: implements interface defined
			// by service operation input type
			DataObject input = boFactory.createByType(operationType.getInputType());
			input.setDataObject("Input", order);

			// Invoke Request: invoke async with operation and request data object
			// as parameters
			log("Invoke Process");

	        service.invokeAsync(operationName, input);
			
			result = true;

		} catch (Exception e) {
			log("Exception: " + e.getMessage());
			e.printStackTrace();
			result = false;
		}

		return result;
		
	}
}
