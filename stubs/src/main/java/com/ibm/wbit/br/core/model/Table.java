package com.ibm.wbit.br.core.model;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/** Stand-in for the rule model: a decision table. */
public class Table extends MinimalEObjectImpl.Container {
}
