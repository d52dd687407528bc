package com.ibm.bpe.framework;

/** Stand-in: an expression of a process that gives a number of seconds. */
public interface RepeatEveryExpression {
	int evaluate();
}
