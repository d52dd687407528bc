package com.ibm.ejs.container;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the EJB container: the host deploys each wrapper with its bean; a call through a
 * wrapper takes a deployed support out, gets the bean in preInvoke and hands the support back
 * after postInvoke.
 */
public class EJSContainer {

	private final Map<EJSWrapper, Object> beans = new ConcurrentHashMap<EJSWrapper, Object>();
	private final boolean jaccNeedsArguments;

	/** jaccNeedsArguments: whether authorization is given the arguments of each call. */
	public EJSContainer(boolean jaccNeedsArguments) {
		this.jaccNeedsArguments = jaccNeedsArguments;
	}

	public void deploy(EJSWrapper wrapper, Object bean) {
		wrapper.container = this;
		if (bean instanceof EJSHome) {
			((EJSHome) bean).container = this;
			((EJSHome) bean).wrapper = wrapper;
		}
		beans.put(wrapper, bean);
	}

	/** A new support for each call; handing it back keeps nothing. */
	public EJSDeployedSupport getEJSDeployedSupport(EJSWrapper wrapper) {
		return new EJSDeployedSupport();
	}

	public void putEJSDeployedSupport(EJSDeployedSupport support) {
	}

	public boolean doesJaccNeedsEJBArguments(EJSWrapper wrapper) {
		return jaccNeedsArguments;
	}

	/** The bean deployed for the wrapper. */
	public Object preInvoke(EJSWrapper wrapper, int methodId, EJSDeployedSupport support, Object[] args)
			throws RemoteException {
		Object bean = beans.get(wrapper);
		if (bean == null)
			throw new RemoteException("No bean deployed for " + wrapper);
		return bean;
	}

	/** Ends the call; an exception the bean raised is reported. */
	public void postInvoke(EJSWrapper wrapper, int methodId, EJSDeployedSupport support) {
		if (support.exception != null)
			System.out.println("Container: method " + methodId + " raised " + (support.checked ? "checked " : "unchecked ")
					+ support.exception);
	}
}
