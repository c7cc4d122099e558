/*
 * Seconds and nanoseconds; the no-argument constructor makes an empty holder for get_current_time
 * to fill.
 */
package com.talvoria.coredx.DDS;

public class Time_t {
	public int sec;
	public int nanosec;

	public Time_t() {
	}

	Time_t(DDS_Time_t time) {
		this.sec = time.getSec();
		this.nanosec = (int) time.getNanosec();
	}
}
