/*
 * Copies the native liveliness-changed counts when built: how many are alive and not alive, and
 * the change in each since the last report.
 */
package com.talvoria.coredx.DDS;

public class LivelinessChangedStatus {
	public int alive_count;
	public int not_alive_count;
	public int alive_count_change;
	public int not_alive_count_change;

	LivelinessChangedStatus(DDS_LivelinessChangedStatus status) {
		this.alive_count = status.getAlive_count();
		this.not_alive_count = status.getNot_alive_count();
		this.alive_count_change = status.getAlive_count_change();
		this.not_alive_count_change = status.getNot_alive_count_change();
	}
}
