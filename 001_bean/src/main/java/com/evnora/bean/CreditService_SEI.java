/*
 * Declares checkCredit, with the same signature as in CreditService, on an interface that extends
 * Remote.
 */
package com.evnora.bean;

import java.rmi.Remote;

public interface CreditService_SEI extends Remote {
    int checkCredit(int customerNumber, String companyName);
}
