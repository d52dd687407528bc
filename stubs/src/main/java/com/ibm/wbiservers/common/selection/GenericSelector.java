package com.ibm.wbiservers.common.selection;

import com.ibm.wbiserver.common.selection.InvocationTarget;
import com.ibm.wbiserver.common.selection.SelectionAlgorithm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the date selector of rule groups: a table per rule group component, filled by the
 * host's wiring, of date ranges to targets and a default target for any other date.
 */
public class GenericSelector implements SelectionAlgorithm {

	private static final GenericSelector instance = new GenericSelector();

	private final Map<String, List<Object[]>> ranges = new ConcurrentHashMap<String, List<Object[]>>();
	private final Map<String, InvocationTarget> defaults = new ConcurrentHashMap<String, InvocationTarget>();

	public static GenericSelector getInstance() {
		return instance;
	}

	/** The target for dates from start (inclusive) to end (exclusive); a null end never comes. */
	public void addTarget(String componentName, Date start, Date end, InvocationTarget target) {
		ranges.computeIfAbsent(componentName, k -> new ArrayList<Object[]>()).add(new Object[] {start, end, target});
	}

	/** The target for dates no range holds; null takes it away. */
	public void setDefaultTarget(String componentName, InvocationTarget target) {
		if (target == null)
			defaults.remove(componentName);
		else
			defaults.put(componentName, target);
	}

	/** The first range holding the date of the key, else the default; empty when neither. */
	public List selectTargets(String componentTns, String componentName, String componentType, String operationName,
			Object[] selectionKey, boolean all) {
		Date date = (Date) selectionKey[0];
		for (Object[] range : ranges.getOrDefault(componentName, Collections.<Object[]>emptyList())) {
			if (!date.before((Date) range[0]) && (range[1] == null || date.before((Date) range[1])))
				return Collections.singletonList(range[2]);
		}
		InvocationTarget target = defaults.get(componentName);
		return target == null ? Collections.emptyList() : Collections.singletonList(target);
	}
}
