/*
 * Checks the automatic-approval rule group that uses one price limit per customer classification,
 * and the transition and join conditions of this package's order-handling process. JUnit builds a
 * fresh instance for each test, so the rule group, process and engine-callback fields start clean.
 * The @Before method registers the rule set as the component's default target before every test,
 * which also replaces the null target one test installs. Rule-group tests send an OrderInput that
 * wraps an order and read automaticApproval back from the OrderOutput. Condition tests store the
 * order in the callback as OrderVariable and evaluate a condition by its id. Join tests rely on
 * earlier transition evaluations leaving link statuses in that same callback.
 */
package processes.orderhandlingfuture2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.bpe.framework.EngineCallbackB;
import com.ibm.wbiserver.common.exception.NoSelectionTargetException;
import com.ibm.wbiserver.common.exception.SelectorException;
import com.ibm.wbiserver.common.selection.InvocationTarget;
import com.ibm.wbiservers.common.selection.GenericSelector;
import com.ibm.wbit.br.core.model.Rule;
import com.ibm.wbit.br.core.model.RuleBlock;
import com.ibm.wbit.br.core.model.RuleSet;
import com.ibm.wbit.br.core.model.TemplateInstanceRule;
import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.ServiceBusinessException;
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.websphere.sca.scdl.OperationType;

import commonj.sdo.DataObject;

import org.junit.Before;
import org.junit.Test;

import processes.orderhandlingfuture2.brg.CheckOrderHandlingPolicyforAutomaticApproval_01287946622;
import processes.orderhandlingfuture2.ruleset.AutomaticApprovalFuture2;

public class OrderHandlingFuture2Test {

	final BOFactory bo = (BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory");

	/**
	 * Builds an Order whose Customer carries the available credit, and a Classification only when
	 * classification is non-null. A null classification leaves that property unset, which the
	 * rule-failure test depends on.
	 */
	DataObject order(double totalPrice, double credit, String classification, boolean automaticApproval, String status) {
		DataObject order = bo.create("http://Businessitems", "Order");
		order.setDouble("TotalPrice", totalPrice);
		order.setString("OrderStatus", status);
		DataObject customer = bo.create("http://Businessitems", "CustomerRecord");
		if (classification != null)
			customer.setString("Classification", classification);
		customer.setDouble("AvailableCredit", credit);
		order.setDataObject("Customer", customer);
		DataObject preference = bo.create("http://Businessitems", "OrderProcessingData");
		preference.setBoolean("automaticApproval", automaticApproval);
		order.setDataObject("ProcessingPreference", preference);
		return order;
	}

	static final String COMPONENT = "CheckOrderHandlingPolicyforAutomaticApproval_01287946622";
	final CheckOrderHandlingPolicyforAutomaticApproval_01287946622 ruleGroup = new CheckOrderHandlingPolicyforAutomaticApproval_01287946622();

	/** The rule set as its definition loads: 500, SILVER 1000, GOLD 2000. */
	@Before
	public void wireTheRuleSet() {
		// Rule1 and Rule2 come first, then one template instance per limit: Template0 with 500 as
		// Rule3, Template1 with 1000 as Rule4 and Template2 with 2000 as Rule5. The tests below
		// expect these to be the limits for REGULAR, SILVER and GOLD orders.
		RuleSet rules = new RuleSet();
		RuleBlock block = new RuleBlock();
		block.getRule().add(new Rule("Rule1"));
		block.getRule().add(new Rule("Rule2"));
		String[] limits = {"500", "1000", "2000"};
		for (int i = 0; i < limits.length; i++) {
			rules.getTemplate().add("Template" + i);
			block.getRule().add(new TemplateInstanceRule("Rule" + (i + 3), "Template" + i, limits[i]));
		}
		rules.getRuleBlock().add(block);
		// Setting the default target again before each test undoes the null target that
		// theRuleGroupRefusesWhatItCannotSelectFor leaves behind.
		GenericSelector.getInstance().setDefaultTarget(COMPONENT,
				new InvocationTarget("AutomaticApprovalFuture2", new AutomaticApprovalFuture2(), rules));
	}

	OperationType operation(String name, String inputType) {
		return new OperationType(name, bo.create("http://Businessitems", inputType).getType(),
				bo.create("http://Businessitems", "OrderOutput").getType());
	}

	DataObject wrapped(DataObject order) {
		DataObject input = bo.create("http://Businessitems", "OrderInput");
		input.setDataObject("Input", order);
		return input;
	}

	/**
	 * The order is sent with credit 0, status NEW and automaticApproval false, so a true result
	 * means the rule group set the flag on the order it returns under Output.
	 */
	boolean approved(double totalPrice, String classification) {
		DataObject input = wrapped(order(totalPrice, 0, classification, false, "NEW"));
		DataObject answer = (DataObject) ruleGroup.invoke(operation("InputCriterion", "OrderInput"), input);
		return answer.getDataObject("Output").getDataObject("ProcessingPreference").getBoolean("automaticApproval");
	}

	@Test
	public void eachClassificationHasItsOwnLimit() {
		// Limits are inclusive: 500 passes for REGULAR and 1000 passes for SILVER, while 1000.5
		// and 2001 fail. 1494 passes only under GOLD's limit of 2000.
		assertTrue(approved(500, "REGULAR"));
		assertFalse(approved(747, "REGULAR"));
		assertTrue(approved(1000, "SILVER"));
		assertFalse(approved(1000.5, "SILVER"));
		assertTrue(approved(1494, "GOLD"));
		assertFalse(approved(2001, "GOLD"));
	}

	@Test
	public void aRuleFailureReachesTheCallerAsBusinessException() {
		try {
			// Classification is left unset here. The rule group must surface the rule's failure as
			// a ServiceBusinessException whose message names the path
			// Input.Customer.Classification.
			approved(747, null);
			fail();
		} catch (ServiceBusinessException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Input.Customer.Classification"));
		}
	}

	@Test
	public void theRuleGroupRefusesWhatItCannotSelectFor() {
		try {
			// An operation the component does not offer and an unwrapped Order input are each
			// refused with a SelectorException carrying these exact messages.
			ruleGroup.invoke(operation("OutputCriterion", "OrderInput"), wrapped(order(1, 0, "GOLD", false, "NEW")));
			fail();
		} catch (SelectorException e) {
			assertEquals("The operation OutputCriterion is not supported by this component.", e.getMessage());
		}
		try {
			ruleGroup.invoke(operation("InputCriterion", "Order"), order(1, 0, "GOLD", false, "NEW"));
			fail();
		} catch (SelectorException e) {
			assertEquals("The input for operation InputCriterion should be wrapped.", e.getMessage());
		}
		// With no default target left, invokeAsync must hand a NoSelectionTargetException to its
		// callback instead of throwing. The assertion right after the call also requires the
		// callback to have run before invokeAsync returns. The one-element array lets the lambda
		// record the exception, since a lambda may only capture effectively final locals.
		GenericSelector.getInstance().setDefaultTarget(COMPONENT, null);
		Exception[] failure = new Exception[1];
		ruleGroup.invokeAsync(operation("InputCriterion", "OrderInput"), wrapped(order(1, 0, "GOLD", false, "NEW")),
				(ticket, result, e) -> failure[0] = e, null);
		assertTrue(failure[0] instanceof NoSelectionTargetException);
	}

	final OrderHandlingFuture220060107T200000EntityBase process = new OrderHandlingFuture220060107T200000EntityBase();
	final EngineCallbackB ecb = new EngineCallbackB();

	/**
	 * Stores the order under OrderVariable, the read-only snippet variable the transition
	 * conditions load, and evaluates the condition with that id. The same callback keeps link
	 * statuses between calls within a test.
	 */
	boolean condition(String id, DataObject order) throws Exception {
		ecb.setVariable("OrderVariable", order);
		return process.evaluateCondition(id, ecb);
	}

	@Test
	public void transitionsFollowApprovalCreditAndReview() throws Exception {
		// Each transition is checked from both sides. 1013 and 1014 split on automaticApproval.
		// 1015 and 1016 compare TotalPrice with AvailableCredit, and 300 against 300 counts as
		// good standing. 1019 and 1020 split on OrderStatus being exactly APPROVED.
		assertTrue(condition("1013", order(100, 1000, "REGULAR", true, "NEW")));
		assertFalse(condition("1013", order(100, 1000, "REGULAR", false, "NEW")));
		assertTrue(condition("1014", order(100, 1000, "REGULAR", false, "NEW")));
		assertFalse(condition("1014", order(100, 1000, "REGULAR", true, "NEW")));
		assertTrue(condition("1015", order(300, 300, "REGULAR", true, "NEW")));
		assertFalse(condition("1015", order(313.75, 300, "REGULAR", true, "NEW")));
		assertTrue(condition("1016", order(313.75, 300, "REGULAR", true, "NEW")));
		assertFalse(condition("1016", order(300, 300, "REGULAR", true, "NEW")));
		assertTrue(condition("1019", order(100, 0, "REGULAR", false, "APPROVED")));
		assertFalse(condition("1019", order(100, 0, "REGULAR", false, "REJECTED")));
		assertTrue(condition("1020", order(100, 0, "REGULAR", false, "REJECTED")));
		assertFalse(condition("1020", order(100, 0, "REGULAR", false, "APPROVED")));
		// Id 1018 is expected to evaluate false, even for an approved order.
		assertFalse(condition("1018", order(100, 0, "REGULAR", false, "APPROVED")));
	}

	@Test
	public void joinsWaitForOneOfTheirLinks() throws Exception {
		// Setting automaticApproval true together with status REJECTED lets one order drive both a
		// good account check and a rejected review.
		DataObject order = order(100, 1000, "REGULAR", true, "REJECTED");
		// No transition has been evaluated yet, so no join holds.
		assertFalse(condition("1008", order));
		assertFalse(condition("1009", order));
		assertFalse(condition("1011", order));
		// Evaluating 1015 true (100 within 1000 of credit) is enough for the shipping join 1008.
		// The cancel join 1009 keeps waiting.
		condition("1015", order);
		assertTrue("shipping after a good account", condition("1008", order));
		assertFalse(condition("1009", order));
		condition("1020", order);
		assertTrue("cancel after a rejected review", condition("1009", order));
		// Re-evaluating 1015 with 2000 over 1000 of credit makes 1008 false again, so the latest
		// evaluation of a link wins.
		condition("1015", order(2000, 1000, "REGULAR", true, "NEW"));
		assertFalse(condition("1008", order));
		condition("1019", order(100, 0, "REGULAR", false, "APPROVED"));
		assertTrue("shipping after an approved review", condition("1008", order));
		// The end join 1011 holds once the shipping link into OutputCriterion is set directly.
		ecb.setLinkStatus("ShipOrdertoCustomerOutput4_to_OutputCriterion", true);
		assertTrue(condition("1011", order));
	}
}
