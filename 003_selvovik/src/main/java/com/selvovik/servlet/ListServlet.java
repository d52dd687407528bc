/*
 * Renders one HTML page that lists customers, products and orders from the database, plus a form
 * that posts a customer number to DeleteServlet. GET is delegated to doPost. doPost takes one
 * connection per request, runs three queries through a single Statement, and closes the connection
 * in its finally block. Text columns pass through escape before they are written. The DataSource
 * found by getConnection is kept in a field, so every later request of this servlet instance
 * reuses it.
 */
package com.selvovik.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

public class ListServlet extends HttpServlet implements Servlet {

    /**
     * Stays null until the first getConnection call, which looks it up and keeps it for all later
     * requests.
     */
    private DataSource ds = null;
    /**
     * JNDI name that getConnection puts after the java:comp/env/ prefix.
     */
    private String datasourceRef = "ClipsAndTacks";

    /** 
     * The doGet method of the servlet. <br>
     *
     * This method is called when a form has its tag value method equals to get.
     * 
     * @param request the request send by the client to the server
     * @param response the response send by the server to the client
     * @throws ServletException if an error occurred
     * @throws IOException if an error occurred
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        // GET and POST produce the same page.
        doPost( request, response );
    }

    /** 
     * The doPost method of the servlet. <br>
     *
     * This method is called when a form has its tag value method equals to post.
     * 
     * @param request the request send by the client to the server
     * @param response the response send by the server to the client
     * @throws ServletException if an error occurred
     * @throws IOException if an error occurred
     */
    protected void doPost( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {
        Connection con = null;
        try {
            PrintWriter out = response.getWriter( );
            out.println( "<html><body>" );
            // getConnection returns null instead of throwing, so a failed lookup or connect shows
            // up here as a NullPointerException on createStatement. The catch below wraps it in a
            // ServletException.
            con = getConnection();
            Statement stmt = con.createStatement();
            out.println( "<h2>Customer data</h2>" );
            ResultSet result = stmt.executeQuery( "SELECT * FROM CT.CUSTOMER" );
            out.println( "<table border=1 cellpadding=3><tr><th>Number</th><th>Company</th><th>Contact</th>" +
                               "<th>Address</th><th>Rating</th><th>Class</th><th>Credit</th><th>Pin</th><th>e-mail</th></tr>" );
            while ( result.next( ) ) {
                // The contact cell joins first and last name, and the address cell joins four
                // columns with commas. A null text column comes back from escape as null, so
                // concatenation prints the word null.
                out.println( "<tr><td>" + result.getInt( "customernumber" ) + "</td>" +
                                   "<td>" + escape( result.getString( "companyname" ) ) + "</td>" +
                                   "<td>" + escape( result.getString( "contactfirstname" ) ) + " " + escape( result.getString( "contactlastname" ) ) + "</td>" +
                                   "<td>" + escape( result.getString( "streetaddress" ) ) + ", " + escape( result.getString( "city" ) ) + ", " +
                                   escape( result.getString( "country" ) ) + ", " + escape( result.getString( "postalcode" ) ) + "</td>" +
                                   "<td align=right>" + result.getInt( "rating" ) + "</td>" +
                                   "<td>" + escape( result.getString( "classification" ) ) + "</td>" +
                                   "<td>$" + result.getString( "creditLimit" ) + "</td>" +
                                   "<td>" + result.getInt( "pin" ) + "</td>" +
                                   "<td>" + escape( result.getString( "email" ) ) + "</td>" );
            }
            out.println( "</table>" );
            out.println( "<p></p>" );
            // DeleteServlet parses customerNumber with Integer.parseInt and redirects back to
            // ListServlet, so the user returns to this page after a delete.
            out.println( "<form method=\"post\" action=\"DeleteServlet\" name=\"deleteForm\">" );
            out.println( "Customer Number <INPUT type=\"text\" name=\"customerNumber\" size=10>" );
            out.println( "<INPUT type=\"submit\" name=\"deleteCustomer\" value=\"Delete Customer\">" );
            out.println( "</form>" );
            out.println( "<h2>Product data</h2>" );
            // Running a new query on the same Statement closes the previous ResultSet, which is
            // why the customer rows are fully read first.
            result = stmt.executeQuery( "SELECT * FROM CT.PRODUCT" );
            out.println( "<table border=1 cellpadding=3><tr><th>Number</th><th>Name</th><th>Price</th><th>Description</th></tr>" );
            while ( result.next( ) ) {
                out.println( "<tr><td>" + escape( result.getString( "productnumber" ) ) + "</td>" +
                                   "<td>" + escape( result.getString("productname") ) + "</td>" +
                                   "<td align=right>$" + result.getString("price") + "</td>" +
                                   "<td>" + escape( result.getString("description") ) + "</td></tr>" );
            }
            out.println( "</table>" );
            out.println( "<h2>Order data</h2>" );
            // The inner join yields one row per order item, and an order with no items does not
            // appear.
            result = stmt.executeQuery( "SELECT m.ordernumber, m.customernumber, m.totalprice, m.orderstatus, i.quantity, i.productnumber FROM CT.ORDERMAIN m, CT.ORDERITEM i WHERE i.ordernumber = m.ordernumber" );
            out.println( "<table border=1 cellpadding=3><tr><th>Number</th><th>Customer</th>" +
                               "<th>Total Price</th><th>Status</th><th>Quantity/Product</th></tr>" );
            // rows of the same order are grouped into one nested item table
            int previousorder = 0;
            while ( result.next( ) ) {
                int nextorder = result.getInt( "ordernumber" );
                // A previousorder of 0 marks the first row. Grouping relies on rows of one order
                // being adjacent. For rows (order 1, item A), (1, B), (2, C): the first row opens
                // order 1 with A in its nested table. The second row only adds an inner row for B.
                // The third row closes order 1 and opens order 2 with C.
                if( previousorder == 0 ) {
                    out.println( "<tr><td>" + result.getInt( "ordernumber" ) + "</td>" +
                                       "<td>" + result.getInt( "customernumber" ) + "</td>" +
                                       "<td align=right>$" + result.getBigDecimal( "totalprice" ) + "</td>" +
                                       "<td>" + escape( result.getString("orderstatus") ) + "</td>" +
                                       "<td><table><tr><td width=50>&nbsp;" + result.getInt("quantity") + "</td>" +
                                       "<td>" + escape( result.getString("productnumber") ) + "</td></tr>" );
                } else if( nextorder != previousorder ) {
                    // Closes the nested table and outer row of the previous order before starting
                    // the new order's row.
                    out.println( "</table></td></tr>" +
                                       "<tr><td>" + result.getInt( "ordernumber" ) + "</td>" +
                                       "<td>" + result.getInt( "customernumber" ) + "</td>" +
                                       "<td align=right>$" + result.getBigDecimal( "totalprice" ) + "</td>" +
                                       "<td>" + escape( result.getString("orderstatus") ) + "</td>" +
                                       "<td><table><tr><td width=50>&nbsp;" + result.getInt("quantity") + "</td>" +
                                       "<td>" + escape( result.getString("productnumber") ) + "</td></tr>" );
                } else {
                    // Same order as the previous row, so only another quantity/product row goes
                    // into the open nested table.
                    out.println( "<tr><td>&nbsp;" + result.getInt("quantity") + "</td>" +
                                 "<td>" + escape( result.getString("productnumber") ) + "</td></tr>" );
                }
                // Updated after each row, so the next row is compared against the order just
                // written.
                previousorder = nextorder;
            }
            // Closes the nested table still open from the last order, then the outer table.
            out.println( "</table></td></tr></table>" );
            out.println( "<p>End of database list</body></html> " );
        } catch ( Throwable e ) {
            System.out.println( "Exception thrown: " + e.getMessage( ) );
            e.printStackTrace( );
            throw new ServletException( e );
        } finally {
            // Runs on success and on failure, so the connection is released either way. An error
            // while closing is ignored.
            try {
                if ( con != null ) {
                    con.close( );
                }
            } catch ( SQLException e ) {
            }
        }
    }

    // text read from the database, with the characters HTML reads as markup escaped
    private static String escape( String text ) {
        // Null passes through unchanged rather than becoming an empty string.
        if ( text == null ) {
            return null;
        }
        // Ampersands are replaced first so that the entities added by the later replacements are
        // not escaped again. For example, "<" becomes "&lt;", not "&amp;lt;".
        return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" );
    }

        /**
         * On any failure it prints the message to standard error and returns null, so callers must
         * expect null.
         */
        private Connection getConnection() {
        Connection con = null;
        try {
            // The JNDI lookup runs only while no DataSource is cached. Each call still asks the
            // DataSource for a new connection.
            if ( ds == null ) {
                InitialContext ctx = new InitialContext( );
                ds = (DataSource) ctx.lookup( "java:comp/env/" + datasourceRef );
            }
            con = ds.getConnection();
        } catch ( Exception e ) {
            System.err.println( "Connection exception: " + e.getMessage( ) );
        }
        return con;
    }
    
}
