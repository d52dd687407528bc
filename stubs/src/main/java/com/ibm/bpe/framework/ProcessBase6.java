package com.ibm.bpe.framework;

import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.StandardFaultException;

import java.util.Calendar;

/**
 * Stand-in for the base of a generated process class: runs its expressions against the engine
 * callback of the call.
 */
public abstract class ProcessBase6 {

	private EngineCallbackB engineCallback;

	public abstract void invokeSnippet(String identifier, EngineCallbackB ecb) throws ProcessException;

	public abstract boolean evaluateCondition(String identifier, EngineCallbackB ecb) throws ProcessException;

	protected void setEngineCallback(EngineCallbackB ecb) {
		engineCallback = ecb;
	}

	/** The value of a process variable, to be read by an expression. */
	protected Object initializeSnippetVariableReadOnly(String name) throws StandardFaultException {
		return engineCallback.getVariable(name);
	}

	protected boolean getLinkStatus(String linkName) {
		return engineCallback.getLinkStatus(linkName);
	}

	/** Evaluates the condition and records the answer as the status of the link it names. */
	protected boolean evaluateJavaCondition(ConditionExpression condition, String name) throws ProcessException {
		condition.initializeVariables();
		boolean result = condition.evaluate();
		condition.storeVariables();
		engineCallback.setLinkStatus(name, result);
		return result;
	}

	protected void executeJavaSnippet(JavaSnippetExpression snippet, String activityName) throws ProcessException {
		snippet.execute();
	}

	protected int evaluateJavaTimeout(TimeoutExpression timeout, String name) {
		return timeout.evaluate();
	}

	protected Calendar evaluateJavaUntil(UntilExpression until, String name) {
		return until.evaluate();
	}

	protected int evaluateRepeatEvery(RepeatEveryExpression repeatEvery, String name) {
		return repeatEvery.evaluate();
	}
}
