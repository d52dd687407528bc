package examples;

import com.ibm.task.api.LocalHumanTaskManager;
import com.ibm.task.api.LocalHumanTaskManagerHome;
import com.ibm.wbiserver.brules.BusinessRule;
import com.ibm.wbiserver.common.selection.InvocationTarget;
import com.ibm.wbiservers.common.selection.GenericSelector;
import com.ibm.wbit.br.core.model.Rule;
import com.ibm.wbit.br.core.model.RuleBlock;
import com.ibm.wbit.br.core.model.RuleSet;
import com.ibm.wbit.br.core.model.TemplateInstanceRule;
import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.ServiceManager;
import com.ibm.websphere.sca.scdl.OperationType;

import commonj.sdo.Type;

import java.io.File;
import java.io.FileInputStream;
import java.time.Instant;
import java.util.Date;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.derby.jdbc.EmbeddedDataSource;
import org.eclipse.jetty.jndi.NamingUtil;

import processes.orderhandlingfuture1.ruleset.AutomaticApprovalFuture1;
import processes.orderhandlingfuture2.ruleset.AutomaticApprovalFuture2;

/**
 * What the process server does for the examples: java:comp/env, the business object types of
 * the messages, and the rule sets of the two rule groups as their definitions would load them.
 */
public class Host {

	static final String NS = "http://Businessitems";
	static final BOFactory BO = (BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory");

	/** The operation InputCriterion of the order-handling process and its rule groups. */
	static final OperationType INPUT_CRITERION = new OperationType("InputCriterion", type("OrderInput"), type("OrderOutput"));

	static Type type(String name) {
		return BO.create(NS, name).getType();
	}

	/**
	 * Binds ClipsAndTacks to the database of selvovik.properties in the working directory (the one
	 * the tools create) and the home of the task manager.
	 */
	static void bindEnvironment(LocalHumanTaskManager taskManager) throws Exception {
		// Both properties must be set before the InitialContext below is created, since it takes
		// its factory from them at that point.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.eclipse.jetty.jndi.InitialContextFactory");
		System.setProperty(Context.URL_PKG_PREFIXES, "org.eclipse.jetty.jndi");
		Properties properties = new Properties();
		// The file is read from the working directory; without it this throws
		// FileNotFoundException.
		try (FileInputStream in = new FileInputStream("selvovik.properties")) {
			properties.load(in);
		}
		EmbeddedDataSource database = new EmbeddedDataSource();
		// With dbpath "data" and database "orders" the name is data/orders where the separator is
		// /. A missing key puts the text null into the name instead of failing.
		database.setDatabaseName(properties.getProperty("dbpath") + File.separator + properties.getProperty("database"));
		Context comp = (Context) new InitialContext().lookup("java:comp");
		NamingUtil.bind(comp, "env/ClipsAndTacks", database);
		NamingUtil.bind(comp, "env/ejb/LocalHumanTaskManagerHome", new LocalHumanTaskManagerHome(taskManager));
	}

	/** Rule1 and Rule2, then one rule a limit, each from its own price-limit template. */
	static RuleSet ruleSet(String... limits) {
		RuleSet ruleSet = new RuleSet();
		RuleBlock block = new RuleBlock();
		block.getRule().add(new Rule("Rule1"));
		block.getRule().add(new Rule("Rule2"));
		for (int i = 0; i < limits.length; i++) {
			String template = "PriceLimit" + (i + 1);
			ruleSet.getTemplate().add(template);
			block.getRule().add(new TemplateInstanceRule("Rule" + (i + 3), template, limits[i]));
		}
		ruleSet.getRuleBlock().add(block);
		return ruleSet;
	}

	/**
	 * Each rule group's rule set, in force from its process version's date on. Future1: one limit
	 * of 500 for every order. Future2: 500 for every order, 1000 for SILVER and 2000 for GOLD.
	 */
	static void wireRuleGroups() {
		// Each rule group is added to its own component with its own start.
		wire("CheckOrderHandlingPolicyforAutomaticApproval_517466816", "2005-12-01T20:00:00Z", "AutomaticApprovalFuture1",
				new AutomaticApprovalFuture1(), ruleSet("500"));
		wire("CheckOrderHandlingPolicyforAutomaticApproval_01287946622", "2006-01-07T20:00:00Z", "AutomaticApprovalFuture2",
				new AutomaticApprovalFuture2(), ruleSet("500", "1000", "2000"));
	}

	private static void wire(String component, String from, String target, BusinessRule rules, RuleSet ruleSet) {
		// The start must be an ISO-8601 instant like those above; text Instant.parse cannot read
		// throws DateTimeParseException.
		GenericSelector.getInstance().addTarget(component, Date.from(Instant.parse(from)), null,
				new InvocationTarget(target, rules, ruleSet));
	}
}
