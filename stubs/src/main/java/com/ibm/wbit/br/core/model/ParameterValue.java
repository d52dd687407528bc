package com.ibm.wbit.br.core.model;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/** Stand-in for the rule model: the value of a template parameter, as written in the rule. */
public class ParameterValue extends MinimalEObjectImpl.Container {

	/** The written value. */
	public static class Value {
		private final String value;

		Value(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	private final Value value;

	public ParameterValue(String value) {
		this.value = new Value(value);
	}

	public Value getValue() {
		return value;
	}
}
