package com.selvovik.servlet;

import com.selvovik.dao.SelvoVikDAO;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Deletes the customer whose number arrives in the "customerNumber" parameter, then shows the list
 * again.
 */
public class DeleteServlet extends HttpServlet implements Servlet {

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
     protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
         System.out.println( "Delete Servlet" );
         try{
            // Get the Customer Number to delete
            String customerNumberS = request.getParameter( "customerNumber" );
            System.out.println( "Customer: " + customerNumberS );
            // A missing or non-numeric parameter throws NumberFormatException. It becomes a
            // ServletException below and no redirect is sent.
            int customerNumber = Integer.parseInt( customerNumberS );
            // create data access object and call delete method
            SelvoVikDAO dao = new SelvoVikDAO();
            boolean result = dao.deleteCustomer( customerNumber );
            System.out.println( "DAO result: " + result );
            // redirect to list servlet to see list
            response.sendRedirect( "ListServlet" );
         } catch( Exception e ){
            System.out.println( "Exception: " + e.getMessage() );
            e.printStackTrace();
            throw new ServletException( e );
        }
    }
    
}
