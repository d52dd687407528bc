/*
 * Runs an order auto-approval rule set over an order business object. execute unwraps the input
 * and fills the label map, then runRules turns the rule set's first rule block into string rows
 * via readData and dispatches each row by its leading case number. Positive numbers select the
 * labelled plain rules; negative numbers select a template whose single parameter is a price
 * threshold. Each rule writes ProcessingPreference.automaticApproval on Output and records
 * condition outcomes in booleanMap. Input, Output and ruleLabelMap are instance state shared by
 * these steps, and the block's rule order decides which write to automaticApproval wins.
 */
package processes.orderhandlingfuture2.ruleset;

import com.ibm.wbiserver.brules.BusinessRule;
import com.ibm.wbiservers.brules.core.codegen.NillableUtility;
import com.ibm.wbiservers.brules.core.codegen.runtime.GeneratedRuleLogic;
import com.ibm.wbit.br.core.model.ParameterValue;
import com.ibm.wbit.br.core.model.Rule;
import com.ibm.wbit.br.core.model.RuleBlock;
import com.ibm.wbit.br.core.model.RuleLogic;
import com.ibm.wbit.br.core.model.RuleSet;
import com.ibm.wbit.br.core.model.Table;
import com.ibm.wbit.br.core.model.TemplateInstanceRule;
import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.ServiceBusinessException;
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.websphere.sca.scdl.OperationType;
import com.ibm.websphere.sca.sdo.DataFactory;

import commonj.sdo.DataObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class AutomaticApprovalFuture2 
		extends GeneratedRuleLogic implements BusinessRule
{
    /**
     * Holds the latest Boolean for each trace key; a key traced again replaces the old value, and
     * nothing shown clears the map.
     */
    Map booleanMap = new HashMap();
    ServiceManager serviceManager = new ServiceManager();
    BOFactory dataFactory = (BOFactory)serviceManager.locateService("com/ibm/websphere/bo/BOFactory");
    DataObject Input;
    private String getRuleID(int ruleIndex, String[] ids)
    {
        // "-1" is the ID used when there are more rules than entries in ids.
        if (ruleIndex < ids.length)
            return ids[ruleIndex];
        return "-1";
    }

    /**
     * Field initialisers run in textual order, so dataFactory is already set when createBO runs
     * here.
     */
    DataObject Output = createBO("http://Businessitems", "Order");
    Object iBMGenResult = null;

    /**
     * Returns its argument unchanged, so a condition can be wrapped inline while its result is
     * stored.
     */
    private boolean trace(String key, boolean value)
    {
        booleanMap.put(key, new Boolean(value));
        return value;
    }

    /**
     * Unboxes first, so a null Boolean throws NullPointerException.
     */
    private boolean trace(String key, Boolean value)
    {
        return trace(key, value.booleanValue());
    }

    /**
     * Indexed by the rule's row position in the block, not by template; the sixth row onward gets
     * "-1".
     */
    private String[] ruleIDs = {"2", "5", "8", "11", "14"};
    private HashMap ruleLabelMap = null;
    public Object execute(OperationType opType, Object inputObject, EObject ruleLogic) throws ServiceBusinessException
    {
		// With a wrapper input type the business object sits in the wrapper's "Input" property.
		if(opType.isWrapperType(opType.getInputType()))
			Input = ((DataObject) inputObject).getDataObject("Input");
		else Input = (DataObject) inputObject;

        // Must run before runRules, because readData resolves plain-rule labels through this map.
        initRuleLabelMap();
        try
        {
            runRules((RuleLogic) ruleLogic);
        }
        catch (Exception e)
        {
            throw new ServiceBusinessException(e);
        }
        // The output is wrapped in the same way when the operation's output type is a wrapper.
        if(opType.isWrapperType(opType.getOutputType()))
		{
			//Construct an object of the wrapper type for output message
			DataObject resultDO = DataFactory.INSTANCE.create(opType.getOutputType());
			//Use set(...) to set the data into the wrapper type object
			resultDO.set("Output", Output);
			//Set the result to the wrapper type object
			iBMGenResult = resultDO;
		}
		else
		//Set the result to the object of the specified type
		iBMGenResult = Output;
		return iBMGenResult;
    }

    private boolean Rule1() throws Exception
    {
        // Output now refers to the same object as Input, so later automaticApproval writes change
        // the input object and the object from createBO is dropped.
        Output = Input;
        trace("4", true);
        return true;
    }
    private boolean Rule2() throws Exception
    {
        // Sets approval to false; a later template row whose condition holds sets it back to true.
        NillableUtility.getDataObject(NillableUtility.getDataObject(Output, "Output"), "ProcessingPreference", "Output").setBoolean("automaticApproval", false);
        trace("7", true);
        return true;
    }
    private boolean template0(String ruleInstanceID, double totalPriceRegular)
    {
        // With threshold 1000 and TotalPrice 500 the test passes, approval becomes true, and for
        // instance ID "8" the condition is stored under "8|21".
        if (trace(ruleInstanceID + "|21", NillableUtility.getDataObject(Input, "Input").getDouble("TotalPrice") <= totalPriceRegular))
        {
            NillableUtility.getDataObject(NillableUtility.getDataObject(Output, "Output"), "ProcessingPreference", "Output").setBoolean("automaticApproval", true);
            trace(ruleInstanceID + "|23", true);
            return true;
        }
        return false;
    }
    private boolean template1(String ruleInstanceID, double totalPriceSilver)
    {
        // The && short-circuits: when the classification is not SILVER, key "30" is not traced and
        // keeps any earlier value.
        if (trace(ruleInstanceID + "|28", (trace("29", NillableUtility.getString(NillableUtility.getDataObject(NillableUtility.getDataObject(Input, "Input"), "Customer", "Input"), "Classification", "Input.Customer").equals("SILVER"))) && (trace("30", NillableUtility.getDataObject(Input, "Input").getDouble("TotalPrice") <= totalPriceSilver))))
        {
            NillableUtility.getDataObject(NillableUtility.getDataObject(Output, "Output"), "ProcessingPreference", "Output").setBoolean("automaticApproval", true);
            trace(ruleInstanceID + "|32", true);
            return true;
        }
        return false;
    }
    private boolean template2(String ruleInstanceID, double totalPriceGold)
    {
        // Keys "38" and "39" carry no instance prefix, so several GOLD instances overwrite each
        // other's entries; the price here is read from Output.
        if (trace(ruleInstanceID + "|37", (trace("38", NillableUtility.getString(NillableUtility.getDataObject(NillableUtility.getDataObject(Input, "Input"), "Customer", "Input"), "Classification", "Input.Customer").equals("GOLD"))) && (trace("39", NillableUtility.getDataObject(Output, "Output").getDouble("TotalPrice") <= totalPriceGold))))
        {
            NillableUtility.getDataObject(NillableUtility.getDataObject(Output, "Output"), "ProcessingPreference", "Output").setBoolean("automaticApproval", true);
            trace(ruleInstanceID + "|41", true);
            return true;
        }
        return false;
    }
    private void initRuleLabelMap()
    {
        // The 25 only sizes the map; it holds two labels.
        ruleLabelMap = new HashMap(25);
        ruleLabelMap.put("Rule1", new Integer(1));
        ruleLabelMap.put("Rule2", new Integer(2));
    }

    public String[][] readData(RuleLogic ruleLogic)
    {
        List ruleBlockList = ((RuleSet) ruleLogic).getRuleBlock();
        // An empty rule set yields no rows, so runRules does nothing; only the first block is ever
        // read.
        if (ruleBlockList.isEmpty())
            return new String[0][0];
        RuleBlock ruleBlock = (RuleBlock) ruleBlockList.get(0);
        List rules = ruleBlock.getRule();
        String[][] result = new String[rules.size()][];
        for (int i = 0; i < rules.size(); i++)
        {
            Rule rule = (Rule) rules.get(i);
            if (rule instanceof TemplateInstanceRule)
            {
                TemplateInstanceRule templateInstanceRule = (TemplateInstanceRule) rule;
                List parameters = templateInstanceRule.getParameterValue();
                String[] values = new String[parameters.size() + 1];
                // Template instances are encoded as negative case numbers (-1 for the first template)
                int caseIndex = ((RuleSet) ruleLogic).getTemplate().indexOf(templateInstanceRule.getTemplateRef());
                // Template index 0 becomes -1, 1 becomes -2 and 2 becomes -3; a template that is
                // not found gives indexOf -1, which becomes 0 and matches no case.
                caseIndex = (caseIndex + 1) * -1;
                values[0] = String.valueOf(caseIndex);
                // Parameter values follow position 0 in the order given by getParameterOrdering.
                int[] parameterOrdering = getParameterOrdering(templateInstanceRule);
                for (int j = 0; j < parameters.size(); j++)
                    values[j + 1] = ((ParameterValue) parameters.get(parameterOrdering[j])).getValue().getValue();
                result[i] = values;
            }
            else
            {
                String[] values = new String[1];
                String ruleLabel = rule.getLabel();
                // A label absent from the map gives null, and toString then throws
                // NullPointerException.
                Integer index = (Integer)ruleLabelMap.get(ruleLabel);
                values[0] = index.toString();
                result[i] = values;
            }
        }
        return result;
    }

    private void runRules(RuleLogic ruleLogic) throws Exception
    {
        String[][] data = readData(ruleLogic);
        // Rows run in block order, so the last rule that writes automaticApproval decides its
        // value.
        for (int i = 0; i < data.length; i++)
        {
            String[] params = data[i];
            // A case number with no matching branch is skipped without any trace.
            switch (Integer.parseInt(params[0]))
            {
                case 1:
					trace("2", Rule1());
					break;
                case 2:
					trace("5", Rule2());
					break;
                case -1:
				{
					// The ID comes from the row position, so the third row (i = 2) gets "8".
					String ruleID = getRuleID(i, ruleIDs);
					// A non-numeric threshold throws NumberFormatException, which execute wraps in
					// ServiceBusinessException.
					trace(ruleID, template0(ruleID, Double.parseDouble(params[1])));
					break;
				}
                case -2:
                {
                    String ruleID = getRuleID(i, ruleIDs);
                    trace(ruleID, template1(ruleID, Double.parseDouble(params[1])));
                    break;
                }
                case -3:
                {
                    String ruleID = getRuleID(i, ruleIDs);
                    trace(ruleID, template2(ruleID, Double.parseDouble(params[1])));
                    break;
                }
            }
        }

    }

    protected String[][] generateConfigConditionData(Table table, int conditionIndex)
    {
        // No configurable condition data is produced; callers receive null.
        return null;
    }

    private DataObject createBO(String nameSpace, String objectName)
    {
        // Tries creation by type first and falls back to creation by element only when that
        // returns null.
        DataObject busObject = dataFactory.create(nameSpace, objectName);
        if (busObject == null)
            busObject = dataFactory.createByElement(nameSpace, objectName);
        return busObject;
    }
}
