/*
 * Runs the CreateDatabase and ListDatabase mains and checks their console output for known rows.
 * It also checks that a second create prints the same customer section as the first.
 */
package com.selvovik.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** Runs the tools as a user does, in the project's root with its selvovik.properties. */
public class DatabaseToolsTest {

	/**
	 * Swaps System.out for an in-memory stream while the tool runs and restores it in finally, so
	 * a tool that throws still leaves the console in place.
	 */
	private static String run(Runnable tool) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			tool.run();
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	private static String customers(String output) {
		// Cuts the output from the customer listing up to the end marker so only that section is
		// compared; if either marker is missing, indexOf gives -1 and substring throws.
		return output.substring(output.indexOf("Displaying customer data"), output.indexOf("End of database"));
	}

	@Test
	public void createPrintsTheCustomersAndASecondRunRecreatesTheSame() {
		String first = run(() -> CreateDatabase.main(new String[0]));
		assertTrue(first, first.contains("End of database create: SELVOVIK"));
		assertTrue(first.contains("customernumber=1004,\ncompanyname=Small Shop"));
		assertTrue(first.contains("classification=GOLD,\ncreditlimit=20000.00,\npin=3333"));
		assertEquals(customers(first), customers(run(() -> CreateDatabase.main(new String[0]))));
	}

	@Test
	public void listPrintsCustomersProductsAndOrderLines() {
		run(() -> CreateDatabase.main(new String[0]));
		String list = run(() -> ListDatabase.main(new String[0]));
		assertTrue(list, list.contains("End of database list: SELVOVIK"));
		assertTrue(list.contains("customernumber=1005,\ncompanyname=New Desk"));
		assertTrue(list.contains("productnumber=P300,\nproductname=Stapler,\nprice=12.95"));
		assertTrue(list.contains("ordernumber=5001,\ncustomernumber=1001,\ntotalprice=27.45,\norderstatus=SHIPPED,\nquantity=1,\nproductnumber=P300"));
	}
}
