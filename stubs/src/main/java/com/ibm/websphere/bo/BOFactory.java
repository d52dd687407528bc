package com.ibm.websphere.bo;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;
import commonj.sdo.helper.HelperContext;
import commonj.sdo.impl.HelperProvider;

import java.io.InputStream;

/**
 * Stand-in for the business object factory: hands on to EclipseLink SDO, with the business
 * objects of Businessitems.xsd loaded once from the classpath, where it is there.
 */
public class BOFactory {

	private final HelperContext context = HelperProvider.getDefaultContext();

	public BOFactory() {
		InputStream xsd = BOFactory.class.getResourceAsStream("/Businessitems.xsd");
		if (xsd != null)
			context.getXSDHelper().define(xsd, null);
	}

	/** A business object of the named type, or null when there is no such type. */
	public DataObject create(String namespace, String typeName) {
		Type type = context.getTypeHelper().getType(namespace, typeName);
		return type == null ? null : createByType(type);
	}

	/** A business object of the type of the named global element, or null when there is none. */
	public DataObject createByElement(String namespace, String elementName) {
		Property element = context.getXSDHelper().getGlobalProperty(namespace, elementName, true);
		return element == null ? null : createByType(element.getType());
	}

	public DataObject createByType(Type type) {
		return context.getDataFactory().create(type);
	}
}
