/*
 * Callback for a topic whose definition conflicts with another of the same name.
 */
package com.talvoria.coredx.DDS;

public interface TopicListener {
	void on_inconsistent_topic(Topic the_topic, InconsistentTopicStatus status);
}
