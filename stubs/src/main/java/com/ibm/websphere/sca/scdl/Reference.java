package com.ibm.websphere.sca.scdl;

import java.util.HashMap;
import java.util.Map;

/** Stand-in: the interface of a service reference, its operations by name. */
public class Reference {

	private final Map<String, OperationType> operations = new HashMap<String, OperationType>();

	public Reference(OperationType... operationTypes) {
		for (OperationType operationType : operationTypes)
			operations.put(operationType.getName(), operationType);
	}

	public OperationType getOperationType(String name) {
		return operations.get(name);
	}
}
