package com.ibm.websphere.sca.sdo;

import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;
import commonj.sdo.Type;

/** Stand-in: creates data objects of a type through the BOFactory. */
public class DataFactory {

	public static final DataFactory INSTANCE = new DataFactory();

	public DataObject create(Type type) {
		return ((BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory")).createByType(type);
	}
}
