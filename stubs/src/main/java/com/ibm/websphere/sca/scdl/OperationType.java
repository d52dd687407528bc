package com.ibm.websphere.sca.scdl;

import commonj.sdo.Type;

/**
 * Stand-in: an operation's name and its input and output types. A wrapper type is one that
 * carries its message in a part named Input or Output.
 */
public class OperationType {

	private final String name;
	private final Type inputType;
	private final Type outputType;

	public OperationType(String name, Type inputType, Type outputType) {
		this.name = name;
		this.inputType = inputType;
		this.outputType = outputType;
	}

	public String getName() {
		return name;
	}

	public Type getInputType() {
		return inputType;
	}

	public Type getOutputType() {
		return outputType;
	}

	public boolean isWrapperType(Type type) {
		return type != null && (type.getProperty("Input") != null || type.getProperty("Output") != null);
	}
}
