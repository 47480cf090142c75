package com.quabelor.kafka.client.serialization;

import org.apache.kafka.common.serialization.Deserializer;

/**
 * {@link Deserializer} base that keeps the interface's no-op {@code configure} and {@code close}.
 */
public abstract class AbstractNoOpDeserializer<T> implements Deserializer<T> {
}
