/*
 * Evaluates an order-approval rule set: execute unwraps the input data object and fills the label
 * map, then runRules turns the rule set's first rule block into rows via readData and dispatches
 * each row to Rule1, Rule2 or the price-threshold template. Rule1 makes Output the same object as
 * Input, Rule2 clears the automaticApproval flag, and template0 sets it when TotalPrice is within
 * the row's limit. Condition and action results are recorded in booleanMap under rule ids. Output
 * is finally returned bare or inside a wrapper, matching the operation's output type.
 */
package processes.orderhandlingfuture1.ruleset;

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

public class AutomaticApprovalFuture1 
    extends
        GeneratedRuleLogic
    implements
        BusinessRule {
    
    /**
     * Trace results keyed by rule id; a repeated id overwrites the earlier value.
     */
    Map booleanMap = new HashMap();
    ServiceManager serviceManager = new ServiceManager();
    BOFactory dataFactory = (BOFactory)serviceManager.locateService("com/ibm/websphere/bo/BOFactory");
    DataObject Input;
    /**
     * Maps a row position to its id, e.g. r=3 with three ids gives "-1".
     */
    private String getRuleID(int r, String[] ids) {
        if (r < ids.length) {
            return ids[r];
        } else {
            return "-1";
        }
    }
    /**
     * Built when the object is constructed; Rule1 may replace it before it is returned.
     */
    DataObject Output = this.createBO("http://Businessitems", "Order");
    Object iBMGenResult = null;
    
    /**
     * Returns its argument unchanged so a condition can be recorded inline inside an if.
     */
    private boolean trace(String ruleID, boolean result) {
        booleanMap.put(ruleID, new Boolean(result));
        return result;
    }
    
    private boolean trace(String ruleID, Boolean result) {
        return trace(ruleID, result.booleanValue());
    }
    
    /**
     * Indexed by row position in runRules, not by template position.
     */
    private String[] ruleIDs = {
        "2", "5", "8"
    };
    private HashMap ruleLabelMap = null;
    
    public Object execute(OperationType resultsType, Object results, EObject ro) throws ServiceBusinessException {
        // check if the Input is a wrapper like <wrapper><Input>$DataObject></Input></wrapper>
        // if so, unwrap Input
        if (resultsType.isWrapperType(resultsType.getInputType())) {
            // For a wrapper input the payload sits under the "Input" property.
            Input = ((DataObject) results).getDataObject("Input");
        } else
            Input = (DataObject) results ;
        // Map rule labels to their indexes
        initRuleLabelMap();



        RuleLogic rl = (RuleLogic) ro;
        try {
            // Any failure inside the rules, including number parsing, reaches the caller as a
            // ServiceBusinessException.
            runRules(rl);
        } catch (Exception ide) {
            throw new ServiceBusinessException(ide);
        }
        // check if the Output is a wrapper like <wrapper><Output>$DataObject></Output></wrapper>
        // if so, create and return that object with the result here.
        if (resultsType.isWrapperType(resultsType.getOutputType())){
            DataObject wrapper = DataFactory.INSTANCE.create(resultsType.getOutputType());
            wrapper.set("Output", Output);
            iBMGenResult = wrapper;
        } else 
            iBMGenResult = Output;
        return iBMGenResult;
    }
    
    private boolean Rule1() throws java.lang.Exception {
        Output = Input;
        trace("4", true);
        return true;
    }

    private boolean Rule2() throws java.lang.Exception {
        
    			DataObject lBO_OutPutPreDO = null;
    			DataObject lBO_OutputDO = NillableUtility.getDataObject(Output, "Output");
    			lBO_OutPutPreDO = NillableUtility.getDataObject(lBO_OutputDO, "ProcessingPreference", "Output");
    			lBO_OutPutPreDO.setBoolean("automaticApproval", false);
    			trace("7", true);
    			return true;
        
    }
    
    /**
     * With TotalPrice 500 and i1 1000 the condition holds: "id|15" and "id|17" are traced true and
     * automaticApproval becomes true; with TotalPrice 1500 only "id|15" is traced false and Output
     * is left unchanged.
     */
    private boolean template0(String ruleID, double i1) {
        if (trace(
                ruleID + "|15", 
                (NillableUtility.getDataObject(Input, "Input").getDouble("TotalPrice") <= i1))) {
            NillableUtility.getDataObject(NillableUtility.getDataObject(Output, "Output"), "ProcessingPreference",
                    "Output").setBoolean("automaticApproval", true);
            trace(ruleID + "|17", true);
            return true;
        }
        return false;
    }
    
    /**
     * Must run before readData, which looks up each non-template rule's label here; a label
     * missing from the map makes trulePos null and the toString call throws.
     */
    private void initRuleLabelMap() {
        ruleLabelMap = new HashMap(25);
        ruleLabelMap.put("Rule1", new Integer(1));
        ruleLabelMap.put("Rule2", new Integer(2));
    }
    
    /**
     * Produces one row per rule; column 0 is the dispatch code and any further columns hold
     * template parameter values.
     */
    public String[][] readData(RuleLogic rl) {
        List rulesets = ((RuleSet) rl).getRuleBlock();
        if (rulesets.isEmpty()) {
            return new String[0][0];
        }
        RuleBlock rb = (RuleBlock) rulesets.get(0);
        List rule = rb.getRule();
        String[][] result = new String[rule.size()][];
        for (int r = 0; r < rule.size(); r++) {
            Rule currentRule = (Rule) rule.get(r);
            if (currentRule instanceof TemplateInstanceRule) {
                TemplateInstanceRule ti = (TemplateInstanceRule) currentRule;
                List ip = ti.getParameterValue();
                String[] rChunk = new String[ip.size() + 1];
                // Template codes are negative: index 0 becomes -1 and index 1 becomes -2, while a
                // template that is not found (-1) becomes 0.
                int templateIndex = ((RuleSet) rl).getTemplate().indexOf(ti.getTemplateRef());
                templateIndex = (templateIndex + 1) * -1;
                rChunk[0] = String.valueOf(templateIndex);
                // ordering[c] selects which parameter value fills column c+1.
                int[] ordering = getParameterOrdering(ti);
                for (int c = 0; c < ip.size(); c++) {
                    rChunk[c + 1] = ((ParameterValue) ip.get(ordering[c])).getValue().getValue();
                }
                result[r] = rChunk;
            } else {
                String[] rChunk = new String[1];
                String truleLabel = currentRule.getLabel();
                Integer trulePos = (Integer)ruleLabelMap.get(truleLabel);
                rChunk[0] = trulePos.toString();
                result[r] = rChunk;
            }
        }
        return result;
    }
    
    private void runRules(RuleLogic rl) throws java.lang.Exception {
        String[][] rs = readData(rl);
        for (int r = 0; r < rs.length; r++) {
            String[] rChunk = rs[r];
            // Only code -1 (the first template) and labels 1 and 2 run; every other code is
            // skipped by default.
            switch (Integer.parseInt(rChunk[0])) {
                case -1: {
                    String ruleID = getRuleID(r, ruleIDs);
                    // The template's result is traced again under the bare rule id after its inner
                    // condition entries.
                    trace(ruleID, template0(ruleID, Double.parseDouble(rChunk[1])));
                    break;
                }
                case 1: {
                    trace("2", Rule1());
                    break;
                }
                case 2: {
                    trace("5", Rule2());
                    break;
                }
                default:
                    break;
            }
        }
    } // runRules

    /**
     * No configuration condition data is produced; callers get null.
     */
    protected String[][] generateConfigConditionData(Table t, int icnt) {
        return null;
    } // generateConfigConditionData

    /**
     * Falls back to creating the object by element name when creation by type returns null.
     */
    private DataObject createBO (String nameSpace, String objectName) {
        DataObject obj = dataFactory.create(nameSpace, objectName);
        if (obj==null) 
            obj = dataFactory.createByElement(nameSpace, objectName);
        return obj;
    }
}
