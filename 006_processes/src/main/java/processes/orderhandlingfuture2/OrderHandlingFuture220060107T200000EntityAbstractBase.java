package processes.orderhandlingfuture2;

/**
 * Condition expressions of the process, kept as inner classes so the join conditions can read link
 * statuses of the enclosing process instance. Each evaluate returns whether its link fires.
 */
public abstract class OrderHandlingFuture220060107T200000EntityAbstractBase
    extends com.ibm.bpe.framework.ProcessBase6 implements java.io.Serializable
{
  /**
   * Kept fixed so serialized instances still deserialize after this class changes; a different
   * value makes them unreadable.
   */
  final static long serialVersionUID = 1L;
    
  
  // Empty Constructor
  public OrderHandlingFuture220060107T200000EntityAbstractBase()
  {
    super();
  }


  //
  // Transition Conditions
  //
  
  class CE_TFL_1013 implements com.ibm.bpe.framework.ConditionExpression
  {		
    /**
     * The variable is fetched read-only, which is why storeVariables below writes nothing back.
     */
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		OrderVariable = (commonj.sdo.DataObject)initializeSnippetVariableReadOnly("OrderVariable");
    }
    
    public void storeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		// read-only snippet variable, nothing to store
	}

    /**
     * 1013 and 1014 test the same flag with opposite results, so exactly one of the two fires for
     * any order that has a ProcessingPreference.
     */
    public boolean evaluate()
      throws com.ibm.bpe.api.ProcessException
    {  
		// Automatically approved orders go on to the account check.
		if (OrderVariable.getDataObject("ProcessingPreference").getBoolean("automaticApproval")) {
			return true;
		}
		return false;
    } 
		
    // snippet member variables
    commonj.sdo.DataObject OrderVariable;
  }
  
  class CE_TFL_1014 implements com.ibm.bpe.framework.ConditionExpression
  {		
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		OrderVariable = (commonj.sdo.DataObject)initializeSnippetVariableReadOnly("OrderVariable");
    }
    
    public void storeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		// read-only snippet variable, nothing to store
	}

    public boolean evaluate()
      throws com.ibm.bpe.api.ProcessException
    {  
		// Orders that are not approved automatically go to review.
		if (!OrderVariable.getDataObject("ProcessingPreference").getBoolean("automaticApproval")) {
			return true;
		}
		return false;
    } 
		
    // snippet member variables
    commonj.sdo.DataObject OrderVariable;
  }
  
  class CE_TFL_1015 implements com.ibm.bpe.framework.ConditionExpression
  {		
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		OrderVariable = (commonj.sdo.DataObject)initializeSnippetVariableReadOnly("OrderVariable");
    }
    
    public void storeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		// read-only snippet variable, nothing to store
	}

    /**
     * Equal amounts count as good standing: a TotalPrice of 300 against an AvailableCredit of 300
     * passes, 313.75 does not. 1016 is the strict opposite, so each order takes one of the two
     * links, except when either value is NaN, which makes both comparisons false.
     */
    public boolean evaluate()
      throws com.ibm.bpe.api.ProcessException
    {  
		// The account is in good standing when the order is within the available credit.
		if (OrderVariable.getDouble("TotalPrice") <= OrderVariable.getDataObject("Customer").getDouble("AvailableCredit")) {
			return true;
		}
		return false;
    } 
		
    // snippet member variables
    commonj.sdo.DataObject OrderVariable;
  }
  
  class CE_TFL_1016 implements com.ibm.bpe.framework.ConditionExpression
  {		
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		OrderVariable = (commonj.sdo.DataObject)initializeSnippetVariableReadOnly("OrderVariable");
    }
    
    public void storeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		// read-only snippet variable, nothing to store
	}

    public boolean evaluate()
      throws com.ibm.bpe.api.ProcessException
    {  
		// An order above the available credit is cancelled.
		if (OrderVariable.getDouble("TotalPrice") > OrderVariable.getDataObject("Customer").getDouble("AvailableCredit")) {
			return true;
		}
		return false;
    } 
		
    // snippet member variables
    commonj.sdo.DataObject OrderVariable;
  }
  
  class CE_TFL_1019 implements com.ibm.bpe.framework.ConditionExpression
  {		
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		OrderVariable = (commonj.sdo.DataObject)initializeSnippetVariableReadOnly("OrderVariable");
    }
    
    public void storeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		// read-only snippet variable, nothing to store
	}

    /**
     * compareTo is an exact, case-sensitive match, so "approved" in any other case falls to 1020.
     * A null OrderStatus throws here and in 1020 alike.
     */
    public boolean evaluate()
      throws com.ibm.bpe.api.ProcessException
    {  
		// A reviewed order that was approved is shipped.
		if (OrderVariable.getString("OrderStatus").compareTo("APPROVED") == 0) {
			return true;
		}
		return false;
    } 
		
    // snippet member variables
    commonj.sdo.DataObject OrderVariable;
  }
  
  class CE_TFL_1020 implements com.ibm.bpe.framework.ConditionExpression
  {		
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		OrderVariable = (commonj.sdo.DataObject)initializeSnippetVariableReadOnly("OrderVariable");
    }
    
    public void storeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		// read-only snippet variable, nothing to store
	}

    public boolean evaluate()
      throws com.ibm.bpe.api.ProcessException
    {  
		// Any other review outcome cancels the order.
		if (!(OrderVariable.getString("OrderStatus").compareTo("APPROVED") == 0)) {
			return true;
		}
		return false;
    } 
		
    // snippet member variables
    commonj.sdo.DataObject OrderVariable;
  }
  
  //
  // Join Conditions
  //
  
  class CE_JFA_1008 implements com.ibm.bpe.framework.ConditionExpression
  {
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
      // no snippet variable does exist	  
    }
    public void storeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
      // no snippet variable does exist	  
    }
    /**
     * Either link is enough; the join does not wait for both. The link names must match those of
     * the process model exactly.
     */
    public boolean evaluate()
      throws com.ibm.bpe.api.ProcessException
    {
      
        // Shipping starts when the account check or the review approved the order.
        if ((OrderHandlingFuture220060107T200000EntityAbstractBase.this.getLinkStatus("AccountinGoodStandingOutput_to_Merge2Input")) || (OrderHandlingFuture220060107T200000EntityAbstractBase.this.getLinkStatus("AcceptableCreditRiskOutput_to_Merge2Input2"))) {
          return true;
        }
        return false;
      
    } // evaluate
  }
  
  class CE_JFA_1009 implements com.ibm.bpe.framework.ConditionExpression
  {
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
      // no snippet variable does exist	  
    }
    public void storeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
      // no snippet variable does exist	  
    }
    /**
     * Same rule as 1008, for the two links that turn the order down.
     */
    public boolean evaluate()
      throws com.ibm.bpe.api.ProcessException
    {
      
        // Cancelling starts when the account check or the review turned the order down.
        if ((OrderHandlingFuture220060107T200000EntityAbstractBase.this.getLinkStatus("AccountinGoodStandingOutput2_to_MergeInput")) || (OrderHandlingFuture220060107T200000EntityAbstractBase.this.getLinkStatus("AcceptableCreditRiskOutput2_to_MergeInput2"))) {
          return true;
        }
        return false;
      
    } // evaluate
  }
  
  class CE_JFA_1011 implements com.ibm.bpe.framework.ConditionExpression
  {
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
      // no snippet variable does exist	  
    }
    public void storeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
      // no snippet variable does exist	  
    }
    /**
     * Either end link is enough to finish the process.
     */
    public boolean evaluate()
      throws com.ibm.bpe.api.ProcessException
    {
      
        // The process ends when the order was shipped or cancelled.
        if ((OrderHandlingFuture220060107T200000EntityAbstractBase.this.getLinkStatus("ShipOrdertoCustomerOutput4_to_OutputCriterion")) || (OrderHandlingFuture220060107T200000EntityAbstractBase.this.getLinkStatus("CancelOrderandSendNotificationOutput_to_OutputCriterion"))) {
          return true;
        }
        return false;
      
    } // evaluate
  }
}
