/*
 * Serves a business rule group component through both synchronous and asynchronous SCA calls,
 * choosing a rule target at call time and forwarding the call to it. Both entry points log through
 * one static EventLogger and delegate to invokeTarget, which asks selectTargets for candidates and
 * invokes the first. Selection supports only the InputCriterion operation, whose single selection
 * key is the current date, not any field of the input. getXPathParmDefParameter derives a key from
 * a parameter name and an XPath over a DataObject input.
 */
package processes.orderhandlingfuture1.brg;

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

import java.util.List;

public class CheckOrderHandlingPolicyforAutomaticApproval_517466816
		implements ServiceImplAsync, ServiceImplSync {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2005.";
    
	static final String BRG_QNAME = "{http://www.ibm.com/xmlns/prod/websphere/wbi/BusinessRuleGroup/6.0.0}BusinessRuleGroup";
	static final String COMPONENT_TNS = "http://Processes/OrderHandlingFuture1/CheckOrderHandlingPolicyforAutomaticApproval";
	static final String COMPONENT_NAME = "CheckOrderHandlingPolicyforAutomaticApproval_517466816";
	static final String COMPONENT_TYPE = "BRGT";
	/**
	 * Static, so every instance of this component logs through the same logger, built from the
	 * qualified name, namespace and component name above.
	 */
	static EventLogger logger = new EventLogger(BRG_QNAME, COMPONENT_TNS,
			COMPONENT_NAME, 1);

	public Object invoke(OperationType operationType, java.lang.Object input) {

		logger.logEntry(operationType.getName(), input);

		Object result = null;
		try {
			result = this.invokeTarget(operationType, input);
		} catch (RuntimeException rex) {
			logger.logFailure(operationType.getName(), rex);
			// The failure is logged and rethrown unchanged, so logExit below is reached only when
			// the target returned.
			throw rex;
		}
		logger.logExit(operationType.getName(), result);
		return result;
	}

	public void invokeAsync(OperationType operationType, Object input, ServiceCallback callback, Ticket ticket) {

		logger.logEntry(operationType.getName(), input);

		Object result = null;
		Exception returnException = null;
		try {
			result = this.invokeTarget(operationType, input);
		} catch (RuntimeException rex) {
			logger.logFailure(operationType.getName(), rex);
			// The exception is kept instead of thrown, so logExit still runs, with a null result,
			// and the failure goes to the callback.
			returnException = rex;
		}
		logger.logExit(operationType.getName(), result);

		// With a null callback the outcome is logged but not delivered to anyone.
		if (callback != null)
			callback.onInvokeResponse(ticket, result, returnException);
	}

	/**
	 * Selects the target and invokes the operation specified in the
	 * OperationType object, and passes the input to this operation.
	 */
	Object invokeTarget(OperationType operationType, java.lang.Object input) {
		Object result = null;
		InvocationTarget invocationTarg = null;
		List targets = this.selectTargets(operationType, input);
		// A null or empty list ends in NoSelectionTargetException; when several targets come back
		// only the one at index 0 is invoked.
		if (targets != null && targets.size() != 0) {
			// just get the first target from the selection algorithm
			try {
				invocationTarg = (InvocationTarget) targets.get(0);
			} catch (ClassCastException e) {
				// A list element that is not an InvocationTarget turns the ClassCastException into
				// a SelectorException.
				throw new SelectorException(
						"A custom SelectionAlgorithm must return a list of subclasses of the InvocationTarget class.");
			}
			logger.logTargetId(operationType.getName(), invocationTarg.getTargetID());
			result = invocationTarg.invoke(COMPONENT_TNS, COMPONENT_NAME,
					operationType, input);
		} else {
			throw new NoSelectionTargetException(
					"No applications were found that meet the input selection criteria.");
		}

		return result;
	}
	
	/**
	 * Calls the selectTargets method in the selection algorithm and returns
	 * the result
	 */
	List selectTargets(OperationType operationType, java.lang.Object input) {
		Object[] selectorParms = null;
		SelectionAlgorithm selector = null;
		// get the operation name
		String operationName = operationType.getName();
		// check if the input has an wrapper
		boolean inputIsAWrapper = operationType.isWrapperType(operationType.getInputType());
		try {
			// Load the selection algorithm
			selector = GenericSelector.getInstance();
			// Any operation name other than InputCriterion is rejected with a SelectorException.
			if ("InputCriterion".equals(operationName)) {
				selectorParms = getSelectionParmsForInputCriterion(input, inputIsAWrapper);
			} else
				throw new SelectorException(
						"The operation " + operationName + " is not supported by this component.");
		} catch (ClassCastException e) {
			// A ClassCastException anywhere in the try block, including the DataObject cast while
			// building parameters, is reported as InvalidSelectionAlgorithmException.
			throw new InvalidSelectionAlgorithmException(
					"Custom SelectionAlgorithms must implement the SelectionAlgorthm interface.");
		}
		logger.logSelectionKey(operationType.getName(), selectorParms);
		// The operation name and the key array built above decide which targets the generic
		// selector returns.
		return selector.selectTargets(COMPONENT_TNS, COMPONENT_NAME,
				COMPONENT_TYPE, operationName, selectorParms, false);
	}
	
	// returns an array of selection key parameters for the InputCriterion
	// operation
	Object[] getSelectionParmsForInputCriterion(Object input, boolean inputIsAWrapper) {
		// Wrapped input is required because the key is read as the "Input" property of the wrapper
		// DataObject.
		if (!inputIsAWrapper) 
			throw new SelectorException("The input for operation InputCriterion should be wrapped.");
		Object[] tempParms = new Object[1];
		// The "Input" property is read, but the called method ignores its argument, so for wrapped
		// input the key array has one element, the time of the call.
		tempParms[0] =
			getSelectionParm1ForInputCriterion(((DataObject) input).get("Input"));

		return tempParms;
	}
	
	// returns the InputCriterion selection key parameter: the current date
	Object getSelectionParm1ForInputCriterion(Object Input) {
		// A new Date is made on each call, so selection depends on when the call arrives.
		return new java.util.Date();
	}
	
	// Determines the correct parameter to be passed to the selection algorithm
	Object getXPathParmDefParameter(java.lang.String param, java.lang.String xPath,
	Object input, boolean isInputAWrapper) {

		// An empty string counts the same as null for both xPath and param.
		boolean xPathSpecified = (xPath != null && !xPath.equals(""));
		boolean paramSpecified = (param != null && !param.equals(""));
		// if neither xpath nor parameter is specified, just use the input
		if (!xPathSpecified && !paramSpecified)
		return input;
		else if (!xPathSpecified && paramSpecified) {
			// Wrapped input uses param as a property name on the wrapper; unwrapped input is
			// returned as is and param is ignored.
			if (isInputAWrapper)
			return ((DataObject) input).get(param);
		else
			return input;
		}
		// we have an XPath to evaluate
		if (isInputAWrapper) {
			if (!paramSpecified)
			throw new SelectorException("For wrapped input messages, the parameter attribute is required for the XPathParameterDef element.");
			// The parameter becomes the first path step, for example param "order" with xPath
			// "/total" or "total" both give "order/total".
			String xPathToUse = null;
			// insert a '/' between the parameter name and the XPath if needed
			if (xPath.startsWith("/"))
			xPathToUse = param + xPath;
			else
			xPathToUse = param + "/" + xPath;
			return ((DataObject) input).get(xPathToUse);
		} else {
			// Unwrapped input evaluates the XPath directly and does not use param, so the input
			// must itself be a DataObject.
			if (!(input instanceof DataObject))
			throw new SelectorException("The input message must contain a valid DataObject.");
			return ((DataObject) input).get(xPath);
		}
	}
}
