package com.ibm.bpe.framework;

import com.ibm.bpe.api.ProcessException;

/** Stand-in: a Java snippet activity of a process. */
public interface JavaSnippetExpression {
	void execute() throws ProcessException;
}
