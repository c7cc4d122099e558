/*
 * Copies the native rejected-sample total and its change into ints when built.
 */
package com.talvoria.coredx.DDS;

public class SampleRejectedStatus {
	public int total_count;
	public int total_count_change;

	SampleRejectedStatus(DDS_SampleRejectedStatus status) {
		this.total_count = status.getTotal_count();
		this.total_count_change = status.getTotal_count_change();
	}
}
