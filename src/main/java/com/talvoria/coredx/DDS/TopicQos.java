/*
 * Topic QoS holding only the deadline. Both conversions move the period's seconds and nanoseconds,
 * so a period of (3, 500) set as a default reads back as 3 and 500.
 */
package com.talvoria.coredx.DDS;

public class TopicQos {
	public DeadlineQosPolicy deadline = new DeadlineQosPolicy();

	void copyFromCore(DDS_TopicQos core) {
		DDS_Duration_t period = core.getDeadline().getPeriod();
		deadline.period = new Duration_t(period.getSec(), (int) period.getNanosec());
	}

	DDS_TopicQos toCore() {
		DDS_TopicQos core = new DDS_TopicQos();
		DDS_Duration_t period = core.getDeadline().getPeriod();
		period.setSec(deadline.period.sec);
		period.setNanosec(deadline.period.nanosec);
		return core;
	}
}
