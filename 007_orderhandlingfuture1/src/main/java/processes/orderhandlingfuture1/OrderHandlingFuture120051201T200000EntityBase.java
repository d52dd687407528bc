/*
 * Dispatches the process engine's requests to evaluate Java snippets, conditions, timeouts, until
 * dates and repeat intervals, each keyed by a string identifier. Every dispatcher follows the same
 * sequence. It traces entry when tracing is on, stores the engine callback, picks an expression
 * object for the identifier, hands it with a readable name to an inherited evaluate method, and
 * traces exit in a finally block. Only conditions have entries here; the snippet, timeout, until
 * and repeat-every dispatchers go straight to an assertion with a false condition for whatever
 * identifier they receive.
 */
package processes.orderhandlingfuture1;

import com.ibm.bpe.api.ApplicationFaultException;
import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.RuntimeFaultException;
import com.ibm.bpe.api.StandardFaultException;
import com.ibm.bpe.framework.EngineCallbackB;
import com.ibm.bpe.util.Assert;
import com.ibm.bpe.util.TraceLog;
import com.ibm.bpe.util.TraceLogger;

import java.io.Serializable;

public class OrderHandlingFuture120051201T200000EntityBase extends OrderHandlingFuture120051201T200000EntityAbstractBase implements Serializable {

	/**
	 * Declared explicitly so Java serialization checks this value instead of a hash computed from
	 * the class shape.
	 */
	static final long serialVersionUID = 1L; 

	
	@Override
	public void invokeSnippet(String identifier, EngineCallbackB ecb) throws com.ibm.bpe.api.ProcessException { 
    	
			try {
				// The static flag is read once, so the entry trace and the debug trace below are
				// decided together even if the flag changes during the call.
				boolean isTracing = TraceLog.isTracing;
				if (isTracing) {
					TraceLog.entry();
				}
					
				if (isTracing) {
					TraceLog.trace(TraceLogger.TYPE_DEBUG,
						"Dispatching snippet " + identifier);
				}

				com.ibm.bpe.framework.JavaSnippetExpression snippetInstance = null;

				// Set before the evaluation step later in the method, so this call's callback is
				// in place before any expression runs.
				setEngineCallback(ecb);

				String activityName = null;

				// No snippets are defined for this process
			
				Assert.assertion(false, "No snippet available (passed identifier " + identifier + ")");

				// perform the snippet evaluation
				if (null != snippetInstance) {
					executeJavaSnippet(snippetInstance, activityName);
				}

			} finally {
				// The finally block rereads the static flag because the local isTracing exists
				// only inside the try block; exit is traced even when the body throws.
				if (TraceLog.isTracing) {
					TraceLog.exit();
				}
			}
        }
    
    
    /**
     * Evaluates the specified condition
     * 
     * @param identifier
     * @param ecb
     * @throws ProcessException
     */
	@Override
	public boolean evaluateCondition(String identifier, EngineCallbackB ecb) throws com.ibm.bpe.api.ProcessException { 

		// Stays false unless a branch below picks a condition, so false is what a caller sees if
		// the method returns normally for an unknown identifier.
		boolean returnValue = false;

		try {
			boolean isTracing = TraceLog.isTracing;
			if (isTracing) {
				TraceLog.entry();
			}

			if (isTracing) {
				TraceLog.trace(TraceLogger.TYPE_DEBUG,
					"Dispatching condition " + identifier);
			}

			com.ibm.bpe.framework.ConditionExpression conditionInstance = null;
			// The callback is stored before the condition object is chosen and evaluated, in the
			// same order as the other dispatchers.
			setEngineCallback(ecb);

			// A null identifier fails with NullPointerException at the first equals test below,
			// because identifier is the receiver of every comparison.
			String conditionName = null;

			// Create condition instance for the given id
			if (identifier.equals("1013")) {
				// Each branch pairs a condition class with a name joined from a source and a
				// target part, for example "1013" yields
				// "ApproveWithoutReviewOutput_to_CheckCustomerAccountStatusInput".
				conditionInstance = new CE_TFL_1013();
				conditionName = "ApproveWithoutReviewOutput_"
					+ "to_"
					+ "CheckCustomerAccountStatusInput";
			}

			else if (identifier.equals("1014")) {
				conditionInstance = new CE_TFL_1014();
				conditionName = "ApproveWithoutReviewOutput2_"
					+ "to_"
					+ "MergeInput2";
			}

			else if (identifier.equals("1015")) {
				conditionInstance = new CE_TFL_1015();
				conditionName = "AccountinGoodStandingOutput_"
					+ "to_"
					+ "Merge2Input";
			}

			else if (identifier.equals("1016")) {
				conditionInstance = new CE_TFL_1016();
				conditionName = "AccountinGoodStandingOutput2_"
					+ "to_"
					+ "MergeInput";
			}

			else if (identifier.equals("1018")) {
				conditionInstance = new CE_TFL_1018();
				conditionName = "AcceptableCreditRiskOutput_"
					+ "to_"
					+ "Merge2Input2";
			}

			else if (identifier.equals("1019")) {
				conditionInstance = new CE_TFL_1019();
				conditionName = "AcceptableCreditRiskOutput2_"
					+ "to_"
					+ "CancelOrderandSendNotificationInput";
			}

			else if (identifier.equals("1008")) {
				// Identifiers 1008, 1009 and 1011 select the CE_JFA classes and name an input or
				// output criterion instead of a link; unlisted values such as 1010, 1012 or 1017
				// reach the else branch.
				conditionInstance = new CE_JFA_1008();
				conditionName = "ShipOrdertoCustomer_"
					+ "InputCriterion";
			}

			else if (identifier.equals("1009")) {
				conditionInstance = new CE_JFA_1009();
				conditionName = "ReviewOrder_"
					+ "InputCriterion";
			}
			else if (identifier.equals("1011")) {
				conditionInstance = new CE_JFA_1011();
				conditionName = "OrderHandlingFuture1_"
					+ "OutputCriterion";
			}
			else {
				// An unknown identifier leaves conditionInstance null, so the evaluation step
				// below is skipped.
				Assert.assertion(false,
					"Invalid condition name " + identifier);
			}

			// evaluateJavaCondition runs only when a branch matched, and its result replaces the
			// false default.
			if (null != conditionInstance) {
				
					returnValue =
						evaluateJavaCondition(conditionInstance, conditionName);

			}

		} finally {
			if (TraceLog.isTracing) {
				TraceLog.exit();
			}
		}

		// Returned after the finally block has traced exit.
		return returnValue;

	}
    
    
    /**
     * Evaluates the specified timeout
     * 
     * @param timeoutIdentifier
     * @param ecb
     * @throws ApplicationFaultException
     * @throws RuntimeFaultException
     * @throws StandardFaultException
     */
	public int evaluateForTimeoutExpression(String timeoutIdentifier, EngineCallbackB ecb)
		throws
			com.ibm.bpe.api.ApplicationFaultException,
			com.ibm.bpe.api.RuntimeFaultException,
			com.ibm.bpe.api.StandardFaultException {

		// Zero is returned whenever timeoutInstance stays null, and no identifier sets it in this
		// class.
		int returnValue = 0;

		try {
			boolean isTracing = TraceLog.isTracing;
			if (isTracing) {
				TraceLog.entry();
			}

			if (isTracing) {
				TraceLog.trace(TraceLogger.TYPE_DEBUG,
					"Dispatching for timeout " + timeoutIdentifier);
			}

			com.ibm.bpe.framework.TimeoutExpression timeoutInstance = null;
			// Same callback-first order as the other dispatchers, though no timeout object is ever
			// chosen here.
			setEngineCallback(ecb);
			String timeoutName = null;

			// No timeouts are defined for this process
			Assert.assertion(false, "No timeout available (passed identifier " + timeoutIdentifier + ")");

			// perform the timeout evaluation
			if (null != timeoutInstance) {
				returnValue =
					evaluateJavaTimeout(timeoutInstance, timeoutName);
			}

		} finally {
			if (TraceLog.isTracing) {
				TraceLog.exit();
			}
		}

		return returnValue;

	}
    
    
    /**
     * Evaluates the specified until expression
     * 
     * @param timeoutIdentifier
     * @param ecb
     * @throws ApplicationFaultException
     * @throws RuntimeFaultException
     * @throws StandardFaultException
     */

	public java.util.Calendar evaluateUntilTimeoutExpression(String timeoutIdentifier, EngineCallbackB ecb)
		throws
			com.ibm.bpe.api.ApplicationFaultException,
			com.ibm.bpe.api.RuntimeFaultException,
			com.ibm.bpe.api.StandardFaultException {

		// Null is returned whenever untilInstance stays null, and no identifier sets it in this
		// class.
		java.util.Calendar returnValue = null;

		try {
			boolean isTracing = TraceLog.isTracing;
			if (isTracing) {
				TraceLog.entry();
			}

			if (isTracing) {
				TraceLog.trace(TraceLogger.TYPE_DEBUG,
					"Dispatching until timeout " + timeoutIdentifier);
			}

			com.ibm.bpe.framework.UntilExpression untilInstance = null;
			setEngineCallback(ecb);
			String untilName = null;

			// No until expressions are defined for this process
			Assert.assertion(false, "No until available (passed identifier " + timeoutIdentifier + ")");

			// perform the until evaluation 
			if (null != untilInstance) {
				returnValue =
					evaluateJavaUntil(untilInstance, untilName);
			}

		} finally {
			if (TraceLog.isTracing) {
				TraceLog.exit();
			}
		}

		return returnValue;

	}
    
    
    /**
     * Evaluates the specified repeat-every interval
     *
     * @param repeatEveryIdentifier
     * @param ecb
     * @throws ApplicationFaultException
     * @throws RuntimeFaultException
     * @throws StandardFaultException
     */

	public int evaluateRepeatEveryExpression(String repeatEveryIdentifier, EngineCallbackB ecb)
		throws
			com.ibm.bpe.api.ApplicationFaultException,
			com.ibm.bpe.api.RuntimeFaultException,
			com.ibm.bpe.api.StandardFaultException {

		// Zero is returned whenever repeatEveryInstance stays null, and no identifier sets it in
		// this class.
		int returnValue = 0;

		try {
			boolean isTracing = TraceLog.isTracing;
			if (isTracing) {
				TraceLog.entry();
			}

			if (isTracing) {
				TraceLog.trace(TraceLogger.TYPE_DEBUG,
					"Dispatching for repeatEvery " + repeatEveryIdentifier);
			}

			com.ibm.bpe.framework.RepeatEveryExpression repeatEveryInstance = null;
			setEngineCallback(ecb);
			String repeatEveryName = null;

			// No repeatEvery expressions are defined for this process
			Assert.assertion(false, "No repeatEvery available (passed identifier " + repeatEveryIdentifier + ")");

			// perform the repeatEvery evaluation 
			if (null != repeatEveryInstance) {
				returnValue =
					evaluateRepeatEvery(repeatEveryInstance, repeatEveryName);
			}

		} finally {
			if (TraceLog.isTracing) {
				TraceLog.exit();
			}
		}
		// The result is returned after the finally block has traced exit.
		return returnValue;
	}

}
