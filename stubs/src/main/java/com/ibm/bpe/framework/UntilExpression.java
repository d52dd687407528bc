package com.ibm.bpe.framework;

import java.util.Calendar;

/** Stand-in: an expression of a process that gives a point in time. */
public interface UntilExpression {
	Calendar evaluate();
}
