/*
 * Copies the native missed-deadline total and its change when built, so it stays a fixed snapshot.
 */
package com.talvoria.coredx.DDS;

public class OfferedDeadlineMissedStatus {
	public int total_count;
	public int total_count_change;

	OfferedDeadlineMissedStatus(DDS_OfferedDeadlineMissedStatus status) {
		this.total_count = status.getTotal_count();
		this.total_count_change = status.getTotal_count_change();
	}
}
