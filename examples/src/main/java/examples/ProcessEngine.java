/*
 * Routes an order along a fixed table of transitions for one version of the order-handling
 * process. An order arriving through invokeAsync passes the rule group, is stored as OrderVariable
 * in the shared callback ecb, and is sent down the first branch. The process class evaluates each
 * condition and join against ecb. Automatic steps run at once. A human task is created in the task
 * manager and recorded in openTask, and the flow resumes in taskEnded when the manager reports
 * that the task ended.
 */
package examples;

import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.framework.EngineCallbackB;
import com.ibm.bpe.framework.ProcessBase6;
import com.ibm.task.api.LocalHumanTaskManager;
import com.ibm.task.api.Task;
import com.ibm.websphere.sca.ServiceCallback;
import com.ibm.websphere.sca.ServiceImplAsync;
import com.ibm.websphere.sca.ServiceImplSync;
import com.ibm.websphere.sca.Ticket;
import com.ibm.websphere.sca.scdl.OperationType;

import commonj.sdo.DataObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import processes.orderhandlingfuture1.CheckCustomerAccountStatus_1292162843Impl;
import processes.orderhandlingfuture1.OrderHandlingFuture120051201T200000EntityBase;
import processes.orderhandlingfuture1.brg.CheckOrderHandlingPolicyforAutomaticApproval_517466816;
import processes.orderhandlingfuture2.OrderHandlingFuture220060107T200000EntityBase;
import processes.orderhandlingfuture2.brg.CheckOrderHandlingPolicyforAutomaticApproval_01287946622;
import sca.component.java.impl.CheckCustumerAccountStatusImpl;

/**
 * Plays the process engine for one version of the order-handling process: the rule group decides
 * automatic approval, the EntityBase answers each transition and join in flow order, the account
 * check runs, and the human tasks the flow reaches are handed to the task manager; when one ends,
 * the flow goes on.
 */
public class ProcessEngine implements ServiceImplAsync {

	static final String CHECK = "CheckCustomerAccountStatus", REVIEW = "ReviewOrder",
			SHIP = "ShipOrdertoCustomer", CANCEL = "CancelOrderandSendNotification", END = "OutputCriterion";

	private final ProcessBase6 process;
	private final ServiceImplSync ruleGroup;
	private final UnaryOperator<DataObject> accountCheck;
	/** For each activity, its outgoing transitions: condition id, then target. */
	private final Map<String, String[]> transitions = new HashMap<String, String[]>();
	/** The join condition of each target that has one. */
	private final Map<String, String> joins = new HashMap<String, String>();
	private final EngineCallbackB ecb = new EngineCallbackB();
	final LocalHumanTaskManager taskManager = new LocalHumanTaskManager(this::taskEnded);
	/** The human task the process waits for, or null. */
	String openTask;

	/**
	 * Both versions share the first branch and the joins on SHIP and END. They differ in rule
	 * group, account check and condition ids. In version 1 the second link out of the account
	 * check leads to a review and ReviewOrder has join 1009. In version 2 that link leads to
	 * cancellation, and the cancel task has the join.
	 */
	ProcessEngine(int version) {
		transitions.put("ApproveWithoutReview", new String[] {"1013", CHECK, "1014", REVIEW});
		if (version == 1) {
			process = new OrderHandlingFuture120051201T200000EntityBase();
			ruleGroup = new CheckOrderHandlingPolicyforAutomaticApproval_517466816();
			accountCheck = new CheckCustomerAccountStatus_1292162843Impl()::InputCriterion;
			transitions.put(CHECK, new String[] {"1015", SHIP, "1016", REVIEW});
			transitions.put(REVIEW, new String[] {"1018", SHIP, "1019", CANCEL});
			joins.put(REVIEW, "1009");
		} else {
			process = new OrderHandlingFuture220060107T200000EntityBase();
			ruleGroup = new CheckOrderHandlingPolicyforAutomaticApproval_01287946622();
			accountCheck = new CheckCustumerAccountStatusImpl()::InputCriterion;
			transitions.put(CHECK, new String[] {"1015", SHIP, "1016", CANCEL});
			transitions.put(REVIEW, new String[] {"1019", SHIP, "1020", CANCEL});
			joins.put(CANCEL, "1009");
		}
		joins.put(SHIP, "1008");
		joins.put(END, "1011");
	}

	/** The process's InputCriterion: the order arrives. */
	public void invokeAsync(OperationType operationType, Object input, ServiceCallback callback, Ticket ticket) {
		// The rule group's result carries the order under Output; that order becomes OrderVariable
		// before the first branch is followed.
		DataObject order = ((DataObject) ruleGroup.invoke(operationType, input)).getDataObject("Output");
		System.out.println("Engine: automaticApproval = "
				+ order.getDataObject("ProcessingPreference").getBoolean("automaticApproval"));
		ecb.setVariable("OrderVariable", order);
		follow("ApproveWithoutReview");
	}

	/**
	 * A ProcessException is rethrown unchecked, so a failing condition unwinds the whole flow to
	 * whoever started it.
	 */
	private boolean condition(String id) {
		try {
			return process.evaluateCondition(id, ecb);
		} catch (ProcessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * links holds pairs of condition id and target, and every condition is evaluated in order, so
	 * several targets can be reached. For CHECK in version 1, if 1015 holds, ShipOrdertoCustomer
	 * is reached, and 1016 is still evaluated afterwards.
	 */
	private void follow(String activity) {
		String[] links = transitions.get(activity);
		for (int i = 0; i < links.length; i += 2) {
			if (condition(links[i]))
				reach(links[i + 1]);
		}
	}

	private void reach(String target) {
		String join = joins.get(target);
		// A target with a join is entered only if its join holds at that moment, as for
		// ReviewOrder in version 1, which two branches lead to.
		if (join != null && !condition(join))
			return;
		System.out.println("Engine: reached " + target);
		DataObject order = (DataObject) ecb.getVariable("OrderVariable");
		// The account check runs at once, and its returned order replaces OrderVariable before its
		// own links are followed, so their conditions see the result.
		if (target.equals(CHECK)) {
			order = accountCheck.apply(order);
			ecb.setVariable("OrderVariable", order);
			System.out.println("Engine: rating " + order.getDataObject("Customer").getInt("Rating"));
			follow(CHECK);
		} else if (target.equals(END)) {
			openTask = null;
			System.out.println("Engine: process finished");
		} else {
			DataObject message = Host.BO.create(Host.NS, "OrderInput");
			message.setDataObject("Input", order);
			String output = target.equals(REVIEW) ? "OrderOutput"
					: target.equals(SHIP) ? "ProductShipmentOutput" : "NotificationOutput";
			// The output type depends on the task: OrderOutput for review, ProductShipmentOutput
			// for shipping, and NotificationOutput otherwise. The one allowed fault is named after
			// the task, as in ReviewOrderFault.
			taskManager.createTask(target, message, Host.type(output), Collections.singletonList(target + "Fault"));
			openTask = target;
		}
	}

	/**
	 * A fault stops the flow without reaching OutputCriterion. A review's output replaces
	 * OrderVariable and its links are followed, while a shipping or cancel task leads to the end.
	 */
	private void taskEnded(Task task) {
		System.out.println("Engine: task " + task.getName() + " ended"
				+ (task.getFaultName() == null ? "" : " with fault " + task.getFaultName()));
		openTask = null;
		if (task.getFaultName() != null)
			return;
		DataObject output = ((DataObject) task.getOutput()).getDataObject("Output");
		if (task.getName().equals(REVIEW)) {
			ecb.setVariable("OrderVariable", output);
			follow(REVIEW);
		} else {
			System.out.println(task.getName().equals(SHIP) ? "Engine: packing slip " + output.getString("PackingSlipNumber")
					: "Engine: notification to " + output.getString("email") + ": " + output.getString("text"));
			// The link into OutputCriterion is marked taken before reach(END), so join 1011,
			// evaluated against ecb, can see it.
			ecb.setLinkStatus(task.getName().equals(SHIP) ? "ShipOrdertoCustomerOutput4_to_OutputCriterion"
					: "CancelOrderandSendNotificationOutput_to_OutputCriterion", true);
			reach(END);
		}
	}
}
