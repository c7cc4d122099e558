/*
 * State of one sample; copy shares the same handle object with info rather than making a new one.
 */
package com.talvoria.coredx.DDS;

public class SampleInfo {
	public int sample_state;
	public int view_state;
	public int instance_state;
	public InstanceHandle_t instance_handle;

	public void copy(SampleInfo info) {
		this.sample_state = info.sample_state;
		this.view_state = info.view_state;
		this.instance_state = info.instance_state;
		this.instance_handle = info.instance_handle;
	}
}
