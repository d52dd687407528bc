/*
 * Holds the routing conditions of an order process as inner classes, each evaluating one boolean
 * over process state. Transition conditions read the OrderVariable data object: its approval flag,
 * its total price against the customer's credit, or its status string. Join conditions OR two
 * incoming link states. initializeVariables must run before evaluate, because evaluate
 * dereferences the field it fills, while storeVariables writes nothing back. Static lookup methods
 * map a clicked element's identifier to a condition class, a method name and a fixed Integer, and
 * return null when nothing matches.
 */
package processes.orderhandlingfuture1;

/**
 * The condition classes below are non-static inner classes, so each one needs an instance of this
 * class. They reach its getLinkStatus through the qualified outer this.
 */
public abstract class OrderHandlingFuture120051201T200000EntityAbstractBase
    extends com.ibm.bpe.framework.ProcessBase6 implements java.io.Serializable
{
  /**
   * Fixing the value at 1L keeps the serialized form of this class compatible across recompiles,
   * as long as the field is left unchanged.
   */
  final static long serialVersionUID = 1L;
    
  
  // Empty Constructor
  public OrderHandlingFuture120051201T200000EntityAbstractBase()
  {
    // Only delegates to the superclass constructor; this class declares no instance fields to set
    // up.
    super();
  }


  //
  // Transition Conditions
  //
  
  class CE_TFL_1013 implements com.ibm.bpe.framework.SnippetCodeProvider, com.ibm.bpe.framework.ConditionExpression
  {		
    // snippet handling code;
    
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		// Loads OrderVariable in read-only mode by name into the field below. If evaluate runs
		// before this call, the field is still null and evaluate throws NullPointerException.
		OrderVariable = (commonj.sdo.DataObject)initializeSnippetVariableReadOnly("OrderVariable");
    }
    
    /**
     * Nothing to write back, since the variable was fetched read-only and evaluate only reads it.
     */
    public void storeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		// read-only snippet variable, nothing to store
	}

    /**
     * Returns true exactly when the nested ProcessingPreference object has automaticApproval set,
     * so a true flag gives true and a false flag gives false. If getDataObject yields null, the
     * chained getBoolean call throws NullPointerException, and evaluate does not catch it.
     */
    public boolean evaluate()
      throws com.ibm.bpe.api.ProcessException
    {  
		if (OrderVariable.getDataObject("ProcessingPreference").getBoolean("automaticApproval")) {
			return true;
		}
		return false;
    } 
	
	// snippet code getter
	public byte[][] getSnippetCode() {

	   	   // One row per snippet line; this condition has a single line, so the outer array has
	   	   // length 1.
	   	   byte[][] ret = new byte[1][];
	   	   

	   {
		   // A fresh inner array is built on each call, so a caller that changes the returned
		   // bytes does not affect later calls.
		   ret[0] = getSnippetCodeForLine1();
	   }
	   
 return ret;

	} // getSnippetCode


	// snippet code for line 0001
	private byte[] getSnippetCodeForLine1() {
		// Fixed byte sequence returned as-is. evaluate neither reads nor checks it.
		return new byte[] {
			114,
			101,
			116,
			117,
			114,
			110,
			32,
			40,
			40,
			79,
			114,
			100,
			101,
			114,
			86,
			97,
			114,
			105,
			97,
			98,
			108,
			101,
			46,
			103,
			101,
			116,
			68,
			97,
			116,
			97,
			79,
			98,
			106,
			101,
			99,
			116,
			40,
			34,
			80,
			114,
			111,
			99,
			101,
			115,
			115,
			105,
			110,
			103,
			80,
			114,
			101,
			102,
			101,
			114,
			101,
			110,
			99,
			101,
			34,
			41,
			46,
			103,
			101,
			116,
			66,
			111,
			111,
			108,
			101,
			97,
			110,
			40,
			34,
			97,
			117,
			116,
			111,
			109,
			97,
			116,
			105,
			99,
			65,
			112,
			112,
			114,
			111,
			118,
			97,
			108,
			34,
			41,
			41,
			32,
			61,
			61,
			32,
			40,
			116,
			114,
			117,
			101,
			41,
			41,
			59
					};

		   
	} // getSnippetCodeForLine1
		
    // snippet member variables
    commonj.sdo.DataObject OrderVariable;
  }
  
  /**
   * Reads the same flag as CE_TFL_1013 but passes on the opposite value, so exactly one of the two
   * is true for any loaded flag.
   */
  class CE_TFL_1014 implements com.ibm.bpe.framework.SnippetCodeProvider, com.ibm.bpe.framework.ConditionExpression
  {		
    // snippet handling code;
    
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		// Same read-only load as in CE_TFL_1013, and evaluate depends on it having run first.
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
		// Both operands of && test the same negated flag, so the result equals !automaticApproval.
		// A false flag gives true && true = true; a true flag gives false and skips the second
		// operand.
		if ((!OrderVariable.getDataObject("ProcessingPreference").getBoolean("automaticApproval")) && (!OrderVariable.getDataObject("ProcessingPreference").getBoolean("automaticApproval"))) {
			return true;
		}
		return false;
    } 
	
	// snippet code getter
	public byte[][] getSnippetCode() {

	   	   // Single-row result for the single snippet line, built fresh on each call like the
	   	   // other conditions.
	   	   byte[][] ret = new byte[1][];
	   	   

	   {
		   ret[0] = getSnippetCodeForLine1();
	   }
	   
 return ret;

	} // getSnippetCode


	// snippet code for line 0001
	private byte[] getSnippetCodeForLine1() {
		// Constant data handed to callers of getSnippetCode; evaluate does not read it.
		return new byte[] {
			114,
			101,
			116,
			117,
			114,
			110,
			32,
			40,
			40,
			40,
			40,
			79,
			114,
			100,
			101,
			114,
			86,
			97,
			114,
			105,
			97,
			98,
			108,
			101,
			46,
			103,
			101,
			116,
			68,
			97,
			116,
			97,
			79,
			98,
			106,
			101,
			99,
			116,
			40,
			34,
			80,
			114,
			111,
			99,
			101,
			115,
			115,
			105,
			110,
			103,
			80,
			114,
			101,
			102,
			101,
			114,
			101,
			110,
			99,
			101,
			34,
			41,
			46,
			103,
			101,
			116,
			66,
			111,
			111,
			108,
			101,
			97,
			110,
			40,
			34,
			97,
			117,
			116,
			111,
			109,
			97,
			116,
			105,
			99,
			65,
			112,
			112,
			114,
			111,
			118,
			97,
			108,
			34,
			41,
			41,
			32,
			33,
			61,
			32,
			40,
			116,
			114,
			117,
			101,
			41,
			41,
			41,
			32,
			38,
			38,
			32,
			40,
			33,
			40,
			40,
			40,
			79,
			114,
			100,
			101,
			114,
			86,
			97,
			114,
			105,
			97,
			98,
			108,
			101,
			46,
			103,
			101,
			116,
			68,
			97,
			116,
			97,
			79,
			98,
			106,
			101,
			99,
			116,
			40,
			34,
			80,
			114,
			111,
			99,
			101,
			115,
			115,
			105,
			110,
			103,
			80,
			114,
			101,
			102,
			101,
			114,
			101,
			110,
			99,
			101,
			34,
			41,
			46,
			103,
			101,
			116,
			66,
			111,
			111,
			108,
			101,
			97,
			110,
			40,
			34,
			97,
			117,
			116,
			111,
			109,
			97,
			116,
			105,
			99,
			65,
			112,
			112,
			114,
			111,
			118,
			97,
			108,
			34,
			41,
			41,
			32,
			61,
			61,
			32,
			40,
			116,
			114,
			117,
			101,
			41,
			41,
			41,
			41,
			41,
			59
					};

		   
	} // getSnippetCodeForLine1
		
    // snippet member variables
    commonj.sdo.DataObject OrderVariable;
  }
  
  /**
   * Credit check that passes when the order's price fits within the customer's available credit,
   * equality included.
   */
  class CE_TFL_1015 implements com.ibm.bpe.framework.SnippetCodeProvider, com.ibm.bpe.framework.ConditionExpression
  {		
    // snippet handling code;
    
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		// Fills OrderVariable before evaluate reads its TotalPrice and its nested Customer object.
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
		// Example: TotalPrice 500.0 against AvailableCredit 500.0 gives 500.0 <= 500.0, which is
		// true, while 500.01 gives false. If either value is NaN the comparison is false, so this
		// condition and CE_TFL_1016 both return false.
		if (OrderVariable.getDouble("TotalPrice") <= OrderVariable.getDataObject("Customer").getDouble("AvailableCredit")) {
			return true;
		}
		return false;
    } 
	
	// snippet code getter
	public byte[][] getSnippetCode() {

	   	   // Outer array of length 1 because the condition has one snippet line.
	   	   byte[][] ret = new byte[1][];
	   	   

	   {
		   ret[0] = getSnippetCodeForLine1();
	   }
	   
 return ret;

	} // getSnippetCode


	// snippet code for line 0001
	private byte[] getSnippetCodeForLine1() {
		// Fixed bytes, rebuilt on each call.
		return new byte[] {
			114,
			101,
			116,
			117,
			114,
			110,
			32,
			40,
			40,
			79,
			114,
			100,
			101,
			114,
			86,
			97,
			114,
			105,
			97,
			98,
			108,
			101,
			46,
			103,
			101,
			116,
			68,
			111,
			117,
			98,
			108,
			101,
			40,
			34,
			84,
			111,
			116,
			97,
			108,
			80,
			114,
			105,
			99,
			101,
			34,
			41,
			41,
			32,
			60,
			61,
			32,
			40,
			79,
			114,
			100,
			101,
			114,
			86,
			97,
			114,
			105,
			97,
			98,
			108,
			101,
			46,
			103,
			101,
			116,
			68,
			97,
			116,
			97,
			79,
			98,
			106,
			101,
			99,
			116,
			40,
			34,
			67,
			117,
			115,
			116,
			111,
			109,
			101,
			114,
			34,
			41,
			46,
			103,
			101,
			116,
			68,
			111,
			117,
			98,
			108,
			101,
			40,
			34,
			65,
			118,
			97,
			105,
			108,
			97,
			98,
			108,
			101,
			67,
			114,
			101,
			100,
			105,
			116,
			34,
			41,
			41,
			41,
			59
					};

		   
	} // getSnippetCodeForLine1
		
    // snippet member variables
    commonj.sdo.DataObject OrderVariable;
  }
  
  /**
   * Branch for the case where TotalPrice exceeds AvailableCredit, the counterpart of CE_TFL_1015.
   */
  class CE_TFL_1016 implements com.ibm.bpe.framework.SnippetCodeProvider, com.ibm.bpe.framework.ConditionExpression
  {		
    // snippet handling code;
    
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		// Must run before evaluate, which reads two doubles through this field.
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
		// The second operand repeats the first comparison in negated form, so for ordinary numbers
		// the result is just price > credit. For example, 600.0 against 500.0 gives true && true =
		// true. 500.0 against 500.0 stops at the first operand with false. NaN also stops at the
		// first operand with false.
		if ((OrderVariable.getDouble("TotalPrice") > OrderVariable.getDataObject("Customer").getDouble("AvailableCredit")) && (!(OrderVariable.getDouble("TotalPrice") <= OrderVariable.getDataObject("Customer").getDouble("AvailableCredit")))) {
			return true;
		}
		return false;
    } 
	
	// snippet code getter
	public byte[][] getSnippetCode() {

	   	   // Single-row result array, built new on each call.
	   	   byte[][] ret = new byte[1][];
	   	   

	   {
		   ret[0] = getSnippetCodeForLine1();
	   }
	   
 return ret;

	} // getSnippetCode


	// snippet code for line 0001
	private byte[] getSnippetCodeForLine1() {
		// Constant bytes; evaluate neither uses nor checks them.
		return new byte[] {
			114,
			101,
			116,
			117,
			114,
			110,
			32,
			40,
			40,
			40,
			40,
			79,
			114,
			100,
			101,
			114,
			86,
			97,
			114,
			105,
			97,
			98,
			108,
			101,
			46,
			103,
			101,
			116,
			68,
			111,
			117,
			98,
			108,
			101,
			40,
			34,
			84,
			111,
			116,
			97,
			108,
			80,
			114,
			105,
			99,
			101,
			34,
			41,
			41,
			32,
			62,
			32,
			40,
			79,
			114,
			100,
			101,
			114,
			86,
			97,
			114,
			105,
			97,
			98,
			108,
			101,
			46,
			103,
			101,
			116,
			68,
			97,
			116,
			97,
			79,
			98,
			106,
			101,
			99,
			116,
			40,
			34,
			67,
			117,
			115,
			116,
			111,
			109,
			101,
			114,
			34,
			41,
			46,
			103,
			101,
			116,
			68,
			111,
			117,
			98,
			108,
			101,
			40,
			34,
			65,
			118,
			97,
			105,
			108,
			97,
			98,
			108,
			101,
			67,
			114,
			101,
			100,
			105,
			116,
			34,
			41,
			41,
			41,
			41,
			32,
			38,
			38,
			32,
			40,
			33,
			40,
			40,
			40,
			79,
			114,
			100,
			101,
			114,
			86,
			97,
			114,
			105,
			97,
			98,
			108,
			101,
			46,
			103,
			101,
			116,
			68,
			111,
			117,
			98,
			108,
			101,
			40,
			34,
			84,
			111,
			116,
			97,
			108,
			80,
			114,
			105,
			99,
			101,
			34,
			41,
			41,
			32,
			60,
			61,
			32,
			40,
			79,
			114,
			100,
			101,
			114,
			86,
			97,
			114,
			105,
			97,
			98,
			108,
			101,
			46,
			103,
			101,
			116,
			68,
			97,
			116,
			97,
			79,
			98,
			106,
			101,
			99,
			116,
			40,
			34,
			67,
			117,
			115,
			116,
			111,
			109,
			101,
			114,
			34,
			41,
			46,
			103,
			101,
			116,
			68,
			111,
			117,
			98,
			108,
			101,
			40,
			34,
			65,
			118,
			97,
			105,
			108,
			97,
			98,
			108,
			101,
			67,
			114,
			101,
			100,
			105,
			116,
			34,
			41,
			41,
			41,
			41,
			41,
			41,
			59
					};

		   
	} // getSnippetCodeForLine1
		
    // snippet member variables
    commonj.sdo.DataObject OrderVariable;
  }
  
  /**
   * Checks whether the order's status string is APPROVED.
   */
  class CE_TFL_1018 implements com.ibm.bpe.framework.SnippetCodeProvider, com.ibm.bpe.framework.ConditionExpression
  {		
    // snippet handling code;
    
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		// Loads the read-only OrderVariable that evaluate dereferences for OrderStatus.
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
		// compareTo returns 0 only for identical character sequences, so the match is
		// case-sensitive and exact. "APPROVED" gives true, while "Approved" or "APPROVED " gives
		// false. A null OrderStatus makes the compareTo call throw NullPointerException.
		if (OrderVariable.getString("OrderStatus").compareTo("APPROVED") == 0) {
			return true;
		}
		return false;
    } 
	
	// snippet code getter
	public byte[][] getSnippetCode() {

	   	   // One row for the one snippet line.
	   	   byte[][] ret = new byte[1][];
	   	   

	   {
		   ret[0] = getSnippetCodeForLine1();
	   }
	   
 return ret;

	} // getSnippetCode


	// snippet code for line 0001
	private byte[] getSnippetCodeForLine1() {
		// Fixed byte content returned to getSnippetCode callers only.
		return new byte[] {
			114,
			101,
			116,
			117,
			114,
			110,
			32,
			40,
			79,
			114,
			100,
			101,
			114,
			86,
			97,
			114,
			105,
			97,
			98,
			108,
			101,
			46,
			103,
			101,
			116,
			83,
			116,
			114,
			105,
			110,
			103,
			40,
			34,
			79,
			114,
			100,
			101,
			114,
			83,
			116,
			97,
			116,
			117,
			115,
			34,
			41,
			46,
			99,
			111,
			109,
			112,
			97,
			114,
			101,
			84,
			111,
			40,
			34,
			65,
			80,
			80,
			82,
			79,
			86,
			69,
			68,
			34,
			41,
			32,
			61,
			61,
			32,
			48,
			41,
			59
					};

		   
	} // getSnippetCodeForLine1
		
    // snippet member variables
    commonj.sdo.DataObject OrderVariable;
  }
  
  /**
   * Counterpart of CE_TFL_1018, passing when the status is anything other than APPROVED.
   */
  class CE_TFL_1019 implements com.ibm.bpe.framework.SnippetCodeProvider, com.ibm.bpe.framework.ConditionExpression
  {		
    // snippet handling code;
    
    public void initializeVariables()
      throws com.ibm.bpe.api.StandardFaultException
    {
		// Same read-only load, which must precede evaluate.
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
		// Both operands reduce to "status differs from APPROVED", so "REJECTED" gives true and
		// "APPROVED" gives false at the first operand. This condition and CE_TFL_1018 are never
		// both true for the same non-null status.
		if ((OrderVariable.getString("OrderStatus").compareTo("APPROVED") != 0) && (!(OrderVariable.getString("OrderStatus").compareTo("APPROVED") == 0))) {
			return true;
		}
		return false;
    } 
	
	// snippet code getter
	public byte[][] getSnippetCode() {

	   	   // Result holds exactly one snippet row.
	   	   byte[][] ret = new byte[1][];
	   	   

	   {
		   ret[0] = getSnippetCodeForLine1();
	   }
	   
 return ret;

	} // getSnippetCode


	// snippet code for line 0001
	private byte[] getSnippetCodeForLine1() {
		// Constant bytes, rebuilt per call and unused by evaluate.
		return new byte[] {
			114,
			101,
			116,
			117,
			114,
			110,
			32,
			40,
			40,
			40,
			79,
			114,
			100,
			101,
			114,
			86,
			97,
			114,
			105,
			97,
			98,
			108,
			101,
			46,
			103,
			101,
			116,
			83,
			116,
			114,
			105,
			110,
			103,
			40,
			34,
			79,
			114,
			100,
			101,
			114,
			83,
			116,
			97,
			116,
			117,
			115,
			34,
			41,
			46,
			99,
			111,
			109,
			112,
			97,
			114,
			101,
			84,
			111,
			40,
			34,
			65,
			80,
			80,
			82,
			79,
			86,
			69,
			68,
			34,
			41,
			32,
			33,
			61,
			32,
			48,
			41,
			41,
			32,
			38,
			38,
			32,
			40,
			33,
			40,
			40,
			79,
			114,
			100,
			101,
			114,
			86,
			97,
			114,
			105,
			97,
			98,
			108,
			101,
			46,
			103,
			101,
			116,
			83,
			116,
			114,
			105,
			110,
			103,
			40,
			34,
			79,
			114,
			100,
			101,
			114,
			83,
			116,
			97,
			116,
			117,
			115,
			34,
			41,
			46,
			99,
			111,
			109,
			112,
			97,
			114,
			101,
			84,
			111,
			40,
			34,
			65,
			80,
			80,
			82,
			79,
			86,
			69,
			68,
			34,
			41,
			32,
			61,
			61,
			32,
			48,
			41,
			41,
			41,
			41,
			59
					};

		   
	} // getSnippetCodeForLine1
		
    // snippet member variables
    commonj.sdo.DataObject OrderVariable;
  }
  
  /**
   * Join condition that fires when at least one of two incoming links is true. It reads no process
   * variables, only link states through the enclosing instance.
   */
  class CE_JFA_1008 implements com.ibm.bpe.framework.SnippetCodeProvider, com.ibm.bpe.framework.ConditionExpression
  {
    /**
     * Empty because evaluate reads only link states, so nothing has to be loaded before it runs.
     */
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
    public boolean evaluate()
      throws com.ibm.bpe.api.ProcessException
    {
      
        // getLinkStatus is called on the enclosing process instance. || short-circuits, so the
        // second link is queried only when the first is false. false and true gives true; false
        // and false gives false.
        if ((OrderHandlingFuture120051201T200000EntityAbstractBase.this.getLinkStatus("AccountinGoodStandingOutput_to_Merge2Input")) || (OrderHandlingFuture120051201T200000EntityAbstractBase.this.getLinkStatus("AcceptableCreditRiskOutput_to_Merge2Input2"))) {
          return true;
        }
        return false;
      
    } // evaluate

    // snippet code getter
    public byte[][] getSnippetCode() {
      // One-row result matching the single snippet line.
      byte[][] ret = new byte[1][];
      
      {
		ret[0] = getSnippetCodeForLine1();		  
	  }


      return ret;
  
    } // getSnippetCode
	  
	  
    // snippet code for line [0001]
    private byte[] getSnippetCodeForLine1() {
		// Fixed bytes handed out by getSnippetCode; evaluate does not consult them.
		return new byte[] {
				114,
				101,
				116,
				117,
				114,
				110,
				32,
				40,
				40,
				103,
				101,
				116,
				76,
				105,
				110,
				107,
				83,
				116,
				97,
				116,
				117,
				115,
				40,
				34,
				65,
				99,
				99,
				111,
				117,
				110,
				116,
				105,
				110,
				71,
				111,
				111,
				100,
				83,
				116,
				97,
				110,
				100,
				105,
				110,
				103,
				79,
				117,
				116,
				112,
				117,
				116,
				95,
				116,
				111,
				95,
				77,
				101,
				114,
				103,
				101,
				50,
				73,
				110,
				112,
				117,
				116,
				34,
				41,
				41,
				32,
				124,
				124,
				32,
				40,
				103,
				101,
				116,
				76,
				105,
				110,
				107,
				83,
				116,
				97,
				116,
				117,
				115,
				40,
				34,
				65,
				99,
				99,
				101,
				112,
				116,
				97,
				98,
				108,
				101,
				67,
				114,
				101,
				100,
				105,
				116,
				82,
				105,
				115,
				107,
				79,
				117,
				116,
				112,
				117,
				116,
				95,
				116,
				111,
				95,
				77,
				101,
				114,
				103,
				101,
				50,
				73,
				110,
				112,
				117,
				116,
				50,
				34,
				41,
				41,
				41,
				59
			};
		}


  }
  
  /**
   * Join condition over two links into another merge point, with the same OR rule as CE_JFA_1008.
   */
  class CE_JFA_1009 implements com.ibm.bpe.framework.SnippetCodeProvider, com.ibm.bpe.framework.ConditionExpression
  {
    /**
     * No snippet variables are needed, since the condition depends only on link states.
     */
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
    public boolean evaluate()
      throws com.ibm.bpe.api.ProcessException
    {
      
        // True when either named link is true, and the second link is checked only if the first is
        // false.
        if ((OrderHandlingFuture120051201T200000EntityAbstractBase.this.getLinkStatus("AccountinGoodStandingOutput2_to_MergeInput")) || (OrderHandlingFuture120051201T200000EntityAbstractBase.this.getLinkStatus("ApproveWithoutReviewOutput2_to_MergeInput2"))) {
          return true;
        }
        return false;
      
    } // evaluate

    // snippet code getter
    public byte[][] getSnippetCode() {
      // Single snippet row, as in the other conditions.
      byte[][] ret = new byte[1][];
      
      {
		ret[0] = getSnippetCodeForLine1();		  
	  }


      return ret;
  
    } // getSnippetCode
	  
	  
    // snippet code for line [0001]
    private byte[] getSnippetCodeForLine1() {
		return new byte[] {
				114,
				101,
				116,
				117,
				114,
				110,
				32,
				40,
				40,
				103,
				101,
				116,
				76,
				105,
				110,
				107,
				83,
				116,
				97,
				116,
				117,
				115,
				40,
				34,
				65,
				99,
				99,
				111,
				117,
				110,
				116,
				105,
				110,
				71,
				111,
				111,
				100,
				83,
				116,
				97,
				110,
				100,
				105,
				110,
				103,
				79,
				117,
				116,
				112,
				117,
				116,
				50,
				95,
				116,
				111,
				95,
				77,
				101,
				114,
				103,
				101,
				73,
				110,
				112,
				117,
				116,
				34,
				41,
				41,
				32,
				124,
				124,
				32,
				40,
				103,
				101,
				116,
				76,
				105,
				110,
				107,
				83,
				116,
				97,
				116,
				117,
				115,
				40,
				34,
				65,
				112,
				112,
				114,
				111,
				118,
				101,
				87,
				105,
				116,
				104,
				111,
				117,
				116,
				82,
				101,
				118,
				105,
				101,
				119,
				79,
				117,
				116,
				112,
				117,
				116,
				50,
				95,
				116,
				111,
				95,
				77,
				101,
				114,
				103,
				101,
				73,
				110,
				112,
				117,
				116,
				50,
				34,
				41,
				41,
				41,
				59
			};
		}


  }
  
  /**
   * Join condition in front of the final output. It passes when either of two incoming links is
   * true.
   */
  class CE_JFA_1011 implements com.ibm.bpe.framework.SnippetCodeProvider, com.ibm.bpe.framework.ConditionExpression
  {
    /**
     * Nothing to initialize, because only link states are consulted.
     */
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
    public boolean evaluate()
      throws com.ibm.bpe.api.ProcessException
    {
      
        // Same OR rule: true and false gives true, and both false gives false.
        if ((OrderHandlingFuture120051201T200000EntityAbstractBase.this.getLinkStatus("ShipOrdertoCustomerOutput4_to_OutputCriterion")) || (OrderHandlingFuture120051201T200000EntityAbstractBase.this.getLinkStatus("CancelOrderandSendNotificationOutput_to_OutputCriterion"))) {
          return true;
        }
        return false;
      
    } // evaluate

    // snippet code getter
    public byte[][] getSnippetCode() {
      // One-row array, created new on each call.
      byte[][] ret = new byte[1][];
      
      {
		ret[0] = getSnippetCodeForLine1();		  
	  }


      return ret;
  
    } // getSnippetCode
	  
	  
    // snippet code for line [0001]
    private byte[] getSnippetCodeForLine1() {
		return new byte[] {
				114,
				101,
				116,
				117,
				114,
				110,
				40,
				40,
				40,
				40,
				103,
				101,
				116,
				76,
				105,
				110,
				107,
				83,
				116,
				97,
				116,
				117,
				115,
				40,
				34,
				83,
				104,
				105,
				112,
				79,
				114,
				100,
				101,
				114,
				116,
				111,
				67,
				117,
				115,
				116,
				111,
				109,
				101,
				114,
				79,
				117,
				116,
				112,
				117,
				116,
				52,
				95,
				116,
				111,
				95,
				79,
				117,
				116,
				112,
				117,
				116,
				67,
				114,
				105,
				116,
				101,
				114,
				105,
				111,
				110,
				34,
				41,
				41,
				124,
				124,
				40,
				103,
				101,
				116,
				76,
				105,
				110,
				107,
				83,
				116,
				97,
				116,
				117,
				115,
				40,
				34,
				67,
				97,
				110,
				99,
				101,
				108,
				79,
				114,
				100,
				101,
				114,
				97,
				110,
				100,
				83,
				101,
				110,
				100,
				78,
				111,
				116,
				105,
				102,
				105,
				99,
				97,
				116,
				105,
				111,
				110,
				79,
				117,
				116,
				112,
				117,
				116,
				95,
				116,
				111,
				95,
				79,
				117,
				116,
				112,
				117,
				116,
				67,
				114,
				105,
				116,
				101,
				114,
				105,
				111,
				110,
				34,
				41,
				41,
				41,
				41,
				41,
				59
			};
		}


  }
  
  
  // Findes the DebuggerInfo for click on action
public static com.ibm.bpe.framework.DebuggerInfo bpe_getSnippetDebuggerInfo(String identifier)
  {
    // className is left null, so the guarded block is skipped and null is returned for any
    // identifier.
    String className = null;
	String methodName = "execute";

    if (className != null) {
		Integer line = bpe_getLineDebuggerInfo(className, methodName);
		
		com.ibm.bpe.framework.DebuggerInfo info = new com.ibm.bpe.framework.DebuggerInfo(className, methodName, line);
		return info;
    }
    return null;
  }  // bpe_getSnippetDebuggerInfo
  
    // Findes the DebuggerInfo for click on the expression of a case
    public static com.ibm.bpe.framework.DebuggerInfo bpe_getCaseConditionDebuggerInfo(String srcIdentifier, String dstIdentifier)
    {
      // A String plus the char '_' appends the underscore as a character, so "a" and "b" give
      // "a_b".
      String identifier = srcIdentifier + '_' + dstIdentifier;
    
      // With className null the block below is skipped and the method returns null whatever the
      // two identifiers are.
      String className = null;
      String methodName = "execute";
      if (className != null) {
	  	Integer line = bpe_getLineDebuggerInfo(className, methodName);
	  	com.ibm.bpe.framework.DebuggerInfo info = new com.ibm.bpe.framework.DebuggerInfo(className, methodName, line);
		return info;
    }
      return null;
    }  // bpe_getCaseConditionDebuggerInfo

   // Findes the DebuggerInfo for click on the join condition
  public static com.ibm.bpe.framework.DebuggerInfo bpe_getJoinConditionDebuggerInfo(String identifier)
  {
    // Starts unset and becomes non-null only when one of the identifiers below matches.
    String className = null;
	String methodName = "evaluate";
    // Join identifiers map to the CE_JFA classes by their numeric suffix, so "1009" selects
    // CE_JFA_1009. Any other string leaves className null and the method returns null. A null
    // identifier throws NullPointerException at this equals call.
    if (identifier.equals("1008")) {
		className = "CE_JFA_1008";
	}else if (identifier.equals("1009")) {
		className = "CE_JFA_1009";
	}else if (identifier.equals("1011")) {
		className = "CE_JFA_1011";
    }
       
    // Only a matched, non-null class name reaches bpe_getLineDebuggerInfo, which needs one because
    // it calls className.equals.
    if (className != null) {
		Integer line = bpe_getLineDebuggerInfo(className, methodName);
		
		com.ibm.bpe.framework.DebuggerInfo info = new com.ibm.bpe.framework.DebuggerInfo(className, methodName, line);
		return info;
    }
    return null;
  }  // bpe_getJoinConditionDebuggerInfo


  // Findes the DebuggerInfo for click on transition condition
  public static com.ibm.bpe.framework.DebuggerInfo bpe_getTransitionConditionDebuggerInfo(String sourceIdentifier, String targetIdentifier)
  {
    // The identifier is built as source, underscore, target, for example "x_y" for "x" and "y". It
    // is then matched against each transition's source output and target input below, and
    // anything unmatched returns null.
    String identifier = sourceIdentifier + "_" + targetIdentifier;
    
    // Set only when the joined identifier matches one of the six transition keys below.
    String className = null;
	String methodName = "evaluate";
    // For example, "AccountinGoodStandingOutput" and "Merge2Input" join to a key that selects
    // CE_TFL_1015. These keys lack the "_to_" found in the link names passed to getLinkStatus, so
    // a link name does not match here.
    if (identifier.equals("ApproveWithoutReviewOutput_CheckCustomerAccountStatusInput")) {
		className = "CE_TFL_1013";
	}else if (identifier.equals("ApproveWithoutReviewOutput2_MergeInput2")) {
		className = "CE_TFL_1014";
	}else if (identifier.equals("AccountinGoodStandingOutput_Merge2Input")) {
		className = "CE_TFL_1015";
	}else if (identifier.equals("AccountinGoodStandingOutput2_MergeInput")) {
    	className = "CE_TFL_1016";
	}else if (identifier.equals("AcceptableCreditRiskOutput_Merge2Input2")) {
    	className = "CE_TFL_1018";
	}else if (identifier.equals("AcceptableCreditRiskOutput2_CancelOrderandSendNotificationInput")) {
    	className = "CE_TFL_1019";
       }
    // Unmatched keys fall through with className null and return null.
    if (className != null) {
		Integer line = bpe_getLineDebuggerInfo(className, methodName);
		com.ibm.bpe.framework.DebuggerInfo info = new com.ibm.bpe.framework.DebuggerInfo(className, methodName, line);
		return info;
    }
    return null;
  }  // bpe_getTransitionConditionDebuggerInfo

  // Findes the DebuggerInfo for click on repeat until expression
  public static com.ibm.bpe.framework.DebuggerInfo bpe_getUntilExpressionDebuggerInfo(String identifier)
  {
    // Left null here, so the guarded block is skipped and null is returned for any identifier.
    String className = null;
	String methodName = "evaluate";
	
    if (className != null) {
		Integer line = bpe_getLineDebuggerInfo(className, methodName);
		com.ibm.bpe.framework.DebuggerInfo info = new com.ibm.bpe.framework.DebuggerInfo(className, methodName, line);
		return info;
    }
    return null;
  }  // bpe_getUntilExpressionDebuggerInfo

  // Findes the DebuggerInfo for click on repeat every expression
  public static com.ibm.bpe.framework.DebuggerInfo bpe_getRepeatEveryExpressionDebuggerInfo(String identifier)
  {
    // className stays null, so every call reaches the final return null.
    String className = null;
	String methodName = "evaluate";
	
    if (className != null) {
		Integer line = bpe_getLineDebuggerInfo(className, methodName);
		com.ibm.bpe.framework.DebuggerInfo info = new com.ibm.bpe.framework.DebuggerInfo(className, methodName, line);
		return info;
    }
    return null;
  }  // bpe_getRepeatEveryExpressionDebuggerInfo

  // Findes the DebuggerInfo for click on the deadline expression
  public static com.ibm.bpe.framework.DebuggerInfo bpe_getTimeoutExpressionDebuggerInfo(String identifier)
  {
    // As with the other unmapped lookups, no identifier assigns className, so the result is always
    // null.
    String className = null;
	String methodName = "evaluate";
	
    if (className != null) {
		Integer line = bpe_getLineDebuggerInfo(className, methodName);
		com.ibm.bpe.framework.DebuggerInfo info = new com.ibm.bpe.framework.DebuggerInfo(className, methodName, line);
		return info;
    }
    return null;
  }  // bpe_getTimeoutExpressionDebuggerInfo

  // Findes the DebuggerInfo for click on the while condition
  // or the iterator of a dowhile
  public static com.ibm.bpe.framework.DebuggerInfo bpe_getWhileConditionDebuggerInfo(String identifier)
  {
    // Unassigned class name, so this lookup returns null for each identifier.
    String className = null;
	String methodName = "evaluate";
	
    if (className != null) {
		Integer line = bpe_getLineDebuggerInfo(className, methodName);
		com.ibm.bpe.framework.DebuggerInfo info = new com.ibm.bpe.framework.DebuggerInfo(className, methodName, line);
		return info;
    }
    return null;
  }  // bpe_getWhileConditionDebuggerInfo
  
  
  
  /**
   * Maps a class and method pair to a fixed Integer, listing only evaluate for each of the nine
   * condition classes. ("CE_JFA_1009", "evaluate") gives 208, while ("CE_JFA_1009", "execute") or
   * an unknown class gives null. className must not be null. A null methodName throws only once a
   * listed class name matches, because && skips methodName.equals otherwise.
   */
  public static Integer bpe_getLineDebuggerInfo(String className, String methodName) {
      if (className.equals("CE_TFL_1013") && methodName.equals("evaluate")) {
			// new Integer allocates a separate object on each call, so callers should compare
			// results with equals rather than ==.
			return new Integer(22);
      }else if (className.equals("CE_TFL_1014") && methodName.equals("evaluate")) {
			return new Integer(49);
      }else if (className.equals("CE_TFL_1015") && methodName.equals("evaluate")) {
			return new Integer(76);
      }else if (className.equals("CE_TFL_1016") && methodName.equals("evaluate")) {
			return new Integer(103);
      }else if (className.equals("CE_TFL_1018") && methodName.equals("evaluate")) {
			return new Integer(130);
      }else if (className.equals("CE_TFL_1019") && methodName.equals("evaluate")) {
			return new Integer(156);
      }else if (className.equals("CE_JFA_1008") && methodName.equals("evaluate")) {
			return new Integer(182);
      }else if (className.equals("CE_JFA_1009") && methodName.equals("evaluate")) {
			return new Integer(208);
      }else if (className.equals("CE_JFA_1011") && methodName.equals("evaluate")) {
		return new Integer(234);
      }
      // Reached for any pair not listed above, including each call with methodName "execute".
      return null;
  } // bpe_getLineDebuggerInfo 
}
