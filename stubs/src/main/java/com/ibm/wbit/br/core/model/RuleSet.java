package com.ibm.wbit.br.core.model;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/** Stand-in for the rule model: a rule set, its rule blocks and the templates its rules use. */
public class RuleSet extends RuleLogic {

	private final EList<RuleBlock> ruleBlock = new BasicEList<RuleBlock>();
	private final EList<Object> template = new BasicEList<Object>();

	public EList<RuleBlock> getRuleBlock() {
		return ruleBlock;
	}

	public EList<Object> getTemplate() {
		return template;
	}
}
