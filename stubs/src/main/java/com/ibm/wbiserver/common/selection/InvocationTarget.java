package com.ibm.wbiserver.common.selection;

import com.ibm.wbiserver.brules.BusinessRule;
import com.ibm.websphere.sca.scdl.OperationType;

import org.eclipse.emf.ecore.EObject;

/** Stand-in: a rule set a rule group can select, its generated logic and its rule definition. */
public class InvocationTarget {

	private final String targetID;
	private final BusinessRule businessRule;
	private final EObject ruleLogic;

	public InvocationTarget(String targetID, BusinessRule businessRule, EObject ruleLogic) {
		this.targetID = targetID;
		this.businessRule = businessRule;
		this.ruleLogic = ruleLogic;
	}

	public String getTargetID() {
		return targetID;
	}

	public Object invoke(String componentTns, String componentName, OperationType operationType, Object input) {
		return businessRule.execute(operationType, input, ruleLogic);
	}
}
