package com.talvoria.coredx.DDS;

/**
 * Never made: DomainParticipant.create_multitopic is unsupported.
 */
public class MultiTopic implements TopicDescription {
}
