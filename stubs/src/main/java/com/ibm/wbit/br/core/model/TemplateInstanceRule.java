package com.ibm.wbit.br.core.model;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/** Stand-in for the rule model: a rule made from a template with parameter values. */
public class TemplateInstanceRule extends Rule {

	private final Object templateRef;
	private final EList<ParameterValue> parameterValue = new BasicEList<ParameterValue>();

	public TemplateInstanceRule(String label, Object templateRef, String... values) {
		super(label);
		this.templateRef = templateRef;
		for (String value : values)
			parameterValue.add(new ParameterValue(value));
	}

	public Object getTemplateRef() {
		return templateRef;
	}

	public EList<ParameterValue> getParameterValue() {
		return parameterValue;
	}
}
