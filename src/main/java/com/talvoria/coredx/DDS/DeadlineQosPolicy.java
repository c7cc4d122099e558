/*
 * Deadline policy whose period defaults to the infinite duration, so no deadline applies until one
 * is set.
 */
package com.talvoria.coredx.DDS;

public class DeadlineQosPolicy {
	public Duration_t period = new Duration_t(coredxConstants.DDS_DURATION_INFINITE_SEC, coredxConstants.DDS_DURATION_INFINITE_NSEC);
}
