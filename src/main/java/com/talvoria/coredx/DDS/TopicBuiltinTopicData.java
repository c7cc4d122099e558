package com.talvoria.coredx.DDS;

/**
 * Data of a discovered topic: DomainParticipant.get_discovered_topic_data is unsupported.
 */
public class TopicBuiltinTopicData {
}
