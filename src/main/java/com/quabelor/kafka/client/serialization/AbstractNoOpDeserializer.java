package com.quabelor.kafka.client.serialization;

import java.util.Map;

import org.apache.kafka.common.serialization.Deserializer;

/**
 * {@link Deserializer} base whose {@code configure} and {@code close} do nothing.
 */
public abstract class AbstractNoOpDeserializer<T> implements Deserializer<T> {

  @Override
  public void configure(final Map<String, ?> configs, final boolean isKey) {
  }

  @Override
  public void close() {
  }

}
