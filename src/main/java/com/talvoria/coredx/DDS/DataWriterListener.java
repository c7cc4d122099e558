/*
 * Callbacks for one writer's events, each given the writer and a status object copied from the
 * native counts.
 */
package com.talvoria.coredx.DDS;

public interface DataWriterListener {
	void on_offered_deadline_missed(DataWriter writer, OfferedDeadlineMissedStatus status);

	void on_offered_incompatible_qos(DataWriter writer, OfferedIncompatibleQosStatus status);

	void on_liveliness_lost(DataWriter writer, LivelinessLostStatus status);

	void on_publication_matched(DataWriter writer, PublicationMatchedStatus status);
}
