package com.ibm.websphere.sca;

/** Stand-in: identifies one asynchronous request. */
public class Ticket {
}
