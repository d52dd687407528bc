package com.ibm.wbiservers.brules.core.codegen;

import commonj.sdo.DataObject;

/** Stand-in: reads a value for generated rule logic; a missing value throws naming its path. */
public class NillableUtility {

	private static <T> T present(T value, String path) {
		if (value == null)
			throw new NullPointerException(path + " is not set");
		return value;
	}

	public static DataObject getDataObject(DataObject object, String path) {
		return present(object, path);
	}

	public static DataObject getDataObject(DataObject object, String property, String path) {
		return present(getDataObject(object, path).getDataObject(property), path + "." + property);
	}

	public static String getString(DataObject object, String property, String path) {
		return present(getDataObject(object, path).getString(property), path + "." + property);
	}
}
