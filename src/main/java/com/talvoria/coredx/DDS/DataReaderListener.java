/*
 * Callbacks for one reader's events. Each status method gets the reader and a status object whose
 * counts were copied when it was built, while on_data_available gets only the reader, to be read
 * for the new samples.
 */
package com.talvoria.coredx.DDS;

public interface DataReaderListener {
	void on_requested_deadline_missed(DataReader reader, RequestedDeadlineMissedStatus status);

	void on_requested_incompatible_qos(DataReader reader, RequestedIncompatibleQosStatus status);

	void on_sample_rejected(DataReader reader, SampleRejectedStatus status);

	void on_liveliness_changed(DataReader reader, LivelinessChangedStatus status);

	void on_data_available(DataReader reader);

	void on_subscription_matched(DataReader reader, SubscriptionMatchedStatus status);

	void on_sample_lost(DataReader reader, SampleLostStatus status);
}
