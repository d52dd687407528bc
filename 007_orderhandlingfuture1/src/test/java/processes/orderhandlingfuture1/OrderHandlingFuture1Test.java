/*
 * Checks the automatic-approval rule group with a single price limit, the transition and join
 * conditions of this package's order-handling process, a debugger lookup of a transition
 * condition, and the customer account check. JUnit builds a fresh instance for each test. The
 * @Before method registers the rule set as the component's default target every time, so the null
 * target set in one test does not reach the others. Condition tests share one engine callback per
 * test. It holds the order as OrderVariable and keeps the link statuses that earlier evaluations
 * leave for the joins to read.
 */
package processes.orderhandlingfuture1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.websphere.sca.scdl.OperationType;

import commonj.sdo.DataObject;

import org.junit.Before;
import org.junit.Test;

import processes.orderhandlingfuture1.brg.CheckOrderHandlingPolicyforAutomaticApproval_517466816;
import processes.orderhandlingfuture1.ruleset.AutomaticApprovalFuture1;

public class OrderHandlingFuture1Test {

	static final String COMPONENT = "CheckOrderHandlingPolicyforAutomaticApproval_517466816";
	final BOFactory bo = (BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory");
	/**
	 * This field is initialized through operation(), which uses bo. Field initializers run top to
	 * bottom, so bo must stay declared above it.
	 */
	final OperationType inputCriterion = operation("InputCriterion", "OrderInput");
	final CheckOrderHandlingPolicyforAutomaticApproval_517466816 ruleGroup = new CheckOrderHandlingPolicyforAutomaticApproval_517466816();

	OperationType operation(String name, String inputType) {
		return new OperationType(name, bo.create("http://Businessitems", inputType).getType(),
				bo.create("http://Businessitems", "OrderOutput").getType());
	}

	/** The rule set as its definition loads: Rule1, Rule2, then a price limit of 500. */
	@Before
	public void wireTheRuleSet() {
		// Rule1 and Rule2 come first, then Rule3 as the single instance of the PriceLimit template
		// with the limit 500 that the approval test expects.
		RuleSet rules = new RuleSet();
		RuleBlock block = new RuleBlock();
		block.getRule().add(new Rule("Rule1"));
		block.getRule().add(new Rule("Rule2"));
		rules.getTemplate().add("PriceLimit");
		block.getRule().add(new TemplateInstanceRule("Rule3", "PriceLimit", "500"));
		rules.getRuleBlock().add(block);
		GenericSelector.getInstance().setDefaultTarget(COMPONENT,
				new InvocationTarget("AutomaticApprovalFuture1", new AutomaticApprovalFuture1(), rules));
	}

	/**
	 * Every property the tests below vary is set here, along with a customer number and company
	 * name.
	 */
	DataObject order(double totalPrice, double credit, boolean automaticApproval, String status) {
		DataObject order = bo.create("http://Businessitems", "Order");
		order.setDouble("TotalPrice", totalPrice);
		order.setString("OrderStatus", status);
		DataObject customer = bo.create("http://Businessitems", "CustomerRecord");
		customer.setInt("CustomerNumber", 1001);
		customer.setString("CompanyName", "Clips Corner");
		customer.setDouble("AvailableCredit", credit);
		order.setDataObject("Customer", customer);
		DataObject preference = bo.create("http://Businessitems", "OrderProcessingData");
		preference.setBoolean("automaticApproval", automaticApproval);
		order.setDataObject("ProcessingPreference", preference);
		return order;
	}

	DataObject wrapped(DataObject order) {
		DataObject input = bo.create("http://Businessitems", "OrderInput");
		input.setDataObject("Input", order);
		return input;
	}

	/**
	 * The order is sent with automaticApproval true, credit 0 and status NEW, so a false result
	 * means the rule group cleared the flag on the returned order.
	 */
	boolean approved(double totalPrice) {
		DataObject answer = (DataObject) ruleGroup.invoke(inputCriterion, wrapped(order(totalPrice, 0, true, "NEW")));
		return answer.getDataObject("Output").getDataObject("ProcessingPreference").getBoolean("automaticApproval");
	}

	@Test
	public void ordersUpTo500AreApprovedAutomatically() {
		// The limit is inclusive: 500 stays approved, while 500.01, one cent over, is refused.
		assertTrue(approved(500));
		assertFalse(approved(500.01));
		assertTrue(approved(12.5));
	}

	@Test
	public void theRuleGroupRefusesWhatItCannotSelectFor() {
		try {
			// Refusals come as a SelectorException with these exact messages, one for an operation
			// the component does not offer and one for an Order sent without its OrderInput
			// wrapper.
			ruleGroup.invoke(operation("OutputCriterion", "OrderInput"), wrapped(order(1, 0, false, "NEW")));
			fail();
		} catch (SelectorException e) {
			assertEquals("The operation OutputCriterion is not supported by this component.", e.getMessage());
		}
		try {
			ruleGroup.invoke(operation("InputCriterion", "Order"), order(1, 0, false, "NEW"));
			fail();
		} catch (SelectorException e) {
			assertEquals("The input for operation InputCriterion should be wrapped.", e.getMessage());
		}
		// Without a default target, the synchronous invoke throws NoSelectionTargetException,
		// while invokeAsync reports the same exception through its callback. The one-element array
		// carries the exception out of the lambda. The assertion needs the callback to have run
		// before invokeAsync returns.
		GenericSelector.getInstance().setDefaultTarget(COMPONENT, null);
		try {
			ruleGroup.invoke(inputCriterion, wrapped(order(1, 0, false, "NEW")));
			fail();
		} catch (NoSelectionTargetException e) {
		}
		Exception[] failure = new Exception[1];
		ruleGroup.invokeAsync(inputCriterion, wrapped(order(1, 0, false, "NEW")), (ticket, result, e) -> failure[0] = e, null);
		assertTrue(failure[0] instanceof NoSelectionTargetException);
	}

	final OrderHandlingFuture120051201T200000EntityBase process = new OrderHandlingFuture120051201T200000EntityBase();
	final EngineCallbackB ecb = new EngineCallbackB();

	/**
	 * Stores the order under OrderVariable in the shared callback and evaluates the condition with
	 * that id. Link statuses set by earlier calls stay in the callback.
	 */
	boolean condition(String id, DataObject order) throws Exception {
		ecb.setVariable("OrderVariable", order);
		return process.evaluateCondition(id, ecb);
	}

	@Test
	public void transitionsFollowApprovalCreditAndReview() throws Exception {
		// Each transition is checked both ways. 1013 and 1014 split on automaticApproval. 1015 and
		// 1016 compare TotalPrice with AvailableCredit, and 100 against 100 is still good
		// standing. 1018 and 1019 split on OrderStatus being APPROVED. 1017 is expected to be
		// false.
		assertTrue(condition("1013", order(100, 1000, true, "NEW")));
		assertFalse(condition("1013", order(100, 1000, false, "NEW")));
		assertTrue(condition("1014", order(100, 1000, false, "NEW")));
		assertFalse(condition("1014", order(100, 1000, true, "NEW")));
		assertTrue(condition("1015", order(100, 100, true, "NEW")));
		assertFalse(condition("1015", order(100.5, 100, true, "NEW")));
		assertTrue(condition("1016", order(100.5, 100, true, "NEW")));
		assertFalse(condition("1016", order(100, 100, true, "NEW")));
		assertTrue(condition("1018", order(100, 0, false, "APPROVED")));
		assertFalse(condition("1018", order(100, 0, false, "REJECTED")));
		assertTrue(condition("1019", order(100, 0, false, "REJECTED")));
		assertFalse(condition("1019", order(100, 0, false, "APPROVED")));
		assertFalse(condition("1017", order(100, 0, true, "APPROVED")));
	}

	@Test
	public void joinsWaitForOneOfTheirLinks() throws Exception {
		// No transition has been evaluated yet, so every join starts false.
		DataObject order = order(100, 1000, true, "APPROVED");
		assertFalse(condition("1008", order));
		assertFalse(condition("1009", order));
		assertFalse(condition("1011", order));
		condition("1015", order);
		assertTrue("shipping after a good account", condition("1008", order));
		assertFalse(condition("1009", order));
		// 1014 holding for an order without automatic approval is enough to open join 1009.
		// Re-evaluating 1014 on the automatically approved order closes it again, until 1016 holds
		// for 2000 over 1000 of credit.
		condition("1014", order(100, 1000, false, "NEW"));
		assertTrue("review without automatic approval", condition("1009", order));
		condition("1014", order);
		assertFalse(condition("1009", order));
		condition("1016", order(2000, 1000, true, "NEW"));
		assertTrue("review after a bad account", condition("1009", order));
		// Setting the cancel link into OutputCriterion directly is enough for the end join 1011.
		ecb.setLinkStatus("CancelOrderandSendNotificationOutput_to_OutputCriterion", true);
		assertTrue(condition("1011", order));
	}

	@Test
	public void theDebuggerFindsATransitionConditionByItsSourceAndTarget() {
		// The lookup is static and keyed by a transition's source output and target input; only a
		// non-null result is required.
		assertNotNull(OrderHandlingFuture120051201T200000EntityAbstractBase.bpe_getTransitionConditionDebuggerInfo(
				"ApproveWithoutReviewOutput", "CheckCustomerAccountStatusInput"));
	}

	@Test
	public void theAccountCheckRatesTheCustomer() {
		DataObject order = order(100, 1000, true, "NEW");
		// Only the range of the rating is asserted, 501 to 799 inclusive, not an exact value.
		DataObject checked = new CheckCustomerAccountStatus_1292162843Impl().InputCriterion(order);
		int rating = checked.getDataObject("Customer").getInt("Rating");
		assertTrue("rating " + rating, rating >= 501 && rating <= 799);
	}
}
