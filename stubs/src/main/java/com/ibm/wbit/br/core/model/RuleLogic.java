package com.ibm.wbit.br.core.model;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/** Stand-in for the rule model: a rule definition. */
public abstract class RuleLogic extends MinimalEObjectImpl.Container {
}
