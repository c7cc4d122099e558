package com.talvoria.coredx.DDS;

/**
 * What a data reader reads from: a Topic, a ContentFilteredTopic or a MultiTopic.
 */
public interface TopicDescription {
}
