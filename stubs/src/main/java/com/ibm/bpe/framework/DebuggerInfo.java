package com.ibm.bpe.framework;

/** Stand-in: where the debugger finds an expression: its class, method and line. */
public class DebuggerInfo {

	final String className;
	final String methodName;
	final Integer line;

	public DebuggerInfo(String className, String methodName, Integer line) {
		this.className = className;
		this.methodName = methodName;
		this.line = line;
	}
}
