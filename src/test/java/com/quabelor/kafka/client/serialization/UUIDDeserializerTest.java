/*
 * Checks that UUIDDeserializer reads a UUID from the first sixteen bytes, most significant first,
 * and gives null for missing or too short input.
 */
package com.quabelor.kafka.client.serialization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * Tests {@link UUIDDeserializer} on binary UUIDs.
 */
class UUIDDeserializerTest {

  /**
   * Seventeen bytes, so the second assertion shows a trailing byte is ignored.
   */
  private static final byte[] BYTES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};

  private final UUIDDeserializer deserializer = new UUIDDeserializer();

  @Test
  void readsFirstSixteenBytesBigEndian() {
    // Bytes 1 to 8 form the high long and bytes 9 to 16 the low long.
    final UUID expected = new UUID(0x0102030405060708L, 0x090a0b0c0d0e0f10L);
    assertEquals(expected, deserializer.deserialize("t", Arrays.copyOf(BYTES, 16)));
    assertEquals(expected, deserializer.deserialize("t", BYTES));
  }

  @Test
  void nullOrShortDataGivesNull() {
    assertNull(deserializer.deserialize("t", null));
    assertNull(deserializer.deserialize("t", Arrays.copyOf(BYTES, 15)));
  }

}
