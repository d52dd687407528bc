package com.selvovik.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

/** 
 * Drops, recreates and fills the database tables using the SQL statements
 * read from /WEB-INF/selvovik.properties.
 */
public class CreateDatabaseServlet extends HttpServlet implements Servlet {

    /**
     * Looked up once on the first request and then reused. Like every field here, it is shared by
     * all requests to this servlet instance.
     */
    private DataSource ds = null;
    private String datasourceRef = "ClipsAndTacks";
    private String dbname = null;
    /**
     * The SQL fields are overwritten by every request in getProperties, so each run uses the file
     * as it is at that moment.
     */
    private String createCustomer = null;
    private String createProduct = null;
    private String createOrder = null;
    private String createItem = null;
    private String orderCustomer = null;
    private String itemOrder = null;
    private String itemProduct = null;
    private String insertCustomer = null;
    private String insertProduct = null;
    private String insertOrder = null;
    private String insertItem = null;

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

        doPost(request, response);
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
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // one connection per request, so that concurrent requests do not share it
        Connection con = null;
        try {
            PrintWriter out = response.getWriter();
            out.println("<html><body>");
            // load properties
            getProperties();
            // dbname stays null when the file has no "database" key, or when no load has ever
            // succeeded. The page then ends after the opening tags with no message. A failed load
            // keeps the values from an earlier request.
            if (dbname == null) {
                return;
            }
            out.println("<h2>Initializing database " + dbname + "</h2>");
            out.println("Connecting to database ");
            // getConnection returns null on failure, so createStatement throws and the error is
            // handled in the catch below.
            con = getConnection();
            Statement stmt = con.createStatement();
            // Drops run in the reverse of the creation order below, so the tables that others
            // point to are dropped last.
            String dropTable[] = {"drop table ct.orderitem",
                "drop table ct.ordermain",
                "drop table ct.product",
                "drop table ct.customer"};
            out.println("<p>Dropping existing tables...");
            // Each drop has its own try, so a missing table does not stop the remaining drops. Its
            // error is ignored.
            for (int i = 0; i < dropTable.length; i++) {
                try {
                    // if tables don't exist this call will generate an exception
                    out.println("<br>" + dropTable[i]);
                    stmt.execute(dropTable[i]);
                } catch (Exception e) {
                }
            }
            out.println("<p>Creating tables...");
            out.println("<br>Creating table CUSTOMER...");
            stmt.execute(createCustomer);
            out.println("<br>Creating table PRODUCT...");
            stmt.execute(createProduct);
            out.println("<br>Creating table ORDERMAIN...");
            stmt.execute(createOrder);
            out.println("<br>Creating table ORDERITEM...");
            stmt.execute(createItem);
            // Foreign keys are added only after all four tables exist. The inserts come after the
            // keys, so the customer, product, order, item order must satisfy them.
            out.println("<p>Creating foreign keys...");
            stmt.execute(orderCustomer);
            stmt.execute(itemOrder);
            stmt.execute(itemProduct);
            out.println("<p>Inserting data into tables...");
            out.println("<br>Insert table CUSTOMER...");
            stmt.execute(insertCustomer);
            out.println("<br>Insert table PRODUCT...");
            stmt.execute(insertProduct);
            out.println("<br>Insert table ORDERMAIN...");
            stmt.execute(insertOrder);
            out.println("<br>Insert table ORDERITEM...");
            stmt.execute(insertItem);
            // commit also closes the connection, even when the commit fails.
            commit(con);
            out.println("<p>End of database create: " + dbname);
            out.println("</body></html>");
        } catch (Throwable e) {
            System.out.println("Exception thrown: " + e.getMessage());
            e.printStackTrace();
            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException e2) {
            }
            throw new ServletException(e);
        }
    }

    /**
     * Returns null when the JNDI lookup or getConnection fails. The cause is only printed.
     */
    private Connection getConnection() {
        Connection con = null;
        try {
            if (ds == null) {
                InitialContext ctx = new InitialContext();
                ds = (DataSource) ctx.lookup("java:comp/env/" + datasourceRef);

            }
            con = ds.getConnection();
        } catch (Exception e) {
            System.out.println("Connection exception: " + e.getMessage());
        }
        return con;
    }

    /**
     * A commit failure is printed but not passed on, so the caller still reports the end of the
     * create.
     */
    private void commit(Connection con) {
        try {
            con.commit();
        } catch (Exception e) {
            System.out.println("Commit exception: " + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    /**
     * A missing key leaves its field null. An exception while loading is printed and swallowed.
     */
    private void getProperties() {
        try {
            Properties prop = new Properties();
            prop.load(getResourceInputStream("/WEB-INF/selvovik.properties"));
            dbname = prop.getProperty("database");
            createCustomer = prop.getProperty("createCustomer");
            createProduct = prop.getProperty("createProduct");
            createOrder = prop.getProperty("createOrder");
            createItem = prop.getProperty("createItem");
            orderCustomer = prop.getProperty("orderCustomer");
            itemOrder = prop.getProperty("itemOrder");
            itemProduct = prop.getProperty("itemProduct");
            insertCustomer = prop.getProperty("insertCustomer");
            insertProduct = prop.getProperty("insertProduct");
            insertOrder = prop.getProperty("insertOrder");
            insertItem = prop.getProperty("insertItem");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path is relative to the web application root. A missing resource gives null, and
     * Properties.load then throws, which getProperties catches.
     */
    private InputStream getResourceInputStream(String relPath) {
        return getServletContext().getResourceAsStream(relPath);
    }
}
