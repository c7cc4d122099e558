/*
 * Copies the native requested-incompatible-QoS total and its change when built, as a fixed
 * snapshot.
 */
package com.talvoria.coredx.DDS;

public class RequestedIncompatibleQosStatus {
	public int total_count;
	public int total_count_change;

	RequestedIncompatibleQosStatus(DDS_RequestedIncompatibleQosStatus status) {
		this.total_count = status.getTotal_count();
		this.total_count_change = status.getTotal_count_change();
	}
}
