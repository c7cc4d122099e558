/*
 * Copies the native lost-sample total and its change into ints when built.
 */
package com.talvoria.coredx.DDS;

public class SampleLostStatus {
	public int total_count;
	public int total_count_change;

	SampleLostStatus(DDS_SampleLostStatus status) {
		this.total_count = status.getTotal_count();
		this.total_count_change = status.getTotal_count_change();
	}
}
