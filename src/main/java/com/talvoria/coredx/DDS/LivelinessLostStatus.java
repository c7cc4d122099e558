/*
 * Copies the native liveliness-lost total and its change into ints when built.
 */
package com.talvoria.coredx.DDS;

public class LivelinessLostStatus {
	public int total_count;
	public int total_count_change;

	LivelinessLostStatus(DDS_LivelinessLostStatus status) {
		this.total_count = status.getTotal_count();
		this.total_count_change = status.getTotal_count_change();
	}
}
