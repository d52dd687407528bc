package com.ibm.wsspi.sca.ejb.module;

import com.ibm.ejs.container.EJSHome;
import com.ibm.wsspi.sca.ejb.module.impl.ServiceSessionBean;

/**
 * Deployed home bean of the module's export: create deploys a new remote wrapper with its session
 * bean in this home's container; the other home calls come from EJSHome.
 */
public class EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d
	extends EJSHome
{
	/**
	 * Each call deploys a new wrapper with its own new ServiceSessionBean in this home's
	 * container, so no two wrappers share a bean instance.
	 */
	public EJSRemoteStatelessexport_processes_orderhandlingfu_0d947a6d create()
		throws java.rmi.RemoteException, javax.ejb.CreateException
	{
		EJSRemoteStatelessexport_processes_orderhandlingfu_0d947a6d wrapper =
			new EJSRemoteStatelessexport_processes_orderhandlingfu_0d947a6d();
		container.deploy(wrapper, new ServiceSessionBean());
		return wrapper;
	}
}
