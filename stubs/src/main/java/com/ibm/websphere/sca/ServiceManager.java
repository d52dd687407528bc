package com.ibm.websphere.sca;

import com.ibm.websphere.bo.BOFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the service manager: every instance looks services up in one registry that the
 * host's wiring fills; the BOFactory is there from the start.
 */
public class ServiceManager {

	public static final ServiceManager INSTANCE = new ServiceManager();

	private static final Map<String, Object> services = new ConcurrentHashMap<String, Object>();

	static {
		services.put("com/ibm/websphere/bo/BOFactory", new BOFactory());
	}

	/** The host's wiring: makes the service or reference known under that name. */
	public void register(String name, Object service) {
		services.put(name, service);
	}

	/** The service wired under that name, or null. */
	public Object locateService(String name) {
		return services.get(name);
	}
}
