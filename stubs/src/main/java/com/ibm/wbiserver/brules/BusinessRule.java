package com.ibm.wbiserver.brules;

import com.ibm.websphere.sca.ServiceBusinessException;
import com.ibm.websphere.sca.scdl.OperationType;

import org.eclipse.emf.ecore.EObject;

/** Stand-in: generated rule logic that runs a rule definition on an operation's input. */
public interface BusinessRule {
	Object execute(OperationType operationType, Object input, EObject ruleLogic) throws ServiceBusinessException;
}
