package com.ibm.task.api;

import java.util.List;

/** Stand-in: the rows of a task query, read from the first after next(). */
public class QueryResultSet {

	private final List<Object[]> rows;
	private int row = -1;

	QueryResultSet(List<Object[]> rows) {
		this.rows = rows;
	}

	public int size() {
		return rows.size();
	}

	public boolean next() {
		return ++row < rows.size();
	}

	public Object getOID(int column) {
		return rows.get(row)[column - 1];
	}

	public String getString(int column) {
		return (String) rows.get(row)[column - 1];
	}
}
