package com.ibm.wbit.br.core.model;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/** Stand-in for the rule model: a rule, named by its label. */
public class Rule extends MinimalEObjectImpl.Container {

	private final String label;

	public Rule(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
