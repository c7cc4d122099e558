/*
 * A span of time as whole seconds plus nanoseconds, stored exactly as given with no range check.
 */
package com.talvoria.coredx.DDS;

public class Duration_t {
	public int sec;
	public int nanosec;

	public Duration_t(int sec, int nanosec) {
		this.sec = sec;
		this.nanosec = nanosec;
	}
}
