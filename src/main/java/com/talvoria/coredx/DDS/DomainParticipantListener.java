/*
 * Joins publisher, subscriber and topic callbacks so that one object can take every event of a
 * participant's entities.
 */
package com.talvoria.coredx.DDS;

public interface DomainParticipantListener extends PublisherListener, SubscriberListener, TopicListener {
}
