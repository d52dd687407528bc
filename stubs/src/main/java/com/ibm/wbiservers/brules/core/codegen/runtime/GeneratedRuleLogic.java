package com.ibm.wbiservers.brules.core.codegen.runtime;

import com.ibm.wbit.br.core.model.TemplateInstanceRule;

/** Stand-in for the base of generated rule logic. */
public abstract class GeneratedRuleLogic {

	/** The positions of a template rule's parameter values, in the order they are declared. */
	protected int[] getParameterOrdering(TemplateInstanceRule rule) {
		int[] ordering = new int[rule.getParameterValue().size()];
		for (int i = 0; i < ordering.length; i++)
			ordering[i] = i;
		return ordering;
	}
}
