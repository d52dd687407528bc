package com.ibm.wbiserver.common.selection;

import java.util.List;

/** Stand-in: chooses the invocation targets of a rule group component for a selection key. */
public interface SelectionAlgorithm {
	List selectTargets(String componentTns, String componentName, String componentType, String operationName,
			Object[] selectionKey, boolean all);
}
