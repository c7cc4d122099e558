/*
 * Copies the native matched counts when built: all matches ever, those current now, and the change
 * in each.
 */
package com.talvoria.coredx.DDS;

public class SubscriptionMatchedStatus {
	public int total_count;
	public int total_count_change;
	public int current_count;
	public int current_count_change;

	SubscriptionMatchedStatus(DDS_SubscriptionMatchedStatus status) {
		this.total_count = status.getTotal_count();
		this.total_count_change = status.getTotal_count_change();
		this.current_count = status.getCurrent_count();
		this.current_count_change = status.getCurrent_count_change();
	}
}
