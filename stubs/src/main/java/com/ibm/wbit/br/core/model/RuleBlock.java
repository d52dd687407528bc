package com.ibm.wbit.br.core.model;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/** Stand-in for the rule model: the rules of a block, in the order they run. */
public class RuleBlock extends MinimalEObjectImpl.Container {

	private final EList<Rule> rule = new BasicEList<Rule>();

	public EList<Rule> getRule() {
		return rule;
	}
}
