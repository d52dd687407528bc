/*
 * Exercises the deployed export end to end. Before each test, a synchronous component named
 * "Component" is registered with the ServiceManager. The home bean is then deployed behind the
 * remote home in a new EJSContainer, and create yields the ServiceRemote the tests call. The
 * component returns the operation name, a colon and the input, or throws on the input "fail", so
 * each reply or failure can be traced back to it.
 */
package com.ibm.wsspi.sca.ejb.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceImplSync;
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.websphere.sca.scdl.OperationType;
import com.ibm.websphere.sca.scdl.Reference;
import com.ibm.wsspi.sca.message.Message;

import java.rmi.RemoteException;
import java.util.Base64;

import javax.ejb.RemoveException;

import org.junit.Before;
import org.junit.Test;

public class ModuleExportTest {

	/**
	 * Final and built in the constructor, so each test instance has its own remote home before
	 * deploy binds a home bean to it.
	 */
	final EJSRemoteStatelessexport_processes_orderhandlingfuHome_0d947a6d home;
	ServiceRemote remote;

	public ModuleExportTest() throws RemoteException {
		home = new EJSRemoteStatelessexport_processes_orderhandlingfuHome_0d947a6d();
	}

	@Before
	public void deploy() throws Exception {
		// For operation InputCriterion and input "a", the lambda returns "InputCriterion:a", the
		// body the first test expects.
		ServiceImplSync component = (operation, input) -> {
			if (input.equals("fail"))
				throw new IllegalStateException("component failed");
			return operation.getName() + ":" + input;
		};
		ServiceManager.INSTANCE.register("Component",
				new Service(new Reference(new OperationType("InputCriterion", null, null)), component, null));
		new EJSContainer(true).deploy(home, new EJSStatelessexport_processes_orderhandlingfuHomeBean_0d947a6d());
		remote = home.create();
	}

	@Test
	public void eachFormOfAMessageReachesTheComponent() throws Exception {
		assertEquals("InputCriterion:a", remote.processMessage(new Message("Component", "InputCriterion", "a")).getBody());
		// The byte and Base64 forms carry the same Message serialization, so each reply is decoded
		// back into a Message before its body is compared.
		byte[] bytes = new Message("Component", "InputCriterion", "b").toBytes();
		assertEquals("InputCriterion:b", Message.fromBytes(remote.processMessageBytes(bytes)).getBody());
		String text = Base64.getEncoder().encodeToString(new Message("Component", "InputCriterion", "c").toBytes());
		assertEquals("InputCriterion:c",
				Message.fromBytes(Base64.getDecoder().decode(remote.processMessageString(text))).getBody());
	}

	@Test
	public void aFailureInTheBeanReachesTheCallerAsRemoteException() {
		try {
			remote.processMessage(new Message("Component", "InputCriterion", "fail"));
			fail();
		} catch (RemoteException e) {
			assertEquals("component failed", e.getCause().getMessage());
		}
		// Text that does not decode to a message must surface as a RemoteException whose cause is
		// an IllegalArgumentException.
		try {
			remote.processMessageString("not a message");
			fail();
		} catch (RemoteException e) {
			assertTrue(e.getCause() instanceof IllegalArgumentException);
		}
	}

	@Test
	public void removeByPrimaryKeyPassesTheRemoveExceptionOn() throws Exception {
		try {
			// Removal by primary key must throw a RemoveException whose message contains the key;
			// a normal return fails the test.
			home.remove("key");
			fail();
		} catch (RemoveException e) {
			assertTrue(e.getMessage().contains("key"));
		}
	}
}
