/*
 * Copies a native inconsistent-topic status into two int counts when built; later native changes
 * do not reach it.
 */
package com.talvoria.coredx.DDS;

public class InconsistentTopicStatus {
	public int total_count;
	public int total_count_change;

	InconsistentTopicStatus(DDS_InconsistentTopicStatus status) {
		this.total_count = status.getTotal_count();
		this.total_count_change = status.getTotal_count_change();
	}
}
