/*
 * Turns raw record bytes into a UUID built from two big-endian longs, giving null for null data or
 * when reading fails, and logging the bad bytes as hex.
 */
package com.quabelor.kafka.client.serialization;

import java.nio.ByteBuffer;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link org.apache.kafka.common.serialization.Deserializer} implementation that handles deserialization
 * of {@link java.util.UUID}s from binary.
 */
public final class UUIDDeserializer extends AbstractNoOpDeserializer<UUID> {

  private static final Logger log = LoggerFactory.getLogger(UUIDDeserializer.class);

  @Override
  public UUID deserialize(final String topic, final byte[] data) {
    if (data == null)
      return null;

    try {
      return getUUIDFromBytes(data);
    } catch (final Exception e) {
      log.error("Failed to deserialize to UUID binary data: " + toHex(data), e);
      return null;
    }
  }

  /**
   * Uses the first 16 bytes, most significant half first; shorter input throws
   * BufferUnderflowException, which deserialize catches.
   */
  public UUID getUUIDFromBytes(final byte[] bytes) {
    final ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);

    final long high = byteBuffer.getLong();
    final long low = byteBuffer.getLong();

    return new UUID(high, low);
  }

  private String toHex(final byte[] data) {
    final StringBuilder sb = new StringBuilder(32);

    // Stops at 16 bytes, so the log shows at most 32 hex characters.
    for (int i = 0; i < data.length && i < 16; i++) {
      sb.append(String.format("%02x", data[i]));
    }

    return sb.toString();
  }

}
