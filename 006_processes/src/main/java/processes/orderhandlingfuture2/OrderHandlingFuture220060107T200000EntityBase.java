/*
 * Routes process-engine requests, each keyed by a string identifier, to expression objects and
 * evaluates them through helpers inherited from the abstract base class. Every entry point follows
 * the same order: trace entry, store the engine callback, pick an expression instance by
 * identifier, evaluate it only if one was picked, then trace exit in a finally block. Only
 * evaluateCondition maps any identifiers, nine in all. The snippet, timeout, until and
 * repeat-every dispatchers map none and call a false assertion for every identifier they receive.
 */
package processes.orderhandlingfuture2;

import com.ibm.bpe.api.ApplicationFaultException;
import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.RuntimeFaultException;
import com.ibm.bpe.api.StandardFaultException;
import com.ibm.bpe.framework.ConditionExpression;
import com.ibm.bpe.framework.EngineCallbackB;
import com.ibm.bpe.framework.JavaSnippetExpression;
import com.ibm.bpe.framework.RepeatEveryExpression;
import com.ibm.bpe.framework.TimeoutExpression;
import com.ibm.bpe.framework.UntilExpression;
import com.ibm.bpe.util.Assert;
import com.ibm.bpe.util.TraceLog;
import com.ibm.bpe.util.TraceLogger;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Adds identifier dispatch on top of the abstract base and keeps no instance fields of its own.
 */
public class OrderHandlingFuture220060107T200000EntityBase
	extends OrderHandlingFuture220060107T200000EntityAbstractBase
	implements Serializable
{

	/**
	 * Generated serial version UID
	 */
	static final long serialVersionUID = 1L;

	/*
	 * Dispatches a snippet by identifier; this process defines no snippets.
	 */
	public void invokeSnippet(String identifier, EngineCallbackB ecb) throws ProcessException {
		try {
		    if (TraceLog.isTracing) TraceLog.entry();
	        if (TraceLog.isTracing) TraceLog.trace(TraceLogger.TYPE_DEBUG, "Dispatching snippet "+identifier);

	        JavaSnippetExpression snippetInstance = null;
			// The callback is stored on inherited state before any dispatch, so an evaluation in
			// this call works with the callback passed here.
			setEngineCallback(ecb);
	        String activityName = null;        
	        // No snippet identifier is mapped, so this assertion is reached on every call and
	        // snippetInstance stays null when the check below runs.
	        Assert.assertion(false, "No snippet available (passed identifier " + identifier + ")");
			if (snippetInstance != null)
				executeJavaSnippet(snippetInstance, activityName);
		}
		finally {
            // Placing exit tracing in finally keeps it paired with the entry trace even when the
            // assertion or an evaluation throws.
            if (TraceLog.isTracing) TraceLog.exit();
		}
	}

	/*
	 * Maps a condition identifier to its generated condition class and evaluates it.
	 */
	public boolean evaluateCondition(String identifier, EngineCallbackB ecb) throws ProcessException {
		// Stays false for an unknown identifier if the assertion returns normally.
		boolean returnValue=false;
		try {
		    if (TraceLog.isTracing) TraceLog.entry();
	        if (TraceLog.isTracing) TraceLog.trace(TraceLogger.TYPE_DEBUG, "Dispatching condition "+identifier);

	        ConditionExpression conditionInstance = null;
			setEngineCallback(ecb);
            String conditionName = null;
	        // The identifier is compared with equals, so a null identifier throws
	        // NullPointerException here. Each match picks a condition class and the name passed
	        // along with it; for example, "1015" yields CE_TFL_1015, evaluated under the name
	        // AccountinGoodStandingOutput_to_Merge2Input.
	        if (identifier.equals("1013")) {
	        	conditionInstance = new CE_TFL_1013();
                conditionName = "ApproveWithoutReviewOutput_to_CheckCustomerAccountStatusInput";
	        }
	        else if (identifier.equals("1014")) {
	        	conditionInstance = new CE_TFL_1014();
                conditionName = "ApproveWithoutReviewOutput2_to_ReviewOrderInput";
	        }
	        else if (identifier.equals("1015")) {
	        	conditionInstance = new CE_TFL_1015();
                conditionName = "AccountinGoodStandingOutput_to_Merge2Input";
	        }
	        else if (identifier.equals("1016")) {
	        	conditionInstance = new CE_TFL_1016();
                conditionName = "AccountinGoodStandingOutput2_to_MergeInput";
	        }
	        else if (identifier.equals("1019")) {
	        	conditionInstance = new CE_TFL_1019();
                conditionName = "AcceptableCreditRiskOutput_to_Merge2Input2";
	        }
	        else if (identifier.equals("1020")) {
	        	conditionInstance = new CE_TFL_1020();
                conditionName = "AcceptableCreditRiskOutput2_to_MergeInput2";
	        }
	        else if (identifier.equals("1008")) {
	        	// Identifiers 1008, 1009 and 1011 use CE_JFA_ classes, with names ending in
	        	// InputCriterion or OutputCriterion rather than the X_to_Y names above.
	        	conditionInstance = new CE_JFA_1008();
                conditionName = "ShipOrdertoCustomer_InputCriterion";
	        }
	        else if (identifier.equals("1009")) {
	        	conditionInstance = new CE_JFA_1009();
                conditionName = "CancelOrderandSendNotification_InputCriterion";
	        }
	        else if (identifier.equals("1011")) {
	        	conditionInstance = new CE_JFA_1011();
                conditionName = "OrderHandlingFuture2_OutputCriterion";
	        }
			else {
				// Unmapped identifiers, including gaps such as "1010" or "1012", reach this
				// assertion and leave conditionInstance null.
				Assert.assertion(false, "Invalid condition name " + identifier);
			}
			
			// The null guard means evaluateJavaCondition runs only for one of the nine mapped
			// identifiers.
			if (conditionInstance != null)
				returnValue = evaluateJavaCondition(conditionInstance, conditionName);
		}
		finally {
            if (TraceLog.isTracing) TraceLog.exit();
		}
		return returnValue;
	}	
	
	public int evaluateForTimeoutExpression(
		String timeoutIdentifier,
		EngineCallbackB ecb)
		throws
			ApplicationFaultException,
			RuntimeFaultException,
			StandardFaultException {
		// Returned as 0 when no timeout is evaluated.
		int returnValue = 0;
		try {
		    if (TraceLog.isTracing) TraceLog.entry();
	        if (TraceLog.isTracing) TraceLog.trace(TraceLogger.TYPE_DEBUG, "Dispatching for timeout "+timeoutIdentifier);
	        TimeoutExpression timeoutInstance = null;
			setEngineCallback(ecb);
            String timeoutName = null;
            // No timeout identifier is mapped, so every call reaches this assertion with
            // timeoutInstance still null.
            Assert.assertion(false, "No timeout available (passed identifier " + timeoutIdentifier + ")");
			if (timeoutInstance != null)
				returnValue = evaluateJavaTimeout(timeoutInstance, timeoutName);
		}
		finally {
            if (TraceLog.isTracing) TraceLog.exit();
		}
		return returnValue;
	}
	
	public Calendar evaluateUntilTimeoutExpression(
		String timeoutIdentifier,
		EngineCallbackB ecb)
		throws
			ApplicationFaultException,
			RuntimeFaultException,
			StandardFaultException {
		// Returned as null when no deadline is evaluated.
		Calendar returnValue = null;
		try {
		    if (TraceLog.isTracing) TraceLog.entry();
	        if (TraceLog.isTracing) TraceLog.trace(TraceLogger.TYPE_DEBUG, "Dispatching until timeout "+timeoutIdentifier);
	        UntilExpression untilInstance = null;
			setEngineCallback(ecb);
            String untilName = null;
            // No until identifier is mapped, so every call reaches this assertion and
            // evaluateJavaUntil is skipped by the guard below.
            Assert.assertion(false, "No until available (passed identifier " + timeoutIdentifier + ")");
			if (untilInstance != null)
				returnValue = evaluateJavaUntil(untilInstance, untilName);
		}
		finally {
            if (TraceLog.isTracing) TraceLog.exit();
		}
		return returnValue;
	}
	
	public int evaluateRepeatEveryExpression(
		String repeatEveryIdentifier,
		EngineCallbackB ecb)
		throws
			ApplicationFaultException,
			RuntimeFaultException,
			StandardFaultException {
		// Returned as 0 when no interval is evaluated.
		int returnValue = 0;
		try {
		    if (TraceLog.isTracing) TraceLog.entry();
	        if (TraceLog.isTracing) TraceLog.trace(TraceLogger.TYPE_DEBUG, "Dispatching for repeatEvery " + repeatEveryIdentifier);
	        RepeatEveryExpression repeatEveryInstance = null;
			setEngineCallback(ecb);
            String repeatEveryName = null;
            // No repeat-every identifier is mapped, so every call reaches this assertion with
            // repeatEveryInstance null.
            Assert.assertion(false, "No repeatEvery available (passed identifier " + repeatEveryIdentifier + ")");
			if (repeatEveryInstance != null)
				returnValue = evaluateRepeatEvery(repeatEveryInstance, repeatEveryName);
		}
		finally {
            if (TraceLog.isTracing) TraceLog.exit();
		}
		return returnValue;
	}

	
}
