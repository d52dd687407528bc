/*
 * Deploys a remote stateless export of the process module in a local EJB container and prints the
 * automatic-approval decision for one order total, sent in three transport forms. The rule groups
 * are wired first, and the Future1 rule group is registered under the service name the requests
 * address, before the bean is deployed and a remote is created. It then prints how a bean failure
 * arrives as a RemoteException and how a remove by primary key is refused.
 */
package examples;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.websphere.sca.scdl.Reference;
import com.ibm.wsspi.sca.ejb.module.EJSRemoteStatelessexport_processes_orderhandlingfuHome_0d947a6d;
import com.ibm.wsspi.sca.ejb.module.EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d;
import com.ibm.wsspi.sca.ejb.module.ServiceRemote;
import com.ibm.wsspi.sca.message.Message;

import commonj.sdo.DataObject;

import java.rmi.RemoteException;
import java.util.Base64;

import javax.ejb.RemoveException;

import processes.orderhandlingfuture1.brg.CheckOrderHandlingPolicyforAutomaticApproval_517466816;

/**
 * The remote export of the process module, deployed in the container with the Future1 rule group
 * as the service its messages name. Usage: ModuleExport totalPrice
 */
public class ModuleExport {

	static final String SERVICE = "CheckOrderHandlingPolicyforAutomaticApproval";

	public static void main(String[] args) throws Exception {
		Host.wireRuleGroups();
		ServiceManager.INSTANCE.register(SERVICE, new Service(new Reference(Host.INPUT_CRITERION),
				new CheckOrderHandlingPolicyforAutomaticApproval_517466816(), null));
		EJSContainer container = new EJSContainer(true);
		EJSRemoteStatelessexport_processes_orderhandlingfuHome_0d947a6d home =
				new EJSRemoteStatelessexport_processes_orderhandlingfuHome_0d947a6d();
		container.deploy(home, new EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d());

		ServiceRemote remote = home.create();
		// args[0] must be a number. A missing argument or non-numeric text ends main with an
		// exception before any message is sent.
		double totalPrice = Double.parseDouble(args[0]);
		System.out.println("processMessage: " + approval(remote.processMessage(request(totalPrice))));
		// The bytes form and the Base64 text form carry the same serialized request as
		// processMessage. Each answer is turned back into a Message with Message.fromBytes before
		// its decision is read.
		System.out.println("processMessageBytes: "
				+ approval(Message.fromBytes(remote.processMessageBytes(request(totalPrice).toBytes()))));
		String text = Base64.getEncoder().encodeToString(request(totalPrice).toBytes());
		System.out.println("processMessageString: "
				+ approval(Message.fromBytes(Base64.getDecoder().decode(remote.processMessageString(text)))));
		Message incomplete = request(totalPrice);
		((DataObject) incomplete.getBody()).getDataObject("Input").unset("ProcessingPreference");
		try {
			remote.processMessage(incomplete);
		} catch (RemoteException e) {
			System.out.println("Failure in the bean: " + e.getMessage() + " / cause: " + e.getCause());
		}
		try {
			home.remove("key");
		} catch (RemoveException e) {
			System.out.println("remove(primaryKey): " + e);
		}
	}

	/** An InputCriterion request for an order of that total price. */
	static Message request(double totalPrice) {
		// Only TotalPrice and an empty ProcessingPreference are set. The order goes under Input of
		// an OrderInput, addressed to SERVICE and the operation InputCriterion.
		DataObject order = Host.BO.create(Host.NS, "Order");
		order.setDouble("TotalPrice", totalPrice);
		order.setDataObject("ProcessingPreference", Host.BO.create(Host.NS, "OrderProcessingData"));
		DataObject input = Host.BO.create(Host.NS, "OrderInput");
		input.setDataObject("Input", order);
		return new Message(SERVICE, "InputCriterion", input);
	}

	static String approval(Message answer) {
		DataObject order = ((DataObject) answer.getBody()).getDataObject("Output");
		return "order of " + order.getDouble("TotalPrice") + " automaticApproval = "
				+ order.getDataObject("ProcessingPreference").getBoolean("automaticApproval");
	}
}
