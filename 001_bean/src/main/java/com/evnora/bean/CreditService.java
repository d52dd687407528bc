/*
 * Returns a random credit rating on each call; the customer number and company name are used only
 * in the printed log line.
 */
package com.evnora.bean;

import java.util.Random;

public class CreditService {
    private Random randomGenerator;
    public CreditService() {
        randomGenerator = new Random();
    }    
    public int checkCredit(int customerNumber, String companyName) {
        // nextInt() can be negative and % keeps that sign, so the rating spans 501 to 799.
        int rating = 650+(randomGenerator.nextInt()%150);
        System.out.println("Web Service: Create rating for "+ customerNumber + " " + companyName + " ==> rating: " + rating);
        return rating;
    }     
}
