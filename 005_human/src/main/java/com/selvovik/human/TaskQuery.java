/*
 * Lists the human tasks that are ready or claimed and whose name starts with a given text, and
 * turns each task's input message into a TaskOrderDTO with its customer and order items. The
 * result is cached in orders, and the claim methods look an order up there by its number. They
 * claim the task, build its output message, complete it and, for review and shipping, update the
 * order row through SelvoVikDAO. execute must have filled orders before any claim method runs, and
 * every call shares the one task manager found when the object is built.
 */
package com.selvovik.human;

import com.selvovik.dao.SelvoVikDAO;
import com.selvovik.dto.CustomerDTO;
import com.selvovik.dto.OrderItemDTO;
import com.selvovik.dto.TaskOrderDTO;
import com.ibm.task.api.ClientObjectWrapper;
import com.ibm.task.api.LocalHumanTaskManager;
import com.ibm.task.api.LocalHumanTaskManagerHome;
import com.ibm.task.api.QueryResultSet;
import com.ibm.task.api.TKIID;
import com.ibm.task.api.Task;
import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Vector;

import javax.naming.InitialContext;

/**
 * Queries pending human tasks for orders and claims or completes them.
 */
public class TaskQuery implements Serializable 
    {
    /**
     * TKIID comes back in column 1 and the name in column 2, which is the order execute reads them
     * in with getOID(1) and getString(2).
     */
    String selectClause = "DISTINCT TASK.TKIID, TASK.NAME";
    /**
     * Fixed filter for every query: only ready or claimed tasks of participating or human kind;
     * execute appends a name prefix condition to it.
     */
    String whereClause = "(TASK.STATE = TASK.STATE.STATE_READY OR TASK.STATE = TASK.STATE.STATE_CLAIMED)" + 
      " AND (TASK.KIND = TASK.KIND.KIND_PARTICIPATING OR TASK.KIND = TASK.KIND.KIND_HUMAN)"; 
    /**
     * orderClause and threshold are passed unchanged as the ordering and threshold arguments of
     * each query.
     */
    String orderClause = null;
    Integer threshold = null;

    /**
     * orders holds the last successful execute result; order holds the entry the last claim method
     * matched, and each claim method resets it to null first.
     */
    TaskOrderDTO[] orders = null;
    TaskOrderDTO order = null;
    /**
     * Set once by getTaskMgr; stays null if the lookup fails.
     */
    LocalHumanTaskManager taskMgr = null;
    
    /**
     * Looks up the local task manager
     */
    public TaskQuery() {
	// Every later query and claim depends on this lookup having set taskMgr.
	getTaskMgr();
    }


    /**
     * getTaskMgr
     * Get local task manager
     */
    public void getTaskMgr() {
	// Looks the home up through the component's environment reference; any failure is only
	// printed, leaving taskMgr as it was.
	try {
	    InitialContext initialContext = new InitialContext();
	    LocalHumanTaskManagerHome taskHome =
		(LocalHumanTaskManagerHome) 
		initialContext.lookup("java:comp/env/ejb/LocalHumanTaskManagerHome");
	
	    taskMgr = taskHome.create();
	    
	    } catch(Exception ex) {
		System.out.println("Exception: " + ex.getMessage());
	    }

    }    
    /**
     * execute
     * Execute task query
     */
    public void execute(String selectedTaskname) {
	try {
	    // Clears the last matched order, so getOrder returns null after a new query.
	    order = null;
	    Vector orderList = new Vector();
	    // Quotes in the task name are doubled so they stay inside the literal
	    QueryResultSet result = 
		taskMgr.query(selectClause, 
			      whereClause + " AND TASK.NAME LIKE '" +
			      String.valueOf(selectedTaskname).replace("'", "''") + "%'",orderClause, threshold, null);
	    // Each pass first calls next() to move the cursor onto the next row, then reads its two
	    // columns. With a prefix of "Review" the condition ends in TASK.NAME LIKE 'Review%'. A
	    // null prefix becomes the text "null" through String.valueOf.
	    for (int it=0; it<result.size(); it++) {
		    result.next();
		    TKIID tkiid = (TKIID) result.getOID(1);
		    String taskname = result.getString(2);
		    // The task is fetched only to test whether it is already claimed.
		    Task task = taskMgr.getTask(tkiid);
		    // Any failure while reading one task's input, such as a missing Customer, skips only
		    // that task and keeps the loop going.
		    try {
			// Get input message
			ClientObjectWrapper input = taskMgr.getInputMessage(tkiid);
			DataObject inputDO = null;
			// Tasks whose input is not a DataObject are passed over without a message and are not
			// counted.
			if (input.getObject() != null && 
                            input.getObject() instanceof DataObject) {
			    inputDO = (DataObject) input.getObject();

			    // This local order shadows the field of the same name, so the field is not touched
			    // here.
			    DataObject order = inputDO.getDataObject("Input");
			    DataObject customer = order.getDataObject("Customer");
			    String lastname = customer.getString("ContactLastName");
			    double totalPrice = order.getDouble("TotalPrice");
			    System.out.println("Task: " + taskname + 
					       " for customer " + lastname +
			                       " /price: " + totalPrice);
			    TaskOrderDTO orderDTO = new TaskOrderDTO();
			    orderDTO.setOrderNumber(order.getInt("OrderNumber"));
			    orderDTO.setOrderStatus(order.getString("OrderStatus"));
			    orderDTO.setAutomaticApproval(
				order.getDataObject("ProcessingPreference").
				getBoolean("automaticApproval"));
			    orderDTO.setTaskid(tkiid);
			    // The state text stays empty for ready tasks and is set only for claimed ones.
			    orderDTO.setTaskState("");
			    if (task.getState() == Task.STATE_CLAIMED) {
				orderDTO.setTaskState("Task is CLAIMED");
			    }
			    // Customer		
			    CustomerDTO customerDTO = new CustomerDTO();
			    customerDTO.setCustomerNumber(customer.getInt("CustomerNumber"));
			    customerDTO.setCompanyName(customer.getString("CompanyName"));
			    customerDTO.setContactLastName(customer.getString("ContactLastName"));
			    customerDTO.setContactFirstName(customer.getString("ContactFirstName"));
			    customerDTO.setStreetAddress(customer.getString("StreetAddress"));
			    customerDTO.setCity(customer.getString("City"));
			    customerDTO.setCountry(customer.getString("Country"));
			    customerDTO.setPostalcode(customer.getString("PostalCode"));
			    customerDTO.setRating(customer.getInt("Rating"));
			    customerDTO.setClassification(customer.getString("Classification"));
			    // BigDecimal.valueOf goes through the double's string form, so an available credit
			    // of 1500.5 becomes exactly 1500.5.
			    customerDTO.setCreditLimit(BigDecimal.valueOf(customer.getDouble("AvailableCredit")));
			    customerDTO.setEmail(customer.getString("Email"));
			    orderDTO.setCustomer(customerDTO);
			    // Order items
			    List items = order.getList("OrderItems");
			    // An empty item list gives a zero-length array rather than null.
			    int nrofitems = items.size();
			    OrderItemDTO[] itemDTO = new OrderItemDTO[nrofitems];
			    for (int i=0; i<nrofitems; i++) {
				DataObject item = (DataObject) items.get(i);
				itemDTO[i] = new OrderItemDTO();
				itemDTO[i].setQuantity(item.getInt("Quantity"));
				itemDTO[i].setProductNumber(item.getString("ProductNumber"));
				itemDTO[i].setProductName(item.getString("ProductName"));
				itemDTO[i].setPrice(BigDecimal.valueOf(item.getDouble("Price")));
			    }
			    orderDTO.setItems(itemDTO);
			    orderList.add(orderDTO);
			    boolean automatic = orderDTO.isAutomaticApproval();
			    // For orders marked for automatic approval, the customer's rating and credit are
			    // written to the database during the query itself, once for every matching task
			    // each time execute runs.
			    if(automatic) {
				SelvoVikDAO dao = new SelvoVikDAO();
				dao.updateCustomer(customer.getInt("CustomerNumber"),
				                   customer.getInt("Rating"),
				                   BigDecimal.valueOf(customer.getDouble("AvailableCredit")));
			    }
			    
			}
		    }
		    catch(Exception e) {
			System.out.println("Exception: " + e.getMessage());
			System.out.println("Ignored task " + taskname);
		    }
		    
		}
		System.out.println("Found " + orderList.size() + " " +
				   selectedTaskname);
		// orders is replaced only after the whole query succeeds; if the outer try fails, the
		// previous array stays in place.
		orders = (TaskOrderDTO[])
		         orderList.toArray(new TaskOrderDTO[orderList.size()]);
	} catch(Exception ex) {
	    System.out.println("Exception: " + ex.getMessage());
	}
	    
    }

    /**
     * Finds the first cached order with this number and claims its task without building any
     * output. Problems come back as an "Error:" string instead of an exception.
     */
    public String claimOrder(int orderNumber) {
	System.out.println("Claim order: " + orderNumber);
	order = null;
	for (int i=0; i<orders.length; i++) {
	    if (orders[i].getOrderNumber() == orderNumber) {
		System.out.println("Claiming order: " + orderNumber);
		order = orders[i];
		TKIID tkiid = order.getTaskid();
		try {
		    taskMgr.claim(tkiid);
		    return "Claimed order " + orderNumber;
		} catch(Exception ex) {
		    System.out.println("Exception: " + ex.getMessage());
		    return("Error: Exception " + ex.getMessage());
		}
	    } 
	}
	return "Error: order not found: " + orderNumber;
    }

    /**
     * Finds the order, claims its task afresh, copies the input order into an Order output with
     * OrderStatus set to action, completes the task, then writes action to the order row.
     */
    public String claimReviewComplete(String action, int orderNumber) {
	System.out.println("Claim order: " + orderNumber + " action: " + action);
	order = null;
	for (int i=0; i<orders.length; i++) {
	    if (orders[i].getOrderNumber() == orderNumber) {
		System.out.println("Processing order: " + orderNumber);
		order = orders[i];
		TKIID tkiid = order.getTaskid();
		try {
		    Task task = taskMgr.getTask(tkiid);
		    // Drops an existing claim first, so the task is ready again when claim below runs, and
		    // that claim returns the input message used next.
		    if (task.getState() == Task.STATE_CLAIMED) {
			taskMgr.cancelClaim(tkiid);
		    }
		    ClientObjectWrapper input = taskMgr.claim(tkiid);
		    DataObject inputDO = (DataObject) input.getObject();
		    DataObject orderIn = inputDO.getDataObject("Input");
		    DataObject customer = orderIn.getDataObject("Customer");
		    DataObject procpref = orderIn.getDataObject("ProcessingPreference");
		    List items =  orderIn.getList("OrderItems");
		    // Create output
		    ClientObjectWrapper output = taskMgr.createOutputMessage(tkiid);
		    DataObject outputDO = (DataObject) output.getObject();
		    DataObject orderOut = outputDO.getDataObject("Output");
		    // If the new output message carries no Output object, an empty Order business object
		    // is created and attached before it is filled.
		    if (orderOut == null) {
			ServiceManager serviceManager = new ServiceManager();
			BOFactory boFactory = (BOFactory) serviceManager.
				locateService("com/ibm/websphere/bo/BOFactory");
			orderOut = boFactory.create("http://Businessitems",
		        "Order");			
			outputDO.setDataObject("Output", orderOut);
		    }
		    orderOut.setDataObject("Customer", customer);
		    orderOut.setDataObject("ProcessingPreference", procpref);
		    orderOut.setList("OrderItems", items);
		    orderOut.setInt("OrderNumber", orderNumber);
		    orderOut.setDouble("TotalPrice", orderIn.getDouble("TotalPrice"));
		    orderOut.setString("OrderStatus", action);
		    SelvoVikDAO dao = new SelvoVikDAO();
		    // The task completes before the order row is updated, so a failing complete leaves the
		    // row as it was while the catch ends the task with a fault.
		    taskMgr.complete(tkiid, output);
		    dao.updateOrder(orderNumber,action);
		    System.out.println("Completed order: " + orderNumber);
		    return("Performed action " + action + " for order " + orderNumber);

		} catch(Exception ex) {
		    System.out.println("Exception: " + ex.getMessage());
		    // The task is still ended, with the first fault name it declares. If there is none,
		    // get(0) throws and that second error is only printed.
		    try {
			List faultNames = taskMgr.getFaultNames(tkiid);
			ClientObjectWrapper myFault = 
			    taskMgr.createFaultMessage(tkiid, (String) faultNames.get(0));
			taskMgr.complete(tkiid, (String) faultNames.get(0), myFault);
		    }
		    catch(Exception ex2) {
			System.out.println("Exception: " + ex2.getMessage());
		    }			
		    return "Error: Exception " + ex.getMessage();
		}
	    }
	} 
	return "Error: order not found: " + orderNumber;
    }

    /**
     * Same claim-and-complete sequence as the review method, but it builds a ProductShipment and
     * always marks the order row SHIPPED.
     */
    public String claimShipComplete(int orderNumber) {
	System.out.println("Ship order: " + orderNumber);
	order = null;
	for (int i=0; i<orders.length; i++) {
	    if (orders[i].getOrderNumber() == orderNumber) {
		System.out.println("Processing order: " + orderNumber);
		order = orders[i];
		TKIID tkiid = order.getTaskid();
		try {
		    Task task = taskMgr.getTask(tkiid);
		    if (task.getState() == Task.STATE_CLAIMED) {
			taskMgr.cancelClaim(tkiid);
		    }
		    ClientObjectWrapper input = taskMgr.claim(tkiid);
		    DataObject inputDO = (DataObject) input.getObject();
		    DataObject orderIn = inputDO.getDataObject("Input");
		    DataObject customer = orderIn.getDataObject("Customer");
		    List items =  orderIn.getList("OrderItems");
		    // Create output
		    ClientObjectWrapper output = taskMgr.createOutputMessage(tkiid);
		    DataObject outputDO = (DataObject) output.getObject();
		    DataObject shipment = outputDO.getDataObject("Output");
		    if (shipment == null) {
			ServiceManager serviceManager = new ServiceManager();
			BOFactory boFactory = (BOFactory) serviceManager.
				locateService("com/ibm/websphere/bo/BOFactory");
			shipment = boFactory.create("http://Businessitems",
		        "ProductShipment");			
			outputDO.setDataObject("Output", shipment);
		    }
		    shipment.setDataObject("Customer", customer);
		    shipment.setList("OrderItems", items);
		    shipment.setInt("OrderNumber", orderNumber);
		    shipment.setDouble("TotalPrice", orderIn.getDouble("TotalPrice"));
		    // Packing slip number is derived from the order number: order 1042 gives "PS-1042".
		    shipment.setString("PackingSlipNumber","PS-" + orderNumber);
		    SelvoVikDAO dao = new SelvoVikDAO();
		    // Completion comes before the row update, so if complete fails the order row keeps its
		    // old status.
		    taskMgr.complete(tkiid, output);
		    dao.updateOrder(orderNumber,"SHIPPED");
		    System.out.println("Shipped order: " + orderNumber);
		    return("Shipment for order: " + orderNumber);

		} catch(Exception ex) {
		    System.out.println("Exception: " + ex.getMessage());
		    try {
			List faultNames = taskMgr.getFaultNames(tkiid);
			ClientObjectWrapper myFault = 
			    taskMgr.createFaultMessage(tkiid, (String) faultNames.get(0));
			taskMgr.complete(tkiid, (String) faultNames.get(0), myFault);
		    }
		    catch(Exception ex2) {
			System.out.println("Exception: " + ex2.getMessage());
		    }			
		    return "Error: Exception " + ex.getMessage();
		}
	    }
	} 
	return "Error: order not found: " + orderNumber;
    }

    /**
     * Same claim-and-complete sequence, but it produces a Notification for the customer and writes
     * nothing to the order row.
     */
    public String claimCancelComplete(int orderNumber) {
	System.out.println("Cancel order: " + orderNumber);
	order = null;
	for (int i=0; i<orders.length; i++) {
	    if (orders[i].getOrderNumber() == orderNumber) {
		System.out.println("Processing order: " + orderNumber);
		order = orders[i];
		TKIID tkiid = order.getTaskid();
		try {
		    Task task = taskMgr.getTask(tkiid);
		    if (task.getState() == Task.STATE_CLAIMED) {
			taskMgr.cancelClaim(tkiid);
		    }
		    ClientObjectWrapper input = taskMgr.claim(tkiid);
		    DataObject inputDO = (DataObject) input.getObject();
		    DataObject orderIn = inputDO.getDataObject("Input");
		    DataObject customer = orderIn.getDataObject("Customer");
		    // Create output
		    ClientObjectWrapper output = taskMgr.createOutputMessage(tkiid);
		    DataObject outputDO = (DataObject) output.getObject();
		    DataObject notification = outputDO.getDataObject("Output");
		    if (notification == null) {
			ServiceManager serviceManager = new ServiceManager();
			BOFactory boFactory = (BOFactory) serviceManager.
				locateService("com/ibm/websphere/bo/BOFactory");
			notification = boFactory.create("http://Businessitems",
			                           "Notification");			
			outputDO.setDataObject("Output", notification);
		    }
		    notification.setString("email", customer.getString("Email"));
		    notification.setString("text","We are sorry that your order "
			+ orderIn.getInt("OrderNumber")+ " was cancelled.");
		    taskMgr.complete(tkiid, output);
		    System.out.println("Cancelled order: " + orderNumber);
		    return("Cancelled order: " + orderNumber);

		} catch(Exception ex) {
		    System.out.println("Exception: " + ex.getMessage());
		    try {
			List faultNames = taskMgr.getFaultNames(tkiid);
			ClientObjectWrapper myFault = 
			    taskMgr.createFaultMessage(tkiid, (String) faultNames.get(0));
			taskMgr.complete(tkiid, (String) faultNames.get(0), myFault);
		    }
		    catch(Exception ex2) {
			System.out.println("Exception: " + ex2.getMessage());
		    }			
		    return "Error: Exception " + ex.getMessage();
		}
	    }
	} 
	return "Error: order not found: " + orderNumber;

    }

    /**
     * Returns the cached array itself, which is null until an execute call succeeds.
     */
    public TaskOrderDTO[] getOrders() {
	return orders;
    }

    /**
     * Null when no claim method has matched an order since the last reset.
     */
    public TaskOrderDTO getOrder() {
	return order;
    }

}
