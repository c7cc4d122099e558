/*
 * Copies the native requested-deadline-missed total and its change when built, as a fixed
 * snapshot.
 */
package com.talvoria.coredx.DDS;

public class RequestedDeadlineMissedStatus {
	public int total_count;
	public int total_count_change;

	RequestedDeadlineMissedStatus(DDS_RequestedDeadlineMissedStatus status) {
		this.total_count = status.getTotal_count();
		this.total_count_change = status.getTotal_count_change();
	}
}
