/*
 * Serves the InputCriterion operation of a business rule group by picking one invocation target
 * through the shared GenericSelector and forwarding the input to it. The synchronous invoke and
 * invokeAsync both call invokeTarget. invokeTarget asks selectTargets for candidates, takes the
 * first one, logs its id and invokes it. The selection key is the current date, so the chosen
 * target depends on when the call is made, not on the message content. Each step records entry,
 * key, target, exit or failure through one static EventLogger.
 */
package processes.orderhandlingfuture2.brg;

import com.ibm.wbiserver.common.exception.InvalidSelectionAlgorithmException;
import com.ibm.wbiserver.common.exception.NoSelectionTargetException;
import com.ibm.wbiserver.common.exception.SelectorException;
import com.ibm.wbiserver.common.selection.InvocationTarget;
import com.ibm.wbiserver.common.selection.SelectionAlgorithm;
import com.ibm.wbiservers.common.event.EventLogger;
import com.ibm.wbiservers.common.selection.GenericSelector;
import com.ibm.websphere.sca.ServiceCallback;
import com.ibm.websphere.sca.ServiceImplAsync;
import com.ibm.websphere.sca.ServiceImplSync;
import com.ibm.websphere.sca.Ticket;
import com.ibm.websphere.sca.scdl.OperationType;

import commonj.sdo.DataObject;

import java.util.Date;
import java.util.List;

/*
 * Default business rule selector for CheckOrderHandlingPolicyforAutomaticApproval
 */

public class CheckOrderHandlingPolicyforAutomaticApproval_01287946622 implements ServiceImplAsync, ServiceImplSync
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2005.";
	static final String BRG_QNAME = "{http://www.ibm.com/xmlns/prod/websphere/wbi/BusinessRuleGroup/6.0.0}BusinessRuleGroup";
	static final String COMPONENT_TNS = "http://Processes/OrderHandlingFuture2/CheckOrderHandlingPolicyforAutomaticApproval";
	static final String COMPONENT_NAME = "CheckOrderHandlingPolicyforAutomaticApproval_01287946622";
	static final String COMPONENT_TYPE = "BRGT";
	/**
	 * One static logger records events for every instance and every call of this component.
	 */
	static EventLogger logger = new EventLogger(BRG_QNAME, COMPONENT_TNS, COMPONENT_NAME, 1);

	public Object invoke(OperationType operationType, Object input)
	{
		// Dispatches the request to the business rule group chosen by the generic selector.
		logger.logEntry(operationType.getName(), input);
		Object result = null;
		try
		{
			result = invokeTarget(operationType, input);
		}
		catch(RuntimeException rex)
		{
			logger.logFailure(operationType.getName(), rex);
			// The exception is logged and rethrown unchanged, so logExit below runs only when the
			// call succeeds.
			throw rex;
		}

		logger.logExit(operationType.getName(), result);
		return result;
	}
	
	public void invokeAsync(OperationType operationType, Object input,
			ServiceCallback callback, Ticket ticket) {
		// Failures are passed to the callback instead of being thrown.
		logger.logEntry(operationType.getName(), input);
		Object result = null;
		Exception returnException=null;
		try
		{
			result = invokeTarget(operationType, input);
		}
		catch(RuntimeException rex)
		{
			logger.logFailure(operationType.getName(), rex);
			returnException = rex;
		}
		// Runs even after a failure, in which case it logs a null result.
		logger.logExit(operationType.getName(), result);
		// Without a callback, the result and any caught failure are dropped after logging.
		if (callback != null)
		{
			callback.onInvokeResponse(ticket, result, returnException);
		}
	}
	
	Object invokeTarget(OperationType operationType, Object input){
		Object result = null;
		InvocationTarget invocationTarg = null;
		List targets = selectTargets(operationType, input);
		// Both a null list and an empty list from the selector end the call here, before any
		// target is touched.
		if(targets == null || targets.size() == 0){
			throw new NoSelectionTargetException("No applications were found that meet the input selection criteria.");
		}
		try{
			// Only the first target is used; any further targets in the list are ignored.
			invocationTarg = (InvocationTarget)(targets.get(0));
		}catch(ClassCastException e){
			throw new SelectorException("A custom SelectionAlgorithm must return a list of subclasses of the InvocationTarget class.");
		}
		logger.logTargetId(operationType.getName(), invocationTarg.getTargetID());
		result = invocationTarg.invoke(COMPONENT_TNS, COMPONENT_NAME, operationType, input);
		return result;
	}
	List selectTargets(OperationType operationType, Object input){
		Object[] selectorParms = null;
		SelectionAlgorithm selector = null;
		String operationName = operationType.getName();
		boolean inputIsAWrapper = operationType.isWrapperType(operationType.getInputType());
		try{
			selector = GenericSelector.getInstance();
			// InputCriterion is the one supported operation; any other name throws
			// SelectorException.
			if("InputCriterion".equals(operationName)) {
				selectorParms = getSelectionParmsForInputCriterion(input, inputIsAWrapper);
			}
			else {
				throw new SelectorException("The operation "+operationName+" is not supported by this component.");
			}
		}catch(ClassCastException e){
			// Any ClassCastException inside the try is reported this way, whether it comes from
			// GenericSelector.getInstance or from the DataObject cast in the parameter builder.
			throw new InvalidSelectionAlgorithmException("Custom SelectionAlgorithms must implement the SelectionAlgorthm interface.");
		}
		logger.logSelectionKey(operationType.getName(), selectorParms);
		return selector.selectTargets(COMPONENT_TNS, COMPONENT_NAME, COMPONENT_TYPE, operationName, selectorParms, false);
	}
	Object[] getSelectionParmsForInputCriterion(Object input, boolean inputIsAWrapper){
		Object[] tempParms;
		if(!inputIsAWrapper) {
			throw new SelectorException("The input for operation InputCriterion should be wrapped.");
		}
		tempParms = new Object[1];
		// Reading the Input property requires the input to be a DataObject. The value is passed on
		// but not used, because the builder ignores its argument.
		tempParms[0] = getSelectionParm1ForInputCriterion(((DataObject)input).get("Input"));
		return tempParms;
	}
	// Selection is by the current date.
	Object getSelectionParm1ForInputCriterion(Object Input){
		return new Date();
	}
	/**
	 * Resolves a selection value from the input. Null and empty strings count as absent. With
	 * neither param nor xPath, the input itself is returned. With only param, the named property
	 * is returned for wrapped input and the whole input otherwise. With an xPath, wrapped input
	 * needs param, and unwrapped input must be a DataObject.
	 */
	Object getXPathParmDefParameter(String param, String xPath, Object input, boolean isInputAWrapper){
		boolean xPathSpecified = false;
		boolean paramSpecified = false;
		if(xPath != null && !xPath.equals("")){
			xPathSpecified = true;
		}
		if(param != null && !param.equals("")){
			paramSpecified = true;
		}
		if(!xPathSpecified && !paramSpecified){
			return input;
		}
		if(!xPathSpecified && paramSpecified){
			if(isInputAWrapper){
				return ((DataObject)input).get(param);
			}
			else{
				return input;
			}
		}
		if(isInputAWrapper){
			if(paramSpecified){
				String xPathToUse = null;
				// For param "Input", xPath "/order/id" and xPath "order/id" both become
				// "Input/order/id".
				if(xPath.startsWith("/")){
					xPathToUse = param + xPath;
				}else{
					xPathToUse = param + "/" + xPath;
				}
				return ((DataObject)input).get(xPathToUse);
			}else{
				throw new SelectorException("For wrapped input messages, the parameter attribute is required for the XPathParameterDef element.");
			}
		}
		else{
			// Unwrapped input is queried with the xPath as given, without any param prefix.
			if(input instanceof DataObject){
				return ((DataObject)input).get(xPath);
			}else{
				throw new SelectorException("The input message must contain a valid DataObject.");
			}
		}
	}
	
}
