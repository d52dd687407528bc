package com.ibm.bpe.framework;

import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.StandardFaultException;

/** Stand-in: a condition of a process, evaluated against its variables. */
public interface ConditionExpression {
	void initializeVariables() throws StandardFaultException;

	boolean evaluate() throws ProcessException;

	void storeVariables() throws StandardFaultException;
}
